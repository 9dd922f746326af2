/*
 * Holds one parsed credit history row as immutable public fields, built directly or from the API's
 * JSON through fromJson.
 */
package app.credithistory.model;

import org.json.JSONObject;

import app.measure.Timestamp;

/**
 * One change of a member's credits: what it was for, by how much (or unlimited), how many remain
 * and when.
 */
public final class CreditHistoryItem {
    public final String name;
    public final String note;
    public final int change;
    public final int remaining;
    public final boolean unlimited;
    public final Timestamp timestamp;

    public CreditHistoryItem(String name, String note, int change, int remaining, boolean unlimited, Timestamp timestamp) {
        this.name = name;
        this.note = note;
        this.change = change;
        this.remaining = remaining;
        this.unlimited = unlimited;
        this.timestamp = timestamp;
    }

    /** A row as the credit history API sends it (timestamp in seconds). */
    public static CreditHistoryItem fromJson(JSONObject json) {
        // The opt readers return defaults for missing keys (0, false), so an incomplete row still
        // parses rather than throwing; a missing timestamp becomes second 0.
        return new CreditHistoryItem(json.optString("name"), json.optString("note"), json.optInt("change"),
                json.optInt("remaining"), json.optBoolean("unlimited"), Timestamp.Companion.ofSeconds(json.optLong("timestamp")));
    }
}
