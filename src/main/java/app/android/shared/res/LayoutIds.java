/*
 * Holds the base card's layout id as a constant; never instantiated.
 */
package app.android.shared.res;

import app.R;

/**
 * Layout of the base card.
 */
public final class LayoutIds {
    public static final int widget_base_card = R.layout.widget_base_card;

    private LayoutIds() {
    }
}
