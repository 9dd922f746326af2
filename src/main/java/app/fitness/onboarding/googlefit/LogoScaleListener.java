/*
 * Each frame casts the animated value to Float, so the animator must animate floats. The value is
 * rounded to whole pixels, so 120.6 becomes 121, and setting the params again makes the logo lay
 * out at the new height.
 */
package app.fitness.onboarding.googlefit;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Gives the logo the height the animation has reached.
 */
public final class LogoScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView logo;

    public LogoScaleListener(ImageView logo) {
        this.logo = logo;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = logo.getLayoutParams();
        params.height = Math.round((Float) animation.getAnimatedValue());
        logo.setLayoutParams(params);
    }
}
