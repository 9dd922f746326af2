/*
 * Stateless singleton mapping step that sets an activity info's timeline to Duration.ZERO and
 * returns the same object, changed in place rather than copied.
 */
package app.heartrate.data;

import app.activity.info.ActivityInfo;
import app.format.Duration;

import z2.t.Func1;

public final class ActivityInfoTagger implements Func1<ActivityInfo, ActivityInfo> {
    public static final ActivityInfoTagger INSTANCE = new ActivityInfoTagger();

    @Override
    public final ActivityInfo call(ActivityInfo activityInfo) {
        activityInfo.setTimeline(Duration.ZERO);
        return activityInfo;
    }

    private ActivityInfoTagger() {}
}
