package app.session.flavor.screen.api.engine;

/**
 * The engine half of a screen set that a ScreenFactory builds.
 */
public interface Engine {
}
