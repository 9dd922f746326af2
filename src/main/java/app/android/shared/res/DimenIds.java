/*
 * Resource ids of the card and button dimensions, held as constants so shared code can name them
 * through this class; the private constructor keeps it from being instantiated.
 */
package app.android.shared.res;

import app.R;

/**
 * Dimensions of the base card and the rounded button.
 */
public final class DimenIds {
    public static final int base_card_action_card_tanslation_y = R.dimen.base_card_action_card_tanslation_y;
    public static final int content_spacing = R.dimen.content_spacing;
    public static final int keyline1 = R.dimen.keyline1;
    public static final int rounded_button_corner_radius = R.dimen.rounded_button_corner_radius;

    private DimenIds() {
    }
}
