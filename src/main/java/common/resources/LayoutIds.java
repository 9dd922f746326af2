/*
 * Copies three row layout IDs from the app's R.layout into public static fields of the same names;
 * there is no other code.
 */
package common.resources;

import app.R;

/**
 * Layout resource identifiers of the graph selector's rows.
 */
public final class LayoutIds {

  public static final int view_holder_body_metrics_divider_item = R.layout.view_holder_body_metrics_divider_item;
  public static final int view_holder_body_metrics_header_item = R.layout.view_holder_body_metrics_header_item;
  public static final int view_holder_body_metrics_list_item = R.layout.view_holder_body_metrics_list_item;
}
