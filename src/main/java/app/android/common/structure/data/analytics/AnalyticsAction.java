/*
 * Names the join actions that AnalyticsInteractor logs.
 */
package app.android.common.structure.data.analytics;

/** An action the user took that analytics records. */
public enum AnalyticsAction {
    ACTION_JOIN_CLASS,
    ACTION_JOIN_WAITINGLIST_CLASS
}
