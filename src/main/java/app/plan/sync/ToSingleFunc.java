/*
 * Wraps each received Integer in a new l; the stateless shared instance serves every caller.
 */
package app.plan.sync;

import z2.u.e.l;

public final class ToSingleFunc<T, R> implements z2.t.g {

    public static final ToSingleFunc instance = new ToSingleFunc<>();

    @Override public Object call(Object obj) {
        Integer localId = (Integer) obj;
        return new l<>(localId);
    }
}
