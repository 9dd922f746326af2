/*
 * Stores a FragmentActivity in a final field; unlike its namesake in the parent package, this
 * class is not final and can be subclassed.
 */
package app.di.providers.activity;

import androidx.fragment.app.FragmentActivity;

public class ActivityHolder {
    public final FragmentActivity activity;

    public ActivityHolder(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
