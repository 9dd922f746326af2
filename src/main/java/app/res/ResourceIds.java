package app.res;

import app.R;

/**
 * View ids.
 */
public final class ResourceIds {
    public static final int scroll_view = R.id.scroll_view;
    public static final int content = R.id.content;
    public static final int page_title = R.id.page_title;
    public static final int become_pro_button = R.id.become_pro_button;
    public static final int cancel_button = R.id.cancel_button;
    public static final int become_pro_message = R.id.become_pro_message;
    public static final int become_pro_background = R.id.become_pro_background;

    private ResourceIds() {
    }
}
