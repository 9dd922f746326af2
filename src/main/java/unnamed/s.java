/*
 * Holds two shared step constants that are the same ToSingleFunc instance; the private constructor
 * stops instantiation.
 */
package unnamed;

import app.plan.sync.ToSingleFunc;
import z2.t.g;

/**
 * The pass-through steps of the plan instance sync: each hands the count it gets on unchanged
 * (flatMap { Single.just(it) }); g after the plan instance update, h after the activities'.
 */
public final class s {
    public static final g g = ToSingleFunc.instance;
    public static final g h = ToSingleFunc.instance;

    private s() {
    }
}
