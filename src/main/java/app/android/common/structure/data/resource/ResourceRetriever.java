/*
 * Holds the Context that presenters use to read resources, exposed as a public field.
 */
package app.android.common.structure.data.resource;

import android.content.Context;

/** Reads the app's resources for presenters. */
public class ResourceRetriever {
    public final Context context;

    public ResourceRetriever(Context context) {
        this.context = context;
    }
}
