/*
 * Runs a repeating tick on a Handler bound to the constructing thread's Looper. Each run adds the
 * step to elapsed, pushes the new time into the presenter behind the listener, and reposts itself.
 * elapsed is never reset in this class, so a restart after stop() continues from the previous
 * total.
 */
package app.timer;

import android.os.Handler;
import android.text.format.DateUtils;

import app.activity.player.controls.ActivityPlayerControlsPresenter;

import app.activity.info.ActivityInfo;
import app.format.Duration;

import java.util.concurrent.TimeUnit;

public class TimerTicker {

    public interface TickListener {

    }

    public Handler handler;
    public Runnable tickTask;
    public TimeStep step;
    public TickListener listener;

    public int elapsed = 0;

    public TimerTicker(TimeStep step, TickListener listener) {
        handler = new Handler();
        this.step = step;
        this.listener = listener;

        tickTask = new Runnable() {
            @Override
            public void run() {
                elapsed += TimerTicker.this.step.getValue();

                if (TimerTicker.this.listener != null) {
                    // Pushes the elapsed time into the presenter and its view, and the activity's own time into its info
                    int elapsedMillis = elapsed;
                    ActivityPlayerControlsPresenter.TimerListener timerListener =
                            (ActivityPlayerControlsPresenter.TimerListener) TimerTicker.this.listener;
                    long millis;
                    timerListener.this$0.elapsedDuration = new Duration(millis = elapsedMillis, TimeUnit.MILLISECONDS);
                    // Fires only when elapsed is a nonzero whole multiple of intervalMillis. For
                    // example, with intervalMillis 60000 and SECONDS, it fires at the 60th tick.
                    if (elapsedMillis > 0 && millis % timerListener.intervalMillis == 0L) {
                        timerListener.this$0.intervalNotifier.notifyInterval();
                    }
                    ActivityPlayerControlsPresenter presenter = timerListener.this$0;
                    ActivityInfo activityInfo = presenter.activityState.activityInfo;
                    // The timeline is elapsed whole seconds minus startSeconds, so 125 elapsed
                    // with startSeconds 20 gives 105 seconds.
                    activityInfo.setTimeline(new Duration(presenter.elapsedDuration.getTotalSeconds() - presenter.activityState.startSeconds, TimeUnit.SECONDS));
                    activityInfo.setState(timerListener.this$0.energyCalculator.calculateCalories(activityInfo));
                    presenter.view.setElapsedTime(DateUtils.formatElapsedTime(presenter.elapsedDuration.getTotalSeconds()));
                    presenter.view.showEnergy(presenter.activityState.activityInfo.getState());
                    timerListener.this$0.updateProgress();
                }

                // Reposting after this tick's work keeps the loop alive until stop() removes it.
                handler.postDelayed(tickTask, TimerTicker.this.step.getValue());
            }
        };
    }

    public void start() {
        // Removing first keeps a second start() from queueing two ticks at once.
        handler.removeCallbacks(tickTask);
        handler.postDelayed(tickTask, step.getValue());
    }

    public void stop() {
        handler.removeCallbacks(tickTask);
    }

}
