/*
 * Holds a length of time as separate hours, minutes, seconds and millis fields. They are filled
 * either directly or from an amount and a TimeUnit. Totals are derived from hours, minutes and
 * seconds only; millis never enters them.
 */
package app.format;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class Duration implements Serializable {
    public static final Duration ZERO = new Duration(0, 0, 0, 0);
    public int hours;
    public int millis;
    public int minutes;
    public int seconds;

    public Duration(long amount, TimeUnit timeUnit) {
        setDuration(amount, timeUnit);
    }

    public Duration(int hours, int minutes, int seconds, int millis) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
    }

    public int getTotalMinutes() {
        // Gives whole minutes, rounded down, e.g. 125 seconds give 2.
        return (int) Math.floor(((float) getTotalSeconds()) / 60.0f);
    }

    public int getTotalSeconds() {
        return (int) (TimeUnit.HOURS.toSeconds((long) this.hours) + TimeUnit.MINUTES.toSeconds((long) this.minutes) + ((long) this.seconds));
    }

    // Above the threshold, rounds the total minutes up to a multiple of step.
    public int roundMinutesUp(int threshold, int step) {
        int totalMinutes = getTotalMinutes();
        if (totalMinutes <= threshold) {
            return totalMinutes;
        }
        // For example, with threshold 30 and step 15, 47 minutes leave remainder 2, giving 45 + 15
        // = 60, while 45 stays 45.
        int remainder = totalMinutes % step;
        return (totalMinutes - remainder) + (remainder == 0 ? 0 : step);
    }

    // Only durations longer than zero and up to one day are taken over.
    public final void setDuration(long amount, TimeUnit timeUnit) {
        int totalSeconds = (int) timeUnit.toSeconds(amount);
        // For example, 3725 seconds give 1 hour, 2 minutes and 5 seconds. Outside the range the
        // fields are left unchanged.
        if (1 <= totalSeconds && 86400 >= totalSeconds) {
            this.hours = totalSeconds / 3600;
            this.minutes = (totalSeconds % 3600) / 60;
            this.seconds = totalSeconds % 60;
            this.millis = Math.round((((float) totalSeconds) % ((float) 1)) * 100.0f);
        }
    }

}
