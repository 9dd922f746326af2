package app.sync2;

import app.data.errors.ApiException;
import app.data.http.BaseResponse;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;

import velrato.android.common.structure.domain.sync.SyncService;

import z2.t.b;

public class SyncErrorHandler implements b {
    public final SyncService syncService;

    public SyncErrorHandler(SyncService syncService) {
        this.syncService = syncService;
    }

    @Override
    public void call(Object o) {
        // An error of another type (a step's JSONException, a database error) is published as an
        // ApiException with its message, as ResultDataSource does for a request that failed.
        Throwable t = (Throwable) o;
        ApiException e = t instanceof ApiException ? (ApiException) t
                : new ApiException(new BaseResponse(0, t.getMessage() != null ? t.getMessage() : t.toString(), null, null, null));
        // Publishes the error before the sync timestamp update and the finish.
        SyncBus.errorSubject.g.b(e);
        ClubTypeUpdater.update(ClubType.SYNC, Timestamp.Companion.now());
        syncService.finishSync();
    }
}
