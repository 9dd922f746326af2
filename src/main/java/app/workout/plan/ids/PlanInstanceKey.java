/*
 * Makes a list entry from a pair of ids whose item id comes from the first id alone; the second id
 * is held but never enters the key, so pairs that differ only there share one id.
 */
package app.workout.plan.ids;

import androidx.core.util.Pair;

import app.common.list.ListItem;
import kotlin.jvm.internal.Intrinsics;


/**
 * List entry keyed by a pair of plan instance ids; the first id drives ordering.
 */
public final class PlanInstanceKey implements ListItem {
    public final Pair<Long, Long> ids;

    @Override
    public long getItemId() {
        Object first = this.ids.first;
        // A first id of Long.MIN_VALUE negates to itself through overflow, so it keeps the
        // smallest key instead of the largest.
        if (first != null) {
            // Negated so that a larger first id sorts earlier, e.g. ids 7 and 3 give keys -7 and
            // -3.
            return -((Number) first).longValue();
        }
        // A null first id ends here in a throw, so no item id is ever returned for it.
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    public PlanInstanceKey(Pair<Long, Long> pair) {
        // Both branches end a null pair in a throw, so ids is never null once the constructor
        // returns.
        if (pair != null) {
            this.ids = pair;
        } else {
            Intrinsics.checkNotNullParameter(null, "bribeRioIds");
            throw null;
        }
    }
}
