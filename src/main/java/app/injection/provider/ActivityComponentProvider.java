package app.injection.provider;

/** Provides activity components; the Application assigns one before any is built. */
public interface ActivityComponentProvider {
}
