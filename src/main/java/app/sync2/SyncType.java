package app.sync2;

/**
 * Common interface for the sync types published on the SyncBus.
 */
public interface SyncType {
    /** The preference key the type's last sync point is kept under. */
    String getKey();
}
