package app.session;

/**
 * Keeps the signed-in session; ApplicationModule's subclass supplies it.
 */
public interface SessionStore {
}
