/*
 * Copies a resource id into a constant; the private constructor keeps the class from being
 * instantiated.
 */
package app.modules.shared.resources.ids;

import app.R;

/**
 * View ids of list rows.
 */
public final class ListItemIds {
    public static final int linked_activities_checkbox = R.id.linked_activities_checkbox;

    private ListItemIds() {
    }
}
