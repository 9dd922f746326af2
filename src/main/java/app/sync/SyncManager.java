/*
 * Builds the RxJava Single pipelines behind each MetricsProvider entry point, covering the sync
 * after authentication, the syncs into and out of the background, the settings sync and
 * single-feature syncs. Most entry points first run syncHighPriority, which chains payment, user
 * and club syncs in order. Only when that chain emits do they build a list of task Singles, which
 * zipTasks wraps into one Single through ZipSinglesAction. The list depends on
 * userDetails.isCoach(): coaches get coach-client and member-permission tasks, and other users get
 * club event, achievement, notification and habit tasks. Every task object is a field-injected
 * dependency, so injection must finish before any method here is called.
 */
package app.sync;

import com.crashlytics.android.Crashlytics;

import app.fitness.achievement.data.sync.task.AchievementSyncTask;
import user.profile.UserProfile;
import app.fitness.common.core.model.state.tracking.SyncStatus;
import app.sync2.MetricsProvider;
import app.fitness.common.core.model.sync.SyncCompletedAction;
import app.fitness.common.core.model.sync.SyncErrorAction;
import app.sync2.ClubType;
import app.fitness.common.core.model.sync.task.bodymetric.BodyMetricSyncTask;
import app.fitness.common.core.model.sync.task.bodymetric.SendBodyMetricSyncTask;
import app.fitness.common.core.model.sync.task.bodymetricdefinition.BodyMetricDefinitionSyncTask;
import app.fitness.common.core.model.sync.task.club.ClubSyncTask;
import app.fitness.common.core.model.sync.task.foodplan.FoodPlanSyncTask;
import app.fitness.common.core.model.sync.task.payment.IabPaymentSyncTask;
import app.fitness.common.core.model.sync.task.permission.MemberPermissionsSyncTask;
import app.fitness.common.core.model.sync.task.settings.UserSettingsSyncTask;
import app.fitness.common.core.model.sync.task.user.UserSyncTask;
import app.fitness.common.core.rx.ZipSinglesAction;
import app.fitness.member.feature.data.sync.task.clubevent.ClubEventSync;
import app.fitness.member.feature.data.sync.task.coach.CoachClientSyncTask;
import app.fitness.member.feature.data.sync.task.coach.activity.CoachClientActivitySyncTask;
import app.fitness.member.feature.data.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask;
import app.fitness.member.feature.data.sync.task.coach.clubevent.CoachClientClubEventSyncTask;
import app.fitness.member.feature.data.sync.task.coach.clubevent.SyncClubEvents;
import app.fitness.member.feature.data.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask;
import app.fitness.member.feature.data.sync.task.coach.medical.CoachClientMedicalInfoSyncTask;
import app.fitness.member.feature.data.sync.task.coach.medical.SyncMedicalInfo;
import app.fitness.member.feature.data.sync.task.coach.note.CoachClientMemberNoteSyncTask;
import z2.j;
import app.sync.deviceregistration.DeviceRegistrationSyncTask;
import app.fitness.member.feature.data.sync.task.googlefit.GoogleFitActivitySyncTask;
import app.fitness.member.feature.data.sync.task.googlefit.GoogleFitResultMapper;
import app.sync.groups.JoinedGroupsSyncTask;
import app.sync.habit.HabitsSyncTask;
import app.sync.notifications.NotificationsSyncTask;
import app.sync.notifications.SendNotificationsSyncTask;
import app.sync.activity.ActivitySyncTask;
import app.fitness.training.data.sync.activitydefinition.ActivityDefinitionSyncTask;
import app.fitness.training.data.sync.planactivity.PlanAndActivitiesSyncTask;
import app.fitness.training.data.sync.planactivity.SendPlanAndActivitySyncTask;
import app.fitness.training.data.sync.plandefinition.PlanDefinitionSyncTask;
import app.fitness.training.data.sync.planinstance.PlanInstanceSyncTask;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/**
 * This is the abstraction layer for all sync tasks which must run right after login and during the background sync. It
 * consolidates the sync tasks for each of these cases.
 */
