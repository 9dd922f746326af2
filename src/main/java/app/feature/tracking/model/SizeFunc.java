package app.feature.tracking.model;

import z2.t.k;

/**
 * Zip combiner that ignores the emitted values and reports only how many singles the owner holds.
 */
public final class SizeFunc<R> implements k {
    public final SingleCountEmitter owner;

    public SizeFunc(SingleCountEmitter singleCountEmitter) {
        this.owner = singleCountEmitter;
    }

    // The zipped result is the number of combined singles.
    @Override
    public final Object call(Object[] it) {
        // Three zipped singles give 3, whatever each of them emitted.
        return this.owner.singles.size();
    }
}
