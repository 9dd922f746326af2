/*
 * Abstract factory in which each subclass supplies the Engine, Rules and Mode that go together for
 * one screen flavor.
 */
package app.session.factories;

import app.session.flavor.mode.Mode;
import app.session.flavor.screen.api.engine.Engine;
import app.session.flavor.screen.api.rules.Rules;

public abstract class ScreenFactory {

    public abstract Engine createEngine();
    public abstract Rules createRules();
    public abstract Mode getMode();
}
