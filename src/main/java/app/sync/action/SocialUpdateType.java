/*
 * Its keys use the same "timestamp." prefix as ClubType's, so a constant name present in both
 * enums would map to one stored key.
 */
package app.sync.action;

import java.util.Locale;

import app.sync2.SyncType;

/**
 * The social data that syncs on its own; each keeps its last sync point under its key.
 */
public enum SocialUpdateType implements SyncType {
    SOCIAL_UPDATES,
    NOTIFICATION;

    /** The preference key, for example "timestamp.notification" for NOTIFICATION. */
    @Override
    public String getKey() {
        return "timestamp." + name().toLowerCase(Locale.ROOT);
    }
}
