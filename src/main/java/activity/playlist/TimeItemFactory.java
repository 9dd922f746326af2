/*
 * Builds a fresh TimeItem from an activity info without looking at any playlist; INSTANCE holds
 * the single shared factory.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a common factory for creating the [TimeItem] instances
 */
public final class TimeItemFactory extends y1.v.c.i_2
    implements y1.v.b.l<ActivityInfo, TimeItem> {
    final public static TimeItemFactory INSTANCE;

    @Override
    public final TimeItem invoke(ActivityInfo activityInfo) {
        // A null activityInfo raises the parameter-null exception instead of building an item.
        if (activityInfo == null) {
            Intrinsics.checkNotNullParameter(null, "activityInfo");
            throw null;
        } else {
            return new TimeItem(activityInfo);
        }
    }

    public TimeItemFactory() {
        super(1);
    }

    static {
        TimeItemFactory timeItemFactory = new TimeItemFactory();
        INSTANCE = timeItemFactory;
    }
}
