/*
 * Holds one display-name string id for each sync source whose icon DrawableRes holds. Like
 * DrawableRes, it reads them from app.resources.R.
 */
package app.resources.ids;

import app.resources.R;

/**
 * Names of the activity sync sources.
 */
public final class StringRes {
  public static final int google_fit_name = R.string.google_fit_name;
  public static final int apple_health_name = R.string.apple_health_name;
  public static final int neo_health_one_name = R.string.neo_health_one_name;
  public static final int neo_health_go_name = R.string.neo_health_go_name;
  public static final int neo_health_onyx_name = R.string.neo_health_onyx_name;
  public static final int neo_health_pulse_name = R.string.neo_health_pulse_name;
}
