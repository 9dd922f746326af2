/*
 * Integer constants, one per string name, with no behavior. Being compile-time constants, they are
 * copied into the classes that read them, so changing one needs those classes recompiled. Values
 * are distinct and ascend in declaration order.
 */
package app.resources.ids;

public final class StringIds {

  public static final int activity_only_text = 2131755009;

  public static final int add_activities = 2131755010;

  public static final int body_metric_delete_confirm =
      2131755011;

  /**
   * The eight duration_ entries take consecutive values 2131755020 through 2131755027.
   */
  public static final int duration_hours = 2131755020;

  public static final int duration_hours_short = 2131755021;

  public static final int duration_minutes = 2131755022;

  public static final int duration_minutes_only_text =
      2131755023;

  public static final int duration_minutes_short = 2131755024;

  public static final int duration_seconds = 2131755025;

  public static final int duration_seconds_short = 2131755026;

  public static final int duration_years = 2131755027;

  public static final int month = 2131755029;

  public static final int over_the_last_month = 2131755032;

  public static final int over_the_last_year = 2131755033;

  public static final int sets = 2131755036;

  public static final int sets_only_text = 2131755037;

  public static final int steps_only_text = 2131755041;

  public static final int x_reps = 2131755048;

  public static final int year = 2131755049;
}
