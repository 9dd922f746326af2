package app.res;

import app.R;

/**
 * View ids of the access screen's input fields and the workout editor's day cells.
 */
public final class ViewIds {
    public static final int email = R.id.email;
    public static final int password = R.id.password;
    public static final int navigation_list = R.id.navigation_list;
    public static final int navigation_button = R.id.navigation_button;
    public static final int color_background = R.id.color_background;
    public static final int container = R.id.container;
    public static final int number = R.id.number;

    private ViewIds() {
    }
}
