/*
 * Both fields are final and set only by the constructor, which does not check the value or a null
 * timestamp.
 */
package app.heartrate.model;

import app.measure.Timestamp;

/**
 * One heart-rate reading as the screens show it: beats per minute at a time.
 */
public final class HeartRate {
    public final int value;
    public final Timestamp timestamp;

    public HeartRate(int value, Timestamp timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
