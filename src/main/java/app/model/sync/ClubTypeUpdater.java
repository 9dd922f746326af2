/*
 * Reads and writes per-type sync points in the app's shared preferences, keyed by
 * SyncType.getKey(). Writes use apply(), so they are visible in memory at once and reach disk
 * later. A stored 0 and a missing key read the same, because every read defaults to 0. idOf turns
 * the stored milliseconds into the seconds a request sends.
 */
package app.model.sync;

import app.measure.Timestamp;
import app.sync2.SyncType;

import static platform.app.common.BaseApplication.AppContext;

/**
 * Keeps each club type's last sync point (in milliseconds) in the app's preferences.
 */
public final class ClubTypeUpdater {

    /**
     * Sets the type's sync point back to 0, so its next sync fetches everything again.
     */
    public static void update(SyncType clubType) {
        AppContext.preferences.edit().putLong(clubType.getKey(), 0L).apply();
    }

    /** Stores the type's sync point. */
    public static void update(SyncType clubType, Timestamp timestamp) {
        AppContext.preferences.edit().putLong(clubType.getKey(), timestamp.getMillis()).apply();
    }

    /** Forgets the type's sync point, which then reads as 0. */
    public static void reset(SyncType clubType) {
        AppContext.preferences.edit().remove(clubType.getKey()).apply();
    }

    /** The type's last sync point; 0 when it never synced. */
    public static Timestamp timestampFor(SyncType clubType) {
        return Timestamp.Companion.ofMillis(AppContext.preferences.getLong(clubType.getKey(), 0L));
    }

    /** The type's last sync point for one club, as ClubTimestampAction stores it. */
    public static Timestamp timestampForClub(SyncType clubType, long clubId) {
        // Per-club points live under the type's key plus ".club_id." and the id, so key k with
        // club 12 reads k.club_id.12. It falls back to 0 like the type's own point.
        return Timestamp.Companion.ofMillis(AppContext.preferences.getLong(clubType.getKey() + ".club_id." + clubId, 0L));
    }

    /** The type's last sync point in seconds, as the API's sync_from takes it. */
    public static SyncPoint idOf(SyncType clubType) {
        // A type that never synced, or was set back or reset, yields id 0.
        return new SyncPoint(timestampFor(clubType).getSeconds());
    }

    /** A sync point as the id a request sends. */
    public static final class SyncPoint {
        public final long id;

        public SyncPoint(long id) {
            this.id = id;
        }
    }
}
