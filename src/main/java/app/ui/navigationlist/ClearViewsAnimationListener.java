/*
 * When the attached animation ends, empties the owner's navigation list layout by removing all its
 * child views; start and repeat events are ignored.
 */
package app.ui.navigationlist;

import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.res.ViewIds;

public final class ClearViewsAnimationListener implements Animation.AnimationListener {
    public final NavigationFragment owner;

    public ClearViewsAnimationListener(NavigationFragment navigationFragment) {
        this.owner = navigationFragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ((LinearLayout) this.owner.findCachedView(ViewIds.navigation_list)).removeAllViews();
    }
}
