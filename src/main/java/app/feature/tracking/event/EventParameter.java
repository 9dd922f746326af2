/*
 * Names the parameter keys attached to analytics events. AnalyticsTracker stores each value in the
 * event Bundle under the constant's parameterName, e.g. SOURCE becomes "source".
 */
package app.feature.tracking.event;

public enum EventParameter {
    SCREEN_NAME("screen_name"), CONTENT_TYPE("content_type"), CONTENT_NAME("content_name"), CONTENT_ID(
            "content_id"), INSTRUCTOR_ID("instructor_id"), METHOD("method"), TARGET_LINK("target_link"), TARGET_SCREEN(
            "target_screen"), SOURCE("source"), VIEW_MODE("view_mode"), DURATION("duration"), SEARCH_QUERY(
            "search_query"), FILTER("filter");

    /**
     * This string, not the constant name, is the Bundle key.
     */
    public final String parameterName;

    private EventParameter(String parameterName) {
        this.parameterName = parameterName;
    }

    public final String getParameterName() {
        return this.parameterName;
    }
}
