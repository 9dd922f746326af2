/*
 * Holds a UserProfile in a public field that nothing here sets, so whoever creates the task
 * assigns it.
 */
package app.fitness.member.feature.data.sync.task.coach.medical;

import app.sync2.task.BaseSyncTask;
import user.profile.UserProfile;

/**
 * The sync step for the coach client's medical info; SyncMedicalInfo runs it for a coach.
 */
public class CoachClientMedicalInfoSyncTask extends BaseSyncTask {
    public UserProfile userDetails;
}
