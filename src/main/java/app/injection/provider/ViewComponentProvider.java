package app.injection.provider;

/** Provides view components; the Application assigns one before any is built. */
public interface ViewComponentProvider {
}