public final class SyncManager implements MetricsProvider
{
    @Inject
    public UserSyncTask userSyncTask;
    @Inject
    public ClubSyncTask clubSyncTask;
    @Inject
    public AchievementSyncTask achievementSyncTask;
    @Inject
    public NotificationsSyncTask notificationSyncTask;

    @Inject
    public BodyMetricDefinitionSyncTask bodyMetricDefinitionSyncTask;
    @Inject
    public BodyMetricSyncTask bodyMetricSyncTask;

    @Inject
    public FoodPlanSyncTask foodPlanSyncTask;
    @Inject
    public DeviceRegistrationSyncTask deviceRegistrationSyncTask;

    @Inject
    public PlanDefinitionSyncTask planDefinitionSyncTask;

    @Inject
    public PlanInstanceSyncTask planInstanceSyncTask;

    @Inject
    public ActivitySyncTask activitySyncTask;

    @Inject
    public ActivityDefinitionSyncTask activityDefinitionSyncTask;

    @Inject
    public MemberPermissionsSyncTask memberPermissionsSyncTask;

    @Inject
    public IabPaymentSyncTask iabPaymentSyncTask;

    @Inject
    public UserSettingsSyncTask userSettingsSyncTask;

    @Inject
    public PlanAndActivitiesSyncTask planAndActivitiesSyncTask;

    @Inject
    public CoachClientMemberNoteSyncTask coachClientMemberNoteSyncTask;

    @Inject
    public CoachClientClubEventSyncTask coachClientClubEventSyncTask;

    /**
     * A PlanInstanceSyncTask from app.sync.planinstance, a different class from the one behind
     * planInstanceSyncTask; only selectedCoachClientSync uses it.
     */
    @Inject
    public app.sync.planinstance.PlanInstanceSyncTask coachClientPlanInstanceSyncTask;

    @Inject
    public CoachClientActivitySyncTask coachClientActivitySyncTask;

    @Inject
    public CoachClientBodyMetricSyncTask coachClientBodyMetricSyncTask;

    @Inject
    public CoachClientFoodPlanSyncTask coachClientFoodPlanSyncTask;

    @Inject
    public CoachClientMedicalInfoSyncTask coachClientMedicalInfoSyncTask;

    @Inject
    public CoachClientSyncTask coachClientSyncTask;

    @Inject
    public ClubEventSync clubEventSyncTask;

    /**
     * Only its googleFitActivityInteractor and the GoogleFitResultMapper built from it are used,
     * inside the member branch of syncPlansAndGoogleFit.
     */
    @Inject
    public GoogleFitActivitySyncTask googleFitSyncTask;

    @Inject
    public SendPlanAndActivitySyncTask sendPlanAndActivitySyncTask;

    @Inject
    public SendBodyMetricSyncTask sendBodyMetricSyncTask;

    @Inject
    public JoinedGroupsSyncTask joinedGroupsSyncTask;

    @Inject
    public HabitsSyncTask habitSyncTask;

    @Inject
    public SendNotificationsSyncTask sendNotificationsSyncTask;

    /**
     * Read by the composite syncs to choose between the coach and member task lists, so its coach
     * flag decides which tasks run.
     */
    @Inject
    public UserProfile userDetails;

    @Override
    public Single<Number> foodDefinitionSync() {
        return null;
    }

    @Override
    public Single<Number> iabPaymentSync() {
        // Returns the whole high-priority chain, so user and club sync also run after the payment
        // sync.
        return syncHighPriority();
    }

    @Override
    public Single<Number> achievementSync() {
        // The achievement sync is subscribed only after payment, user and club sync all succeed;
        // the value the chain emits is ignored.
        return syncHighPriority()
                .flatMap(val -> achievementSyncTask.sync());
    }

