/*
 * ScreenFactory variant that pairs DefaultEngine with DefaultRules under Mode.GO.
 */
package app.session.factories;

import app.session.flavor.mode.Mode;
import app.session.flavor.screen.api.engine.Engine;
import app.session.flavor.screen.api.rules.Rules;
import app.session.flavor.screen.standard.DefaultEngine;
import app.session.flavor.screen.standard.DefaultRules;

public class DefaultScreenFactory extends ScreenFactory {

    /**
     * A fresh engine is created on every call; nothing is cached, so repeated calls never share an
     * instance.
     */
    @Override
    public Engine createEngine() {
        return new DefaultEngine();
    }

    @Override
    public Rules createRules() {
        return new DefaultRules();
    }

    @Override
    public Mode getMode() {
        return Mode.GO;
    }
}
