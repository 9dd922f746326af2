/*
 * View ids of the card's two bottom buttons and their labels, held as constants; left and right
 * each have a button id and a text id.
 */
package app.base.ui.res;

import app.R;

/**
 * View ids of the double-button action card.
 */
public final class Ids {
    public static final int bottom_left_action_button = R.id.bottom_left_action_button;
    public static final int bottom_left_action_button_text = R.id.bottom_left_action_button_text;
    public static final int bottom_right_action_button = R.id.bottom_right_action_button;
    public static final int bottom_right_action_button_text = R.id.bottom_right_action_button_text;

    private Ids() {
    }
}