    /**
     * Skips the high-priority chain. Single.just(0) defers the coach client sync until
     * subscription, and the follow-up task list is built only once that sync emits.
     */
    @Override
    public Single<Number> selectedCoachClientSync() {
        return Single.just(0)
                .flatMap(val -> coachClientSyncTask.sync())
                .flatMap(num -> {
                    List<Single<?>> tasks = new ArrayList<>();

                    tasks.add(Single.create(coachClientActivitySyncTask.new Sync()));
                    tasks.add(Single.create(coachClientBodyMetricSyncTask.new Sync()));

                    tasks.add(new j<Number>(coachClientPlanInstanceSyncTask.new PlanInstanceSyncSubscriber()));

                    // the medical info task decides on its own user details whether it runs
                    Single<?> medicalInfoSync = coachClientMedicalInfoSyncTask.userDetails.isCoach()
                            ? Single.create(new SyncMedicalInfo<>(coachClientMedicalInfoSyncTask))
                            : Single.just(0L);
                    // Added in both cases, so the zipped list holds a medical slot either way; for
                    // non-coaches it is an already-finished Single emitting 0L.
                    tasks.add(medicalInfoSync);

                    Crashlytics.log("Run coach client member note sync task");
                    tasks.add(Single.create(coachClientMemberNoteSyncTask.new Sync()));
                    tasks.add(Single.create(new SyncClubEvents<>(coachClientClubEventSyncTask)));
                    tasks.add(Single.create(coachClientFoodPlanSyncTask.new Sync()));
                    // Besides pulling the selected client's data, this sends pending plan,
                    // activity and body metric data within the same zip.
                    tasks.add(sendPlanAndActivitySyncTask.sync());
                    tasks.add(Single.create(sendBodyMetricSyncTask.new Sync()));
                    // Because this flatMap returns the zipped Single, the method's Single finishes
                    // only when the zipped tasks finish.
                    return zipTasks(tasks);
                });
    }

    @Override
    public Single<Number> bodyMetricSync() {
        // Body metrics are pulled after the high-priority chain, the same ordering used by
        // achievementSync.
        return syncHighPriority()
                .flatMap(val -> bodyMetricSyncTask.sync());
    }

    @Override
    public Single<Number> settingsSync() {
        // Builds the same task list as fromBackgroundSync, except that the member branch also adds
        // the device registration sync.
        return syncHighPriority()
                .flatMap(val -> {
                    List<Single<?>> tasks = new ArrayList<>();
                    // Checked inside the lambda, so the coach flag is read when the high-priority
                    // chain emits, not when settingsSync is called.
                    if (userDetails.isCoach()) {
                        tasks.add(coachClientSyncTask.sync());
                        tasks.add(memberPermissionsSyncTask.sync());

                    } else {
                        tasks.add(clubEventSyncTask.sync());
                        tasks.add(achievementSyncTask.sync());

                        tasks.add(notificationSyncTask.syncNotifications());
                        tasks.add(deviceRegistrationSyncTask.syncDeviceRegistration());

                        tasks.add(habitSyncTask.syncHabits());
                    }
                    tasks.add(activityDefinitionSyncTask.sync());

                    // For members this runs Google Fit first and then the plan sync. Both together
                    // take one slot in the zip.
                    tasks.add(syncPlansAndGoogleFit());

                    tasks.add(bodyMetricDefinitionSyncTask.sync());
                    tasks.add(bodyMetricSyncTask.sync());

                    tasks.add(foodPlanSyncTask.sync());

                    tasks.add(userSettingsSyncTask.sync());

                    return zipTasks(tasks);
                });
    }

