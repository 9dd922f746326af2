/*
 * One-value enum: the only action on a schedule event is booking.
 */
package app.history.browser;

/** What the user did with a schedule event. */
public enum EventAction {
    EVENT_BOOKED
}
