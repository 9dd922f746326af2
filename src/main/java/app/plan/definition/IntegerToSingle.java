/*
 * Lifts an Integer into a Single that emits it immediately.
 */
package app.plan.definition;

import rx.Single;
import rx.functions.Func1;

/**
 * Wraps an integer in a Single.
 */
public final class IntegerToSingle<T, R> implements Func1<Integer, Single<Integer>> {

    /**
     * Holds no state, so one shared instance suffices.
     */
    public static final IntegerToSingle INSTANCE = new IntegerToSingle();

    @Override
    public Single<Integer> call(Integer integer) {
        return Single.just(integer);
    }
}
