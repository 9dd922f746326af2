/*
 * Tick lengths in milliseconds: 1000 for SECONDS, 100 for tenths.
 */
package app.timer;

public enum TimeStep {
    SECONDS(1000),
    TENTH_OF_A_SECOND(100);

    public int mValue;

    TimeStep(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
