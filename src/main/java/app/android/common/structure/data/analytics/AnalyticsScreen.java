/*
 * Names the screens whose views AnalyticsInteractor logs.
 */
package app.android.common.structure.data.analytics;

/** A screen whose views analytics records. */
public enum AnalyticsScreen {
    SCHEDULE_EVENT_DETAIL
}