    /**
     * Runs the coach check at call time, not at subscription. activitySync calls this directly, so
     * its branch is fixed before any sync starts.
     */
    public Single<Number> syncPlansAndGoogleFit() {
        if (userDetails.isCoach()) {
            // Coaches get only the plan definition and instance sync, with no Google Fit fetch.
            Single<Number> ret = Single.create(planAndActivitiesSyncTask.new SyncPlanDefinitionAndInstances());

            return ret;
        }
        else {
            // Google Fit activities are synced first, then plan definitions and instances
            return Single.create((SingleSubscriber<? super Number> singleSubscriber) -> {
                // These adapt the concatenated stream's terminal events to the outer
                // singleSubscriber. IgnoreNext.INSTANCE fills the onNext slot, so the outer Single
                // succeeds through onCompleted and fails through onError.
                SyncCompletedAction<?> onCompleted = new SyncCompletedAction<>(singleSubscriber, "google fit + plan and activities sync task finished");
                SyncErrorAction onError = new SyncErrorAction(singleSubscriber);

                Single googleFitSync = googleFitSyncTask.googleFitActivityInteractor.fetchActivities()
                        .map(new GoogleFitResultMapper<>(googleFitSyncTask));
                // Single.concat subscribes to the plan sync only after the Google Fit Single
                // emits. An error from Google Fit ends the stream, so the plan sync never starts.
                Single.concat(googleFitSync, Single.create(planAndActivitiesSyncTask.new SyncPlanDefinitionAndInstances()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(IgnoreNext.INSTANCE, onError, onCompleted);
            });
        }
    }

    @Override
    public Single<Number> toBackgroundSync() {
        List<Single<?>> tasks = new ArrayList<>();

        tasks.add(sendPlanAndActivitySyncTask.sync());
        tasks.add(Single.create(sendBodyMetricSyncTask.new Sync()));

        // Sends notification data and refreshes device registration alongside the plan, activity
        // and body metric uploads.
        tasks.add(new j<Number>(sendNotificationsSyncTask.new SendNotificationsSubscriber()));
        tasks.add(deviceRegistrationSyncTask.syncDeviceRegistration());

        return zipTasks(tasks);
    }

    @Override
    public Single<Number> notificationSync() {
        // Returned directly, with no payment, user or club sync first.
        return notificationSyncTask.syncNotifications();
    }

    @Override
    public Single<Number> activitySync() {
        return syncPlansAndGoogleFit();
    }

    @Override
    public Single<Number> clubSync() {
        // The club sync is reachable here only through the full chain, so payment and user sync
        // always run before it.
        return syncHighPriority();
    }

    @Override
    public Single<Number> joinedGroupSync() {
        // Inside flatMap, so GROUPS is marked running only when the Single is subscribed, not when
        // joinedGroupSync is called.
        return Single.just(0)
                .flatMap(val -> {
                    SyncStatus.markRunning(ClubType.GROUPS);
                    Crashlytics.log("Run club sync task");
                    return new j<Number>(joinedGroupsSyncTask.new JoinedGroupsSubscriber());
                });
    }

    @Override
    public Single<Number> coachClientsSync() {
        // Single.just(0) only defers the coach client sync to subscription time; no high-priority
        // step runs.
        return Single.just(0)
                .flatMap(val -> coachClientSyncTask.sync());
    }

    @Override
    public Single<Number> afterAuthenticationSync() {
        // Differs from fromBackgroundSync. Members also get device registration and joined groups,
        // and both branches use activitySyncTask with separate plan definition and plan instance
        // syncs, so no Google Fit fetch happens after login.
        return syncHighPriority()
                .flatMap(val -> {
                    List<Single<?>> afterLoginSyncTasks = new ArrayList<>();
                    if (userDetails.isCoach()) {
                        afterLoginSyncTasks.add(coachClientSyncTask.sync());

                        afterLoginSyncTasks.add(memberPermissionsSyncTask.sync());

                    } else {
                        afterLoginSyncTasks.add(clubEventSyncTask.sync());
                        afterLoginSyncTasks.add(achievementSyncTask.sync());

                        afterLoginSyncTasks.add(notificationSyncTask.syncNotifications());

                        afterLoginSyncTasks.add(deviceRegistrationSyncTask.syncDeviceRegistration());

                        // GROUPS is marked running as the list is built, before the zip subscribes
                        // to the joined groups task.
                        SyncStatus.markRunning(ClubType.GROUPS);
                        Crashlytics.log("Run club sync task");
                        afterLoginSyncTasks.add(new j<Number>(joinedGroupsSyncTask.new JoinedGroupsSubscriber()));

                        afterLoginSyncTasks.add(habitSyncTask.syncHabits());
                    }

                    // Unlike the other composite syncs, this pulls activities through
                    // activitySyncTask directly instead of syncPlansAndGoogleFit.
                    afterLoginSyncTasks.add(activitySyncTask.sync());
                    afterLoginSyncTasks.add(activityDefinitionSyncTask.sync());
                    afterLoginSyncTasks.add(Single.create(planDefinitionSyncTask.new Sync()));
                    afterLoginSyncTasks.add(Single.create(planInstanceSyncTask.new Sync()));

                    afterLoginSyncTasks.add(bodyMetricDefinitionSyncTask.sync());
                    afterLoginSyncTasks.add(bodyMetricSyncTask.sync());
                    afterLoginSyncTasks.add(foodPlanSyncTask.sync());
                    afterLoginSyncTasks.add(userSettingsSyncTask.sync());
                    return zipTasks(afterLoginSyncTasks);

                });
    }

    @Override
    public Single<Number> fromBackgroundSync() {
        // Runs after the high-priority chain, like afterAuthenticationSync. The member branch
        // leaves out device registration and joined groups, and plans come through
        // syncPlansAndGoogleFit.
        return syncHighPriority()
                .flatMap(val -> {
                    List<Single<?>> backgroundSyncTasks = new ArrayList<>();
                    if (userDetails.isCoach()) {
                        backgroundSyncTasks.add(coachClientSyncTask.sync());
                        backgroundSyncTasks.add(memberPermissionsSyncTask.sync());
                    } else {
                        backgroundSyncTasks.add(clubEventSyncTask.sync());
                        backgroundSyncTasks.add(achievementSyncTask.sync());
                        backgroundSyncTasks.add(notificationSyncTask.syncNotifications());
                        backgroundSyncTasks.add(habitSyncTask.syncHabits());
                    }
                    backgroundSyncTasks.add(activityDefinitionSyncTask.sync());

                    backgroundSyncTasks.add(syncPlansAndGoogleFit());

                    backgroundSyncTasks.add(bodyMetricDefinitionSyncTask.sync());
                    backgroundSyncTasks.add(bodyMetricSyncTask.sync());
                    backgroundSyncTasks.add(foodPlanSyncTask.sync());
                    backgroundSyncTasks.add(userSettingsSyncTask.sync());
                    return zipTasks(backgroundSyncTasks);

                });
    }

    // payments, then the user, then the clubs; runs on the io scheduler
    public Single<Number> syncHighPriority() {
        // Each flatMap starts its step only after the previous Single emits, and the emitted value
        // is ignored. The SyncStepFunc index picks the step (0 user, 1 club), so swapping the
        // indexes swaps the order. A failing step stops the later ones.
        return Single.just(0)
                .flatMap(val -> {
                    Crashlytics.log("Run iab payment sync task");
                    return Single.create(iabPaymentSyncTask.new Sync());
                })
                .flatMap(new SyncStepFunc<Number, Single<Number>>(0, this))
                .flatMap(new SyncStepFunc<Number, Single<Number>>(1, this))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Every composite sync passes its list through here, so how the tasks run together and how one
     * failure affects the result is decided by ZipSinglesAction.
     */
    private Single<Number> zipTasks(List<Single<?>> afterLoginSyncTasks) {
        return Single.create(new ZipSinglesAction<>(afterLoginSyncTasks));
    }


}
