/*
 * Gives schedule calls the ApiClient held by the ApiRequester base, together with a parser for
 * event-detail answers. The parser is a public field created once per requester.
 */
package app.android.client.structure.domain.api.schedule.requester;

import app.android.client.structure.domain.api.schedule.parser.EventDetailApiResponseParser;
import app.android.common.structure.data.api.ApiClient;
import app.android.common.structure.data.api.requester.ApiRequester;

/** Sends the schedule's requests: event details and joins. */
public class ScheduleRequester extends ApiRequester {
    public EventDetailApiResponseParser eventDetailApiResponseParser = new EventDetailApiResponseParser();

    public ScheduleRequester(ApiClient apiClient) {
        super(apiClient);
    }
}
