/*
 * Writes each screen view and each action as one Crashlytics log line: the enum name, then the
 * property map's contents.
 */
package app.android.common.structure.data.analytics;

import com.crashlytics.android.Crashlytics;

/** Records screen views and actions; analytics itself is a stand-in, so each record is logged. */
public class AnalyticsInteractor {

    public void logAction(AnalyticsAction action, AnalyticsProperties properties) {
        // The properties argument must be non-null, because its map is read directly.
        Crashlytics.log("analytics action " + action + " " + properties.values);
    }

    public void logScreenView(AnalyticsScreen screen, AnalyticsProperties properties) {
        Crashlytics.log("analytics screen " + screen + " " + properties.values);
    }
}
