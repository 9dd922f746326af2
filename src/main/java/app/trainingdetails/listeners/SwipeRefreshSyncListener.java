/*
 * Turns a pull-to-refresh gesture on the training details screen into an activity sync, started
 * through the presenter's sync starter. The refresh indicator itself is not touched here.
 */
package app.trainingdetails.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import app.sync2.SyncServiceStarter;

public final class SwipeRefreshSyncListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TrainingDetailsActivity activity;

    public SwipeRefreshSyncListener(TrainingDetailsActivity trainingDetailsActivity) {
        this.activity = trainingDetailsActivity;
    }

    @Override
    public final void onRefresh() {
        SyncServiceStarter syncServiceStarter = this.activity.getPresenter().syncCommander;
        // ACTIVITY_SYNC is the only sync type requested from this gesture.
        syncServiceStarter.startSync(SyncService.SyncType.ACTIVITY_SYNC);
    }
}
