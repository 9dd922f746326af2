package app.res;

import app.R;

/**
 * Layout ids.
 */
public final class LayoutIds {
    public static final int fragment_bread_crumb = R.layout.fragment_bread_crumb;
    public static final int dialog_end_user_become_pro = R.layout.dialog_end_user_become_pro;

    private LayoutIds() {
    }
}
