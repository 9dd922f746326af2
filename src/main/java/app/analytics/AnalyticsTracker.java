package app.analytics;

/**
 * Records what the user does in the app; ApplicationModule's subclass supplies it.
 */
public interface AnalyticsTracker {
}
