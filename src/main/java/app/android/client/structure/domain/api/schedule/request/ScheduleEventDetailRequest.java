/*
 * Builds the relative GET path for one event of a club; ApiClient puts the base URL in front of
 * it. The time range becomes a query only when both bounds are present.
 */
package app.android.client.structure.domain.api.schedule.request;

import app.android.common.structure.data.api.request.ApiRequest;

/** The club's event with the guid; from and to (seconds) narrow the listing when given. */
public class ScheduleEventDetailRequest extends ApiRequest {
    private final long clubId;
    private final Long from;
    private final Long to;
    private final String eventGuid;

    public ScheduleEventDetailRequest(long clubId, Long from, Long to, String eventGuid) {
        this.clubId = clubId;
        this.from = from;
        this.to = to;
        this.eventGuid = eventGuid;
    }

    @Override
    public String getUrl() {
        String url = "club/" + clubId + "/event/" + eventGuid;
        // A single bound is dropped: with from=100 and to=null the path stays club/7/event/abc
        // with no query.
        if (from != null && to != null) {
            url += "?from=" + from + "&to=" + to;
        }
        return url;
    }
}
