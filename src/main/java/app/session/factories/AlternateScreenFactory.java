/*
 * ScreenFactory variant that pairs AlternateEngine with AlternateRules under Mode.ONE.
 */
package app.session.factories;

import app.session.flavor.mode.Mode;
import app.session.flavor.screen.alternate.AlternateEngine;
import app.session.flavor.screen.alternate.AlternateRules;
import app.session.flavor.screen.api.engine.Engine;
import app.session.flavor.screen.api.rules.Rules;

public class AlternateScreenFactory extends ScreenFactory {

    /**
     * Each call builds a new engine with nothing cached, so two calls return two distinct
     * instances.
     */
    @Override
    public Engine createEngine() {
        return new AlternateEngine();
    }

    @Override
    public Rules createRules() {
        return new AlternateRules();
    }

    @Override
    public Mode getMode() {
        return Mode.ONE;
    }
}
