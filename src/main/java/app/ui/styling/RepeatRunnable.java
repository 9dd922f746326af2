/*
 * Repeating step of a press-and-hold click. Each run reschedules itself on the touch listener's
 * handler after repeatInterval and fires the click, until the pressed view is found disabled. It
 * reads and clears pressedView, which RepeatTouchListener owns.
 */
package app.ui.styling;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class RepeatRunnable implements Runnable {
    public final RepeatTouchListener touchListener;

    public RepeatRunnable(RepeatTouchListener repeatTouchListener) {
        this.touchListener = repeatTouchListener;
    }

    @Override
    public void run() {
        View pressedView = this.touchListener.pressedView;
        if (pressedView == null) {
            Intrinsics.throwNpe();
            throw null;
        } else if (pressedView.isEnabled()) {
            // Rescheduling before the click keeps the rhythm. If the click disables the view, the
            // next run sees this and stops the repetition.
            this.touchListener.handler.postDelayed(this, (long) this.touchListener.repeatInterval);
            View.OnClickListener clickListener = this.touchListener.clickListener;
            if (clickListener != null) {
                clickListener.onClick(this.touchListener.pressedView);
            }
        } else {
            this.touchListener.handler.removeCallbacks(this);
            View pressedView2 = this.touchListener.pressedView;
            if (pressedView2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            pressedView2.setPressed(false);
            this.touchListener.pressedView = null;
        }
    }
}
