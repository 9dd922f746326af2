/*
 * Keeps one FragmentActivity in a final field that the activity-based factories in this package
 * read on each get() call.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

public final class ActivityHolder {
    public final FragmentActivity activity;

    public ActivityHolder(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
