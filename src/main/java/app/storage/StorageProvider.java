package app.storage;

/**
 * Gives access to the app's stored files; ApplicationModule's subclass supplies it.
 */
public interface StorageProvider {
}
