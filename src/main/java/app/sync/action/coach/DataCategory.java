/*
 * The categories of coach-client data; each builds per-client preference keys by appending a user
 * id to its category key.
 */
package app.sync.action.coach;

import java.util.Locale;

/**
 * The kinds of a coach client's data that sync per client.
 */
public enum DataCategory {
    ACTIVITY,
    BODY_METRIC,
    PLAN_INSTANCE,
    FOOD_PLAN,
    CLUB_EVENT,
    MEDICAL_INFO;

    /** The preference key under which each client's sync point is kept, for example "coach_client.plan_instance". */
    public String getKey() {
        return "coach_client." + name().toLowerCase(Locale.ROOT);
    }

    /** The key of one client's sync point. */
    public String keyFor(long userId) {
        // For PLAN_INSTANCE and user 42, this gives "coach_client.plan_instance.42".
        return getKey() + "." + userId;
    }
}
