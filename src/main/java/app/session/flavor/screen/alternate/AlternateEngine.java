package app.session.flavor.screen.alternate;

import app.session.flavor.screen.api.engine.Engine;

/**
 * The engine of the alternate screen set.
 */
public class AlternateEngine implements Engine {
}
