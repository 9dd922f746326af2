/*
 * Keys of the AnalyticsProperties map that goes with a logged action or screen view.
 */
package app.android.common.structure.data.analytics;

/** A named property sent with an analytics event. */
public enum AnalyticsParameter {
    CONTENT_NAME,
    CONTENT_ID,
    INSTRUCTOR_ID
}
