/*
 * Holds the double-button action card's layout id; the class is never instantiated.
 */
package app.base.ui.res;

import app.R;

/**
 * Layout of the double-button action card.
 */
public final class Layouts {
    public static final int widget_double_button_action_card = R.layout.widget_double_button_action_card;

    private Layouts() {
    }
}
