package app.sync2;

import rx.Single;

/**
 * The sync plans the sync service runs, one per sync type; each completes with a Number.
 */
public interface MetricsProvider {
    Single<Number> iabPaymentSync();
    Single<Number> selectedCoachClientSync();
    Single<Number> bodyMetricSync();
    Single<Number> notificationSync();
    Single<Number> activitySync();
    Single<Number> clubSync();
    Single<Number> joinedGroupSync();
    Single<Number> coachClientsSync();
    Single<Number> afterAuthenticationSync();
    Single<Number> toBackgroundSync();
    Single<Number> foodDefinitionSync();
    Single<Number> achievementSync();
    Single<Number> fromBackgroundSync();
    Single<Number> settingsSync();
}
