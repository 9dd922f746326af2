/*
 * Turns press-and-hold into repeated clicks. A down event clicks once and schedules RepeatRunnable
 * after initialDelay, and the runnable then repeats every repeatInterval. An up or cancel event
 * stops it. The handler and pressedView are shared with that runnable, which also ends the press
 * when the view becomes disabled.
 */
package app.ui.styling;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;


public final class RepeatTouchListener implements View.OnTouchListener {
    public final View.OnClickListener clickListener;
    public final int initialDelay;
    /**
     * A no-argument Handler binds to the creating thread's looper, so the listener must be built
     * on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    public final int repeatInterval;
    public final Runnable repeatRunnable;
    public View pressedView;

    /**
     * Delays are in milliseconds and 0 is accepted. A null listener or a negative delay throws
     * before the constructor returns.
     */
    public RepeatTouchListener(int initialDelay, int i, View.OnClickListener clickListener) {
        this.initialDelay = initialDelay;
        this.repeatInterval = i;
        this.clickListener = clickListener;
        this.repeatRunnable = new RepeatRunnable(this);
        if (this.clickListener == null) {
            throw new IllegalArgumentException("null runnable");
        } else if (initialDelay < 0 || this.repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        } else if (motionEvent != null) {
            int action = motionEvent.getAction();
            if (action != 0) {
                // 1 is ACTION_UP and 3 is ACTION_CANCEL. Other actions, such as moves, return
                // false and leave the repetition running.
                if (action == 1 || action == 3) {
                    this.handler.removeCallbacks(this.repeatRunnable);
                    View view2 = this.pressedView;
                    if (view2 != null) {
                        view2.setPressed(false);
                    }
                    this.pressedView = null;
                    return true;
                }
                return false;
            } else {
                // Any run still pending from an earlier press is cancelled first, so two
                // repetition chains never overlap.
                this.handler.removeCallbacks(this.repeatRunnable);
                this.handler.postDelayed(this.repeatRunnable, (long) this.initialDelay);
                this.pressedView = view;
                view.setPressed(true);
                View.OnClickListener onClickListener = this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                return true;
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "motionEvent");
            throw null;
        }
    }
}
