/*
 * Lowers the public count field by one TimeStep per emission of a stream from z2.f.e, which uses
 * the step as both delay and period in milliseconds. Each new count is reported to the
 * CountListener. count is read when start() runs, so set it before calling start(); stop() zeroes
 * it.
 */
package app.timer;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import z2.f;
import z2.r;
import z2.t.b;
import z2.t.e;

/**
 * A utility class which counts the count down by one step at a regular interval and notifies the listener
 * Usage:
 * start() - will begin the countdown
 * stop() - will cancel the timer and reset the count to zero
 */
public class RepeatingCounter {
        public r subscription;
        public int count = 0;
        public TimeStep step;
        public CountListener listener;

        public interface CountListener {
            public void onTick(int millisRemaining);
            public void onComplete();
        }

        public RepeatingCounter(TimeStep step, CountListener listener) {
            this.step = step;
            this.listener = listener;
        }

        public void start() {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            b onTick = new b() {
                @Override
                public void call(Object object) {
                    // Ignores the emitted item and keeps its state only in count, which start()
                    // and stop() also touch.
                    count -= step.getValue();

                    if (listener != null) {
                        listener.onTick(count);
                    }

                }
            };

            e.a onError = e.a;

            z2.t.a onComplete = new z2.t.a() {
                @Override
                public void call() {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            };

            // count and step are both ints, so this is integer division. For example, count 3000
            // with SECONDS gives 3, and onTick then reports 2000, 1000 and 0.
            int numTicks = (int) Math.ceil((count / step.getValue()));

            subscription = f.e(step.getValue(), step.getValue(), TimeUnit.MILLISECONDS, Schedulers.io())
                    .n(numTicks)
                    .m(Schedulers.io())
                    .i(z2.s.b.a.b())
                    .l(onTick, onError, onComplete);
        }


        public void stop() {
            // Because count is zeroed here, a later start() without resetting count computes 0
            // ticks.
            count = 0;

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
