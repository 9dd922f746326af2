/*
 * Sets a view to gone once an animation ends. Start and repeat events are ignored, so the view
 * stays as it is while the animation runs.
 */
package progress.metrics.selector.adapter;

import android.view.View;
import android.view.animation.Animation;

import common.extensions.ViewUtils;

public final class HideOnAnimationEndListener implements Animation.AnimationListener {
    public final View view;

    public HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewUtils.setGone(this.view);
    }
}
