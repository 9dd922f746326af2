/*
 * Pairs the two animation resources a screen change plays: the incoming screen's enter animation
 * and the outgoing screen's exit. Callers pass one constant instead of two ids.
 */
package app.modules.common.structure.presentation.transition;

import velrato.android.virtuagym.pro.sweatequityfit.R;

/** How a started screen comes in: the enter and exit animations of the pair. */
public enum TransitionType {
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_left);

    public final int enterAnim;
    public final int exitAnim;

    TransitionType(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }
}
