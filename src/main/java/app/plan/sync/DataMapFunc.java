package app.plan.sync;

import app.db.plan.BribeRioWriter;
import app.android.activity.core.model.briberio.BribeRio;

import kotlin.jvm.internal.Intrinsics;
import z2.j;

/**
 * Continuation for one PUT: ignores the response and marks the captured instance clean through the
 * syncer's writer.
 */
public final class DataMapFunc<T, R> implements z2.t.g {

    public final UpdatedBribeRioSync syncer;
    public final BribeRio bribeRio;

    public DataMapFunc(UpdatedBribeRioSync syncer, BribeRio bribeRio) {
        this.syncer = syncer;
        this.bribeRio = bribeRio;
    }

    @Override public Object call(Object obj) {
        UpdatedBribeRioSync syncer = this.syncer;
        BribeRio bribeRio = this.bribeRio;

        // After request is complete, marks local instance as clean
        BribeRioWriter dataMapper = syncer.dataMapper;
        // The writer is read at call time, so it must still be set when the response arrives, not
        // only when the chain was built.
        if (dataMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            throw null;
        }
        j<Integer> bribeRioMapping = dataMapper.markBribeRioClean(bribeRio);
        return bribeRioMapping;
    }
}
