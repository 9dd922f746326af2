/*
 * Runs one background sync job per incoming intent. It is an IntentService that is promoted to a
 * foreground service on Android O and later. onCreate wires its collaborators from a lazily built,
 * process-wide component. onHandleIntent checks connectivity and the throttling rules in
 * isSyncAllowed, records the sync start time in preferences, then subscribes to the sync
 * observable that matches the intent action. The start time in preferences and the ClubType.SYNC
 * timestamp kept by ClubTypeUpdater are the shared state that isSyncAllowed compares to detect a
 * running sync. finishSync drops every subscription and then leaves the foreground state or stops
 * the service.
 */
package velrato.android.common.structure.domain.sync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.crashlytics.android.Crashlytics;

import platform.app.common.BaseApplication;
import app.core.common.data.injection.component.SyncComponent;
import app.di.components.SyncComponentBuilder;
import app.core.common.data.injection.component.SyncComponentImpl;
import user.profile.UserProfile;
import app.format.Duration;
import app.format.DurationFormatter;
import app.club.features.ClubFeatures;
import app.model.sync.ClubTypeUpdater;
import app.sync2.BackgroundSyncAction;
import app.sync2.CancelSyncAction;
import app.sync2.ClubSyncAction;
import app.sync2.ClubType;
import app.sync2.CoachClientSyncAction;
import app.sync2.CoachClientsSyncAction;
import app.sync2.MetricsProvider;
import app.sync2.SyncBus;
import app.sync2.SyncErrorHandler;
import app.sync2.SyncFailedAction;
import app.sync2.TimedAction;
import app.ui.viewutils.ViewUtils;
import app.core.common.data.model.network.ContextHolder;
import app.measure.Timestamp;
import app.feature.tracking.event.AnalyticsTracker;
import app.resources.ResourceProvider;
import lib.inject.core.util.checks.ComponentChecks;
import app.util.helpers.CommonHelpers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

public class SyncService extends IntentService {

    public SyncBus syncNotifier;
    /**
     * This is static, so it is built only by the first onCreate in the process. Later service
     * instances reuse it while the process lives.
     */
    public static SyncComponent appComponent;
    public ContextHolder connectivityChecker;

    public UserProfile syncPolicy;
    public MetricsProvider syncTasks;
    public DurationFormatter durationFormatter;
    public AnalyticsTracker analyticsTracker;

