package app.session.flavor.screen.alternate;

import app.session.flavor.screen.api.rules.Rules;

/**
 * The rules of the alternate screen set.
 */
public class AlternateRules implements Rules {
}
