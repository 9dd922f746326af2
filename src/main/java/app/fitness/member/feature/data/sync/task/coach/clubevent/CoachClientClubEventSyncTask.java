package app.fitness.member.feature.data.sync.task.coach.clubevent;

import app.sync2.task.BaseSyncTask;

/**
 * The sync step for the coach client's club events; SyncClubEvents runs it.
 */
public class CoachClientClubEventSyncTask extends BaseSyncTask {
}
