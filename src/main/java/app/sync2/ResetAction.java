/*
 * Clears the stored sync point of one sync type, then logs and emits the elapsed time through
 * TimedAction. The clearAll flag picks between BaseApplication.clearAll on the type's key and
 * ClubTypeUpdater.reset.
 */
package app.sync2;

import platform.app.common.BaseApplication;
import app.model.sync.ClubTypeUpdater;

import z2.p;

public class ResetAction extends TimedAction {

    public ClubType syncType;
    public Boolean clearAll = false;

    public ResetAction(p subscriber, String label, ClubType syncType) {
        super(subscriber, label);
        this.syncType = syncType;
    }

    public ResetAction(p subscriber, String label, ClubType syncType, Boolean clearAll) {
        super(subscriber, label);
        this.syncType = syncType;
        this.clearAll = clearAll;
    }

    @Override
    public void call() {
        ClubType syncType = this.syncType;

        // clearAll is a boxed Boolean unboxed here, so it must not be null.
        if (clearAll)
            BaseApplication.instance.clearAll(syncType.getKey());
        else
            ClubTypeUpdater.reset(syncType);

        super.call();
    }
}
