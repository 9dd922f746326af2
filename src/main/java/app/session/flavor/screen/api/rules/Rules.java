package app.session.flavor.screen.api.rules;

/**
 * The rules half of a screen set that a ScreenFactory builds.
 */
public interface Rules {
}
