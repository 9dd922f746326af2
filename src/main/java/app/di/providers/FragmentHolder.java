/*
 * Captures a fragment and the activity it is attached to at construction time, failing with a
 * NullPointerException when getActivity() returns null, so the activity field is never null
 * afterwards.
 */
package app.di.providers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHolder {
    public final FragmentActivity activity;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment2) {
        this.fragment = fragment2;
        FragmentActivity activity2 = fragment2.getActivity();
        // the fragment has to be attached to an activity
        if (activity2 == null) {
            throw null;
        }
        this.activity = activity2;
    }
}
