package app.sync2.task;

/**
 * Base of the sync tasks SyncManager runs; each task offers its own sync Single.
 */
public abstract class BaseSyncTask {
}
