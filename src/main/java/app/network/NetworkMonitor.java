package app.network;

/**
 * Tells whether the device is online; ApplicationModule's subclass supplies it.
 */
public interface NetworkMonitor {
}
