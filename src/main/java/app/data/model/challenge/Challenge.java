/*
 * Holds one challenge's id, name and joined flag, built directly or from API JSON. equals and
 * hashCode use only the id, so it works as a set or map key across lists.
 */
package app.data.model.challenge;

import org.json.JSONObject;

/**
 * A challenge of the club; the same challenge (by id) is equal whatever list it came from.
 */
public class Challenge {
    public final long id;
    public final String name;
    public final boolean joined;

    public Challenge(long id, String name, boolean joined) {
        this.id = id;
        this.name = name;
        this.joined = joined;
    }

    /** A challenge from the API's JSON; the id is in challenge_id. */
    public static Challenge fromJson(JSONObject json) {
        // Missing fields take the org.json defaults: id 0, empty name and joined false.
        return new Challenge(json.optLong("challenge_id"), json.optString("name"), json.optBoolean("joined"));
    }

    @Override
    public boolean equals(Object o) {
        // Name and joined are ignored, so copies that differ in joined state still compare equal.
        return o instanceof Challenge && ((Challenge) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "Challenge(id=" + id + ", name=" + name + ")";
    }
}
