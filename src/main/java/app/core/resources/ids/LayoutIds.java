/*
 * Re-exports a layout id of the app's R class as a constant in this package.
 */
package app.core.resources.ids;

import app.R;

/**
 * Layout of one carousel page's texts.
 */
public final class LayoutIds {
    public static final int fragment_access_text = R.layout.fragment_access_text;

    private LayoutIds() {
    }
}
