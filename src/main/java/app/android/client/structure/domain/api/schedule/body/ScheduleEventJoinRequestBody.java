/*
 * Holds the note of a join request and turns it into the request's JSON body.
 */
package app.android.client.structure.domain.api.schedule.body;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of a join: an optional note to the club; with mask bit 1 set it is left out (Kotlin default form). */
public class ScheduleEventJoinRequestBody {
    public final String note;

    public ScheduleEventJoinRequestBody(String note, int mask, Object marker) {
        // Any odd mask drops the note that was passed in.
        this.note = (mask & 1) != 0 ? null : note;
    }

    public JSONObject toJson() {
        try {
            // With no note the body is {}; otherwise it is {"note": ...}.
            return note == null ? new JSONObject() : new JSONObject().put("note", note);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
