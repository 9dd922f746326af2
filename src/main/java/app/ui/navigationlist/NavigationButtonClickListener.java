/*
 * Forwards each click to the owning fragment's navigation listener; that field must be set before
 * the first click, or the handler throws an uninitialized-property exception.
 */
package app.ui.navigationlist;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class NavigationButtonClickListener implements View.OnClickListener {
    public final NavigationFragment owner;

    public NavigationButtonClickListener(NavigationFragment navigationFragment) {
        this.owner = navigationFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationFragment.NavigationListener listener = this.owner.listener;
        if (listener != null) {
            listener.onNavigationClicked();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }
}
