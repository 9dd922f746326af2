/*
 * Finishes a slide-out of the activity's bottom menu: when the animation ends, the menu is hidden
 * and its vertical translation is put back to zero. The menu therefore sits at its resting
 * position, not at the offset the animation left, the next time it is made visible.
 */
package app.trainingdetails.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import velrato.android.common.structure.presentation.widget.menu.BottomMenu;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import app.common.util.ViewUtils;

public final class BottomMenuHideListener extends AnimatorListenerAdapter {
    public final TrainingDetailsActivity activity;

    public BottomMenuHideListener(TrainingDetailsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        BottomMenu bottomMenu = (BottomMenu) this.activity._$_findCachedViewById(R.id.bottom_menu);
        ViewUtils.hide(bottomMenu);
        BottomMenu bottomMenu2 = (BottomMenu) this.activity._$_findCachedViewById(R.id.bottom_menu);
        bottomMenu2.setTranslationY(0.0f);
    }
}
