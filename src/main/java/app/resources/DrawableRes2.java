/*
 * Re-exports the male and female gender icon drawable ids from R as constants.
 */
package app.resources;

import app.R;

/**
 * Drawable resource identifiers for the gender icons.
 */
public final class DrawableRes2 {

  public static final int gender_icon_male = R.drawable.gender_icon_male;

  public static final int gender_icon_female = R.drawable.gender_icon_female;
}
