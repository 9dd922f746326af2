/*
 * Captures the given view's Context once, at construction, in a final field; a null view throws
 * NullPointerException.
 */
package app.di.providers;

import android.content.Context;
import android.view.View;

public final class ViewContextHolder {
    public final Context context;

    public ViewContextHolder(View view) {
        Context context2 = view.getContext();
        this.context = context2;
    }
}
