/*
 * Re-exports the icon and thumbnail drawable ids of the activity sync sources. They are read from
 * the R class in app.resources rather than from app.R, so they resolve against that package's
 * resources.
 */
package app.resources.ids;

import app.resources.R;

/**
 * Icons of the activity sync sources.
 */
public final class DrawableRes {
  public static final int ic_google_fit = R.drawable.ic_google_fit;
  public static final int apple_health_icon_noborder = R.drawable.apple_health_icon_noborder;
  public static final int neo_health_one_thumb = R.drawable.neo_health_one_thumb;
  public static final int neo_health_go_thumb = R.drawable.neo_health_go_thumb;
  public static final int neo_health_onyx_thumb = R.drawable.neo_health_onyx_thumb;
  public static final int neo_health_pulse_thumb = R.drawable.neo_health_pulse_thumb;
}
