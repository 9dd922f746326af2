/*
 * Copies four R.id values into public static fields that keep their names.
 */
package common.resources;

import app.R;

/**
 * View identifiers of the graph selector's rows.
 */
public final class ResourceIds {

  public static final int checkbox = R.id.checkbox;
  public static final int pro_label = R.id.pro_label;
  public static final int metrics_name = R.id.metrics_name;
  public static final int drag_icon = R.id.drag_icon;
}
