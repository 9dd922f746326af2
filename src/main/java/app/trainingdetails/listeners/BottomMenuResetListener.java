/*
 * Clears the bottom menu's vertical translation when an animation ends, leaving the menu at its
 * resting position. Unlike BottomMenuHideListener, it leaves visibility unchanged.
 */
package app.trainingdetails.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import velrato.android.common.structure.presentation.widget.menu.BottomMenu;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

public final class BottomMenuResetListener extends AnimatorListenerAdapter {
    public final TrainingDetailsActivity activity;

    public BottomMenuResetListener(TrainingDetailsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        BottomMenu bottomMenu = (BottomMenu) this.activity._$_findCachedViewById(R.id.bottom_menu);
        // Zero is the laid-out position, so any offset the animation left is dropped.
        bottomMenu.setTranslationY(0.0f);
    }
}
