package app.session.flavor.screen.standard;

import app.session.flavor.screen.api.rules.Rules;

/**
 * The rules of the standard screen set.
 */
public class DefaultRules implements Rules {
}
