/*
 * Builds a fresh RepsItem from an activity info and an exercise index without looking at any
 * playlist; INSTANCE holds the single shared factory.
 */
package activity.playlist;

import app.activity.info.ActivityInfo;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a common factory for creating the [RepsItem] instances
 */
public final class RepsItemFactory extends y1.v.c.i_2
    implements y1.v.b.p<ActivityInfo, Integer, RepsItem> {
    final public static RepsItemFactory INSTANCE;


    @Override
    public final RepsItem invoke(ActivityInfo activityInfo, Integer exerciseIndex) {
        // The Integer is unboxed before activityInfo is checked, so a null exerciseIndex throws
        // NullPointerException first.
        int index = exerciseIndex.intValue();
        if (activityInfo == null) {
            Intrinsics.checkNotNullParameter(null, "activityInfo");
            throw null;
        } else {
            return new RepsItem(activityInfo, index);
        }
    }

    public RepsItemFactory() {
        super(2);
    }

    static {
        RepsItemFactory repsItemFactory = new RepsItemFactory();
        INSTANCE = repsItemFactory;
    }
}
