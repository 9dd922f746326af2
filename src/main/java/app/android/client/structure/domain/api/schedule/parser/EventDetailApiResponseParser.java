/*
 * Turns an API response's JSON into EventDetail objects: call reads the result array, and parse
 * fills one event from each entry. Missing required keys throw, while missing optional keys fall
 * back to null, false, 0 or no instructors.
 */
package app.android.client.structure.domain.api.schedule.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.android.client.structure.domain.model.event.EventDetail;
import app.android.common.structure.data.api.response.ApiResponse;
import app.android.common.structure.domain.model.photo.Photo;
import app.measure.Timestamp;
import rx.functions.Func1;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;

/** The events in an answer's result (a list); times come in seconds. */
public class EventDetailApiResponseParser implements Func1<ApiResponse, List<EventDetail>> {

    @Override
    public List<EventDetail> call(ApiResponse response) {
        // Any JSON error, in the array or in a single event, fails the whole list with an
        // IllegalStateException.
        try {
            JSONArray result = new JSONObject(response.data).getJSONArray("result");
            List<EventDetail> events = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                events.add(parse(result.getJSONObject(i)));
            }
            return events;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static EventDetail parse(JSONObject json) throws JSONException {
        EventDetail event = new EventDetail();
        // Falls back to guid, and to "" when neither key is present.
        event.id = json.optString("event_id", json.optString("guid"));
        event.name = json.optString("name", null);
        event.subtitle = json.optString("subtitle", null);
        event.description = json.optString("description", null);
        event.location = json.optString("location", null);
        // start and end are required; if either is missing, the parse throws.
        event.startTime = new Timestamp(json.getLong("start"), TimeUnit.SECONDS);
        event.endTime = new Timestamp(json.getLong("end"), TimeUnit.SECONDS);
        // With no photo key, the photo stays null.
        event.photo = json.has("photo") ? new Photo(json.getString("photo")) : null;
        JSONObject booking = json.optJSONObject("booking");
        if (booking != null) {
            event.booking = new EventDetail.Booking();
            // A booking without confirmed reads as not confirmed; with no booking object, booking
            // is left as EventDetail created it.
            event.booking.confirmed = booking.optBoolean("confirmed");
            event.booking.text = booking.optString("text", null);
        }
        event.isOnWaitingList = json.optBoolean("on_waiting_list");
        // null rather than false when the key is absent, so unknown stays distinct from not full.
        event.isFull = json.has("full") ? json.getBoolean("full") : null;
        // Missing limits give null rather than 0, while participant_count below defaults to 0.
        event.maxParticipants = json.has("max_participants") ? json.getInt("max_participants") : null;
        event.participantCount = json.optInt("participant_count");
        event.capacity = json.has("capacity") ? json.getInt("capacity") : null;
        event.capacityText = json.optString("capacity_text", null);
        JSONArray instructors = json.optJSONArray("instructors");
        // A missing instructors array adds no instructors; the null check runs before every index.
        for (int i = 0; instructors != null && i < instructors.length(); i++) {
            JSONObject instructor = instructors.getJSONObject(i);
            // Each instructor needs an id; a missing name becomes "".
            event.instructors.add(new Instructor(instructor.getInt("id"), instructor.optString("name")));
        }
        event.isCovidRequired = json.optBoolean("covid_required");
        event.state = json.optString("state", null);
        return event;
    }
}
