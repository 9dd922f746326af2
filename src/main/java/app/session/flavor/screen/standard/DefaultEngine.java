package app.session.flavor.screen.standard;

import app.session.flavor.screen.api.engine.Engine;

/**
 * The engine of the standard screen set.
 */
public class DefaultEngine implements Engine {
}
