/*
 * Reduces a query's list of sessions to its first entry, so a stream of lists becomes a stream of
 * single sessions.
 */
package activity.heartrate.db;

import app.activity.heartrate.HeartRateActivity;

import java.util.List;

import z2.t.Func1;

/**
 * The first session of the rows read, or null when there is none.
 */
public final class SessionFirstSelector implements Func1<List<HeartRateActivity>, HeartRateActivity> {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final SessionFirstSelector INSTANCE = new SessionFirstSelector();

    @Override
    public HeartRateActivity call(List<HeartRateActivity> sessions) {
        return sessions.isEmpty() ? null : sessions.get(0);
    }
}
