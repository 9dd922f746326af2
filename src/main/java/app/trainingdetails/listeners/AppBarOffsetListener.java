/*
 * Reacts to each vertical offset change of the collapsing app bar by fading the activity's header
 * container and, once the activity allows it, scaling the play button. It also stores the current
 * collapse distance on the play button's tag. All views and flags it reads or writes belong to the
 * activity passed in.
 */
package app.trainingdetails.listeners;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final TrainingDetailsActivity activity;

    public AppBarOffsetListener(TrainingDetailsActivity trainingDetailsActivity) {
        this.activity = trainingDetailsActivity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The app bar offset is zero when fully expanded and goes negative as it collapses, so the
        // absolute value is the collapsed distance in pixels.
        int abs = Math.abs(i);
        // Fade the header out as the app bar collapses
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity._$_findCachedViewById(R.id.header_container);
        // Alpha falls linearly from 1 to 0 over the header's own height and is clamped at 0 past
        // that: with a 200 px header, a 50 px collapse gives 0.75, and any collapse of 200 px or
        // more gives 0.
        float max = Math.max(0.0f, 1.0f - (((float) abs) / ((float) constraintLayout.getHeight())));
        ConstraintLayout constraintLayout2 = (ConstraintLayout) this.activity._$_findCachedViewById(R.id.header_container);
        constraintLayout2.setAlpha(max);
        TrainingDetailsActivity trainingDetailsActivity = this.activity;
        // Scaling only runs after the activity sets playFabEnabled (see EnablePlayFabAction);
        // until then the button keeps its current scale.
        if (trainingDetailsActivity.playFabEnabled) {
            float playFabScale = trainingDetailsActivity.getPlayFabScale(abs);
            FrameLayout frameLayout = (FrameLayout) this.activity._$_findCachedViewById(R.id.play_fab);
            frameLayout.setScaleX(playFabScale);
            FrameLayout frameLayout2 = (FrameLayout) this.activity._$_findCachedViewById(R.id.play_fab);
            frameLayout2.setScaleY(playFabScale);
        }
        // The tag is rewritten on every offset, whether or not scaling ran.
        FrameLayout frameLayout3 = (FrameLayout) this.activity._$_findCachedViewById(R.id.play_fab);
        frameLayout3.setTag(Integer.valueOf(abs));
    }
}
