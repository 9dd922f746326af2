/*
 * Re-exports view ids of the app's R class as constants, for finding the item's clickable area,
 * icon and label.
 */
package app.core.resources.common;

import app.R;

/**
 * View ids of a bottom menu item.
 */
public final class ResourceIds {
    public static final int item_clickable = R.id.item_clickable;
    public static final int icon = R.id.icon;
    public static final int label = R.id.label;

    private ResourceIds() {
    }
}
