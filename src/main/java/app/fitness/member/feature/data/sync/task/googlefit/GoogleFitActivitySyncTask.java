/*
 * Each task instance creates its own GoogleFitActivityInteractor; the field is public and not
 * final, so it can be replaced before syncing.
 */
package app.fitness.member.feature.data.sync.task.googlefit;

import app.activity.GoogleFitActivityInteractor;
import app.sync2.task.BaseSyncTask;

/**
 * Syncs the activities Google Fit recorded, through its interactor and GoogleFitResultMapper.
 */
public class GoogleFitActivitySyncTask extends BaseSyncTask {
    public GoogleFitActivityInteractor googleFitActivityInteractor = new GoogleFitActivityInteractor();
}
