/*
 * Describes the POST that joins a club's event. ApiClient puts the base URL in front of getUrl
 * and, because this is a JsonApiRequest, sends getBody's JSON as the payload.
 */
package app.android.client.structure.domain.api.schedule.request;

import org.json.JSONObject;

import app.android.client.structure.domain.api.schedule.body.ScheduleEventJoinRequestBody;
import app.android.common.structure.data.api.request.JsonApiRequest;

/** Books the user on the club's event (or on its waiting list when it is full). */
public class ScheduleEventJoinRequest extends JsonApiRequest {
    private final String eventGuid;
    private final long clubId;
    private final ScheduleEventJoinRequestBody body;

    public ScheduleEventJoinRequest(String eventGuid, long clubId, ScheduleEventJoinRequestBody body) {
        this.eventGuid = eventGuid;
        this.clubId = clubId;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return "club/" + clubId + "/event/" + eventGuid + "/join";
    }

    @Override
    public JSONObject getBody() {
        // Delegates to the body's toJson, so the payload reflects the body as it stands when
        // ApiClient runs the request.
        return body.toJson();
    }
}
