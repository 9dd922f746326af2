/*
 * Re-exports a layout id of the app's R class as a constant in this package.
 */
package app.core.resources.common;

import app.R;

/**
 * Layout of a bottom menu item.
 */
public final class LayoutIds {
    public static final int widget_bottom_menu_item = R.layout.widget_bottom_menu_item;

    private LayoutIds() {
    }
}
