/*
 * Holds a resource id, not the flag's value; the boolean itself is read from resources with this
 * id.
 */
package app.common.shared.values;

import app.R;

/**
 * Boolean resource identifiers that switch app features on.
 */
public final class FeatureIds {

  public static final int has_coaching_features = R.bool.has_coaching_features;
}
