package app.sync2;

import app.data.errors.ApiException;
import app.feature.tracking.model.SubscriptionHelper;
import app.plan.sync.Logger;
import velrato.android.common.structure.domain.sync.SyncService;

public class SyncBus extends SubscriptionHelper {
    /**
     * Static subjects, so every loader instance shares the same streams.
     */
    // Carries the type of each sync the service starts.
    public static final z2.z.a<SyncService.SyncType> serviceStateSubject = z2.z.a.r();
    public static final z2.z.a<SyncType> syncTypeSubject = z2.z.a.r();
    public static final z2.z.a<ApiException> errorSubject = z2.z.a.r();
    public static final z2.z.a<Void> cancelSubject = z2.z.a.r();
    public static final z2.z.a<Void> backgroundSyncSubject = z2.z.a.r();
    public static final z2.z.a<Void> syncFinishedSubject = z2.z.a.r();
    public static final z2.z.a<Void> noConnectivity = z2.z.a.r();
    public static final z2.z.a<Void> syncNotAllowed = z2.z.a.r();

    /** The same streams under the names the home pages listen with. */
    public static final z2.z.a<Void> stateObservable = backgroundSyncSubject;
    public static final z2.z.a<SyncType> typeObservable = syncTypeSubject;
    public static final z2.z.a<?> serviceStateObservable = serviceStateSubject;
    public static final z2.z.a<ApiException> errorObservable = errorSubject;
    public static final z2.z.a<Void> serviceResultObservable = syncFinishedSubject;

    public void notifySyncFinished(SyncType syncType) {
        Logger.log("SyncBus", syncType.toString() + " sync finished");
        // Every subscriber on syncTypeSubject receives the finished type, including listeners
        // waiting for other types; syncFinishedSubject's listeners hear that a sync finished.
        syncTypeSubject.g.b(syncType);
        syncFinishedSubject.g.b(null);
    }
}