    /**
     * Holds the cancel listener and the running sync job. onHandleIntent uses hasSubscriptions()
     * to tell whether an earlier job is still pending before it finishes the service.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public SyncService() {
        super("SyncService");
    }

    // Static entry point for finishing the given service's sync.
    public static void cleanUp(SyncService service) {
        service.finishSync();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent or ACTION_MAIN returns at once without calling finishSync, so nothing is
        // subscribed or stopped.
        if (intent == null || Intent.ACTION_MAIN.equals(intent.getAction()))
            return;

        // Without connectivity, the service posts a no-connectivity event and finishes before the
        // action is parsed. So even an unknown action does not throw here.
        if (!connectivityChecker.hasConnectivity()) {
            Crashlytics.log("no network connectivity");
            SyncBus.noConnectivity.g.b(null);
            finishSync();
            return;
        }

        // The action must be the exact name of a SyncType constant. Any other string makes
        // Enum.valueOf throw IllegalArgumentException.
        SyncType syncType = SyncType.valueOf(intent.getAction());

        if (!isSyncAllowed(syncType)) {
            // A throttled FROM_BACKGROUND_SYNC is downgraded to ACTIVITY_SYNC only when the
            // profile does not skip activity sync and ACTIVITY_SYNC itself passes isSyncAllowed.
            // This second check also logs and may use its own 10-second interval.
            boolean isBackground =
                    !syncPolicy.skipActivitySync() && syncType.equals(SyncType.FROM_BACKGROUND_SYNC) && isSyncAllowed(SyncType.ACTIVITY_SYNC);

            if (!isBackground) {
                SyncBus.syncNotAllowed.g.b(null);
                // The service finishes only when no earlier job is still subscribed. This keeps a
                // refused request from tearing down a sync that is already running.
                if (!subscriptions.hasSubscriptions()) {
                    finishSync();
                }
                return;
            } else {
                syncType = SyncType.ACTIVITY_SYNC;
                analyticsTracker.trackSyncMethod("app_activity");
            }
        }

        Crashlytics.log("----------START-SYNC----------");

        // The start time is written only after isSyncAllowed has been checked. If it were written
        // first, the last finish time would be older than this fresh start within the one-minute
        // window, and the check would see a running sync and refuse.
        long unixTimestamp = Timestamp.Companion.now().getMillis();
        CommonHelpers.putLongPreference(
                BaseApplication.AppContext.preferences,
                "timestamp_last_sync_started",
                unixTimestamp
        );

        // The cancel listener is added before the job, so a cancel event posted while the job
        // subscribes can still reach CancelSyncAction.
        subscriptions.add(syncNotifier.subscribe(SyncBus.cancelSubject, new CancelSyncAction(this)));
        SyncBus.serviceStateSubject.g.b(syncType);

        // Each case adds exactly one job subscription. Cases that use createSyncCompletionAction
        // stamp ClubType.SYNC and finish the service on completion. The other cases hand
        // completion to their own action classes, and every case routes errors to
        // SyncErrorHandler.
        switch (syncType) {
            case IAB_PAYMENT_SYNC: {
                subscriptions.add(syncTasks.iabPaymentSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case FROM_BACKGROUND_SYNC: {
                // This is tracked only when FROM_BACKGROUND_SYNC was allowed directly. The
                // downgraded path tracks "app_activity" instead and runs the ACTIVITY_SYNC case.
                analyticsTracker.trackSyncMethod("app_from_background");
                subscriptions.add(syncTasks.fromBackgroundSync()
                        .subscribe(new SyncFailedAction(
                                        this,
                                        "total sync time"
                                ),
                                new SyncErrorHandler(this))
                );
                break;
            }
            case TO_BACKGROUND_SYNC: {
                subscriptions.add(syncTasks.toBackgroundSync()
                        .subscribe(new BackgroundSyncAction(
                                        this,
                                        null,
                                        "total background sync"
                                ),
                                new SyncErrorHandler(
                                        this
                                )
                        )
                );
                break;
            }
            case SYVEVIO_SYNC: {
                subscriptions.add(syncTasks.bodyMetricSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case ACHIEVEMENT_SYNC: {
                subscriptions.add(syncTasks.achievementSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case COACH_CLIENTS_SYNC: {
                subscriptions.add(syncTasks.coachClientsSync()
                        .subscribe(new CoachClientsSyncAction(
                                        this,
                                        null,
                                        "total time"
                                ),
                                new SyncErrorHandler(this)
                        )
                );
                break;
            }
            case NOTIFICATION_SYNC: {
                subscriptions.add(syncTasks.notificationSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case JOINED_GROUP_SYNC: {
                subscriptions.add(syncTasks.joinedGroupSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case FOOD_DEFINITION: {
                subscriptions.add(syncTasks.foodDefinitionSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case CLUB_SYNC: {
                subscriptions.add(syncTasks.clubSync()
                        .subscribe(new ClubSyncAction(
                                        this,
                                        null,
                                        "total time"
                                ),
                                new SyncErrorHandler(this)
                        )
                );
                break;
            }
            case SELECTED_COACH_CLIENT_SYNC: {
                subscriptions.add(syncTasks.selectedCoachClientSync()
                        .subscribe(new CoachClientSyncAction(
                                        this,
                                        null,
                                        "total time"
                                ),
                                new SyncErrorHandler(this)
                        )
                );
                break;

            }
            case AFTER_AUTHENTICATION_SYNC: {
                subscriptions.add(syncTasks.afterAuthenticationSync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case ACTIVITY_SYNC: {
                subscriptions.add(syncTasks.activitySync()
                        .subscribe(createSyncCompletionAction(), new SyncErrorHandler(this)));
                break;
            }
            case SETTINGS_SYNC: {
                subscriptions.add(syncTasks.settingsSync()
                        .subscribe(new SyncFailedAction(
                                        this,
                                        "total sync time"
                                ),
                                new SyncErrorHandler(this))
                );
                break;
            }
        }
    }

    /**
     * Returns true at once for the four always-allowed types. Otherwise it allows a sync only when
     * no other sync seems to be running, the minimum interval for the type has passed, and
     * BaseApplication.canSync() is true. When it refuses, it logs the last start time, the last
     * finish time, the minimum interval and the remaining wait.
     */
    public final boolean isSyncAllowed(SyncType syncType) {
        Timestamp lastSyncTime = ClubTypeUpdater.timestampFor(ClubType.SYNC);
        // Despite its name, this value is in milliseconds, because it is the difference of two
        // epoch-millisecond values. All the intervals below are in milliseconds too.
        long secondsSinceSync = System.currentTimeMillis() - lastSyncTime.getMillis();

        long timeToSync;

        switch (syncType) {
            case AFTER_AUTHENTICATION_SYNC:
            case IAB_PAYMENT_SYNC:
            case SELECTED_COACH_CLIENT_SYNC:
            case COACH_CLIENTS_SYNC: {
                return true;
            }
            case FROM_BACKGROUND_SYNC: {
                // The interval is 600,000 ms with the short interval and 72,000,000 ms without it.
                // For example, a last finish 30 minutes ago gives 1,800,000 ms, which is below
                // 72,000,000, so the sync is refused.
                timeToSync = (syncPolicy.useShortSyncInterval()) ?
                        TimeUnit.MINUTES.toMillis(10) :
                        TimeUnit.MINUTES.toMillis(1200);
                break;
            }
            case TO_BACKGROUND_SYNC: {
                // This type measures from its own ClubType.TO_BACKGROUND_SYNC timestamp instead of
                // the general SYNC finish time. It needs 120,000 ms to have passed.
                Timestamp lastBackgroundSync = ClubTypeUpdater.timestampFor(ClubType.TO_BACKGROUND_SYNC);
                secondsSinceSync = System.currentTimeMillis() - lastBackgroundSync.getMillis();
                timeToSync = TimeUnit.MINUTES.toMillis(2);
                break;
            }
            case ACTIVITY_SYNC: {
                timeToSync = TimeUnit.SECONDS.toMillis(10);
                break;
            }
            default: {
                // Types not listed above have no minimum interval. They are still refused while a
                // sync is running or when BaseApplication.canSync() is false.
                timeToSync = 0;
                break;
            }
        }

        boolean isSyncStarting = false;

        // A missing preference reads as 0, so the start time is the epoch. diffSyncStarted is then
        // far above one minute, and no sync counts as running.
        Timestamp lastSyncStartTime = Timestamp.Companion.fromMillis(
                BaseApplication.AppContext.preferences.getLong(
                        "timestamp_last_sync_started", 0
                )
        );

        long diffSyncStarted = System.currentTimeMillis() - lastSyncStartTime.getMillis();
        // The one-minute window caps how long a start with no recorded finish blocks new syncs.
        // After 60,000 ms the earlier sync is no longer treated as running.
        if (diffSyncStarted < TimeUnit.MINUTES.toMillis(1)) {
            isSyncStarting = true;
        }

        // A sync that started less than a minute ago and has not finished yet is still running
        boolean isSyncRunning = lastSyncTime.getMillis() < lastSyncStartTime.getMillis() && isSyncStarting;
        boolean isAllowed = !isSyncRunning && secondsSinceSync >= timeToSync && BaseApplication.canSync();

        CommonHelpers.logBuilderMessage(new StringBuilder().append("----------ALLOWED TO SYNC: ").append(syncType).append(" "), isAllowed ? "true" : "false");

        if (!isAllowed) {
            // This rounds the remaining wait to seconds. For example, (72,000,000 − 1,800,000) /
            // 1000 gives 70,200. If the refusal came only from a running sync or from canSync(),
            // the value can be zero or negative.
            int timeToWait = Math.round((timeToSync - secondsSinceSync) / (float) 1000);
            Duration durationFirst = new Duration(timeToWait, TimeUnit.SECONDS);
            String timeToWaitFormatted =
                    durationFormatter.formatDuration(
                            durationFirst,
                            DurationFormatter.FormatStyle.TECHNICAL,
                            TimeUnit.SECONDS
                    );
            int timeBetweenSync = Math.round(timeToSync / (float) 1000);
            Duration durationSecond = new Duration(timeBetweenSync, TimeUnit.SECONDS);
            String timeBetweenSyncSeconds =
                    durationFormatter.formatDuration(
                            durationSecond,
                            DurationFormatter.FormatStyle.TECHNICAL,
                            TimeUnit.SECONDS
                    );

            Crashlytics.log(
                    CommonHelpers
                            .newBuilderString("Last time sync started : ")
                            .append(lastSyncStartTime.toString())
                            .toString()
            );

            Crashlytics.log("Last time sync finished : " + lastSyncTime.toString());

            Crashlytics.log("Minimal time between sync : " + timeBetweenSyncSeconds);

            CommonHelpers.logBuilderMessage(new StringBuilder().append("Wait for: "), timeToWaitFormatted);
        }

        return isAllowed;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Promotion happens before super.onStartCommand queues the intent for the worker thread.
        // This keeps the foreground call close to the start request on Android O and later.
        promoteToForeground();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The returned action first runs TimedAction's own call. It then stamps ClubType.SYNC with the
     * current time, which isSyncAllowed reads as the last finish and which ends the "running"
     * state. Next it posts the finished event and finishes the service, so the order keeps the
     * timestamp in place before listeners react.
     */
    public final Action1<? super Number> createSyncCompletionAction() {
        return new TimedAction("total sync time") {
            @Override
            public void call() {
                super.call();

                ClubTypeUpdater.update(
                        ClubType.SYNC,
                        Timestamp.Companion.now()
                );

                syncNotifier.notifySyncFinished(
                        ClubType.SYNC
                );

                finishSync();
            }
        };
    }

    @Override
    public void onCreate() {
        // The service is promoted before any injection work, so startForeground is not delayed by
        // building dependencies.
        promoteToForeground();
        // ComponentChecks.requireBuilder validates the builder from ViewUtils before it is
        // wrapped. The cast below assumes that appComponent is always a SyncComponentImpl.
        if (appComponent == null) {
            SyncComponentBuilder temp =
                    ViewUtils.getAppComponent();

            ComponentChecks.requireBuilder(temp, SyncComponentBuilder.class);
            appComponent = new SyncComponentImpl(temp, null);
        }

        SyncComponentImpl component = (SyncComponentImpl) appComponent;

        MetricsProvider tempSyncTasks = component.parent.metricsProvider();
        // Each dependency taken from the parent component is null-checked before it is stored, so
        // a missing binding fails here in onCreate rather than later during a sync.
        ComponentChecks.requireNonNull(tempSyncTasks, "Cannot return null from a non-@Nullable component method");
        syncTasks = tempSyncTasks;

        syncNotifier = new SyncBus();

        ContextHolder contextHolder = new ContextHolder();

        Context context = component.parent.context();
        ComponentChecks.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        contextHolder.context = context;
        connectivityChecker = contextHolder;

        syncPolicy = component.userProfile();

        DurationFormatter tempDurationFormatter = new DurationFormatter();

        ResourceProvider resources = component.parent.resourceProvider();
        ComponentChecks.requireNonNull(resources, "Cannot return null from a non-@Nullable component method");
        tempDurationFormatter.resources = resources;
        durationFormatter = tempDurationFormatter;

        Context trackerContext = component.parent.applicationContext();
        ComponentChecks.requireNonNull(trackerContext, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker tempAnalyticsTracker = new AnalyticsTracker(trackerContext);
        // The tracker gets its user details and ClubFeatures from component.userProfile(), which
        // is the same provider that syncPolicy uses.
        tempAnalyticsTracker.userDetails = component.userProfile();

        ClubFeatures tempClubFeatures = new ClubFeatures();

        Context clubFeaturesContext = component.parent.applicationContext();
        ComponentChecks.requireNonNull(clubFeaturesContext, "Cannot return null from a non-@Nullable component method");
        tempClubFeatures.context = clubFeaturesContext;
        tempClubFeatures.userProfile = component.userProfile();

        tempAnalyticsTracker.clubFeatures = tempClubFeatures;

        analyticsTracker = tempAnalyticsTracker;

        // super.onCreate runs last, after every field that onHandleIntent reads has been assigned.
        super.onCreate();
    }

    /**
     * This can be called several times for one intent, from the completion action, the
     * connectivity check or a refused request. Each call clears the subscriptions again and
     * repeats the stop step.
     */
    public final void finishSync() {
        Crashlytics.log("clean service");

        // clear() unsubscribes everything but leaves the container usable, so a later intent
        // handled by the same instance can add new subscriptions.
        subscriptions.clear();

        // On Android O and later this leaves the foreground state and removes its notification
        // with stopForeground(true). On earlier versions, where the service was never promoted, it
        // calls stopSelf instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        } else {
            stopSelf();
        }

        Crashlytics.log("----------END-SYNC----------");
    }

    /**
     * The constant names double as intent actions, because onHandleIntent parses the action with
     * valueOf. Renaming a constant breaks every sender that uses the old name.
     */
    public enum SyncType {
        AFTER_AUTHENTICATION_SYNC,
        FROM_BACKGROUND_SYNC,
        TO_BACKGROUND_SYNC,
        SETTINGS_SYNC,
        IAB_PAYMENT_SYNC,
        ACTIVITY_SYNC,
        SYVEVIO_SYNC,
        ACHIEVEMENT_SYNC,
        NOTIFICATION_SYNC,
        SELECTED_COACH_CLIENT_SYNC,
        JOINED_GROUP_SYNC,
        FOOD_DEFINITION,
        COACH_CLIENTS_SYNC,
        CLUB_SYNC,
    }

    /**
     * Only Android O and later start foreground, using notification id 1, the synchronisation
     * channel id and the service category. Earlier versions stay a plain background service.
     */
    public void promoteToForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                    1,
                    new NotificationCompat.Builder(
                            getApplicationContext(),
                            "virtuagym_synchronisation"
                    )
                            .setCategory(NotificationCompat.CATEGORY_SERVICE)
                            .build()
            );
        }
    }
}
