/*
 * Gives the base card's view ids, including the promotion stub and its image and text, as
 * constants that shared code finds views with; the private constructor keeps the class from being
 * instantiated.
 */
package app.android.shared.res;

import app.R;

/**
 * View ids of the base card.
 */
public final class ResourceIds {
    public static final int card = R.id.card;
    public static final int card_title = R.id.card_title;
    public static final int content = R.id.content;
    public static final int promotion_content_image = R.id.promotion_content_image;
    public static final int promotion_content_text = R.id.promotion_content_text;
    public static final int promotion_stub = R.id.promotion_stub;
    public static final int root_view = R.id.root_view;
    public static final int top_action_text = R.id.top_action_text;
    public static final int top_button = R.id.top_button;

    private ResourceIds() {
    }
}
