/*
 * Re-exports text view ids of the app's R class as plain int constants, for finding a page's views
 * by id.
 */
package app.core.resources.ids;

import app.R;

/**
 * View ids of one carousel page: the large first-page texts and the compact ones.
 */
public final class ResourceIds {
    public static final int big_title = R.id.big_title;
    public static final int big_subtitle = R.id.big_subtitle;
    public static final int front_page_subtitle = R.id.front_page_subtitle;
    public static final int title_view = R.id.title_view;
    public static final int text_view = R.id.text_view;

    /**
     * Constants only; no instances.
     */
    private ResourceIds() {
    }
}
