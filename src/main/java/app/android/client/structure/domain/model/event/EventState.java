/*
 * The booking states an event can have. EventDetail.getState maps the server's lower-case names
 * onto them and treats unknown names as NOT_BOOKABLE.
 */
package app.android.client.structure.domain.model.event;

/**
 * Where the user stands with an event, as the server gives it. The order counts: the detail
 * screen hides the join button for BOOKED, ON_WAITING_LIST, CLOSED, STARTED and CANCELLED.
 */
public enum EventState {
    BOOKABLE,
    FULL,
    NOT_BOOKABLE,
    WAITING_LIST,
    REBOOKABLE,
    BOOKED,
    ON_WAITING_LIST,
    LAST_SPOTS,
    CLOSED,
    STARTED,
    CANCELLED
}
