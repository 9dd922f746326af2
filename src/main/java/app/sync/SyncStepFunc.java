/*
 * A Func1 used as a flatMap step in SyncManager.syncHighPriority. It ignores its input, logs the
 * step and returns a new task Single chosen by index on each call.
 */
package app.sync;

import com.crashlytics.android.Crashlytics;

import rx.Single;
import rx.functions.Func1;

/**
 * One step of the high priority sync: index 0 syncs the user, index 1 syncs the clubs.
 */
public final class SyncStepFunc <T, R> implements Func1<T, R> {

    /**
     * Typed as Object but cast to SyncManager in call, so any other type fails there.
     */
    public final Object manager;
    public final int index;

    public SyncStepFunc(int index, Object manager) {
        super();
        this.index = index;
        this.manager = manager;
    }

    @Override
    public R call(T bodyHeight) {
        // Any index other than 0 or 1 falls through to the throw.
        switch (index) {
            case 0: {
                Crashlytics.log("Run user sync task");
                return (R) Single.create(((SyncManager) manager).userSyncTask
                        .new Sync());

            }
            case 1: {
                Crashlytics.log("Run club sync task");
                return (R) Single.create(((SyncManager) manager).clubSyncTask
                        .new Sync());

            }

        }
        throw null;
    }
}
