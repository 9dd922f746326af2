/*
 * Records a fragment and the activity returned by its getActivity() at construction; when that is
 * null, construction ends in a NullPointerException, so activity is never null.
 */
package app.di.providers.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentHolder {
    public final FragmentActivity activity;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment2) {
        this.fragment = fragment2;
        FragmentActivity activity2 = fragment2.getActivity();
        if (activity2 != null) {
            this.activity = activity2;
        } else {
            throw null;
        }
    }
}
