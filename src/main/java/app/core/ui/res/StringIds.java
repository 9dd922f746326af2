/*
 * Re-exports unit name string ids of the app's R class as plain int constants.
 */
package app.core.ui.res;

import app.R;

/**
 * String resource identifiers for the unit names.
 */
public final class StringIds {

  /**
   * Metric and imperial names come in pairs for distance, weight and speed.
   */
  public static final int distance_unit_metric = R.string.distance_unit_metric;

  public static final int distance_unit_imperial = R.string.distance_unit_imperial;

  /**
   * cm and inch are the matching pair for short lengths.
   */
  public static final int cm = R.string.cm;

  public static final int inch = R.string.inch;

  public static final int weight_unit_metric = R.string.weight_unit_metric;

  public static final int weight_unit_imperial = R.string.weight_unit_imperial;

  public static final int speed_unit_metric = R.string.speed_unit_metric;

  public static final int speed_unit_imperial = R.string.speed_unit_imperial;
}
