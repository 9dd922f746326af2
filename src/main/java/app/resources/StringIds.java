/*
 * Holds the male and female string ids from R; app.res has a class of the same name.
 */
package app.resources;

import app.R;

/**
 * String resource identifiers for the gender names.
 */
public final class StringIds {

  public static final int male = R.string.male;

  public static final int female = R.string.female;
}
