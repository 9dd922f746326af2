package app.sync2;

/**
 * Common interface for the sync types published on the SyncBus.
 */
public interface SyncType {
}
