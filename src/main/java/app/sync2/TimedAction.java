/*
 * Base for sync steps that measure time from construction to call. Calling it logs the label and
 * the elapsed milliseconds to Crashlytics and, when a subscriber was given, passes the elapsed
 * time to its b method. The one-argument call ignores its item and does the same.
 */
package app.sync2;

import androidx.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import java.util.Locale;

import z2.p;
import z2.t.a;
import z2.t.b;

/**
 * Simple RX Rx.Action that logs how long completion
 * took to the Crashlytics log.
 */
public class TimedAction<ActionType> implements a, b<ActionType> {
    public long startTime;
    public String label;

    public p<? super Long> subscriber;

    public TimedAction(String label) {
        this.label = label;
        // Timing starts here, so any delay between building and running the action is counted.
        startTime = System.currentTimeMillis();
    }

    public TimedAction(@Nullable p<? super Long> subscriber, String label) {
        this.subscriber = subscriber;
        this.label = label;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void call() {
        long elapsedTime = System.currentTimeMillis() - startTime;
        // For the label "club" after 120 ms this logs "club : 120ms".
        Crashlytics.log(String.format(Locale.ENGLISH, "%s : %dms", label, elapsedTime));

        if (null != subscriber)
            subscriber.b(elapsedTime);
    }

    @Override
    public void call(ActionType item) {
        call();
    }
}
