/*
 * Holds one schedule event as plain public fields that the detail screen reads. The server's state
 * is kept as the raw string and only turned into an EventState when getState is called.
 */
package app.android.client.structure.domain.model.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.activitydefinition.ActivityDefinition;
import app.android.common.structure.domain.model.photo.Photo;
import app.measure.Timestamp;
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor;

/** One event of a club's schedule with the user's booking, as the detail screen shows it. */
public class EventDetail {
    public String id;
    public String name;
    public String subtitle;
    public String description;
    public String location;
    public Timestamp startTime;
    public Timestamp endTime;
    public Photo photo;
    public ActivityDefinition activityDefinition;
    public Booking booking;
    public boolean isOnWaitingList;
    public Boolean isFull;
    public Integer maxParticipants;
    public int participantCount;
    public Number capacity;
    public String capacityText;
    /**
     * Starts empty rather than null, so callers can iterate over it without a check.
     */
    public List<Instructor> instructors = new ArrayList<>();
    public boolean isCovidRequired;
    /** The state name the server gives, such as "bookable" or "booked". */
    public String state;

    /** The state the server gave; an unknown or missing one counts as not bookable. */
    public EventState getState() {
        try {
            // Upper-casing with Locale.US keeps the match stable on devices whose locale changes
            // letters, such as Turkish, so "booked" becomes BOOKED. A null state throws
            // NullPointerException and an unknown name throws IllegalArgumentException; the catch
            // below handles both.
            return EventState.valueOf(state.toUpperCase(Locale.US));
        } catch (RuntimeException e) {
            return EventState.NOT_BOOKABLE;
        }
    }

    /** The user's booking: confirmed or not, and its text. */
    public static class Booking {
        public boolean confirmed;
        public String text;
    }
}
