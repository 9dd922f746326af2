package app.ui.accesstext;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A nice little hack to allow us to set a custom speed for the view pager.
 */
public final class FixedDurationScroller extends Scroller {
    /**
     * Always replaced by the constructor argument.
     */
    public int duration = 1_000;

    public FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is ignored in both overloads, so every scroll takes this.duration
        // milliseconds.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
