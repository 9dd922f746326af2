package app.res;

import app.R;

/**
 * View ids of the access screen's input fields.
 */
public final class ViewIds {
    public static final int email = R.id.email;
    public static final int password = R.id.password;
    public static final int navigation_list = R.id.navigation_list;
    public static final int navigation_button = R.id.navigation_button;

    private ViewIds() {
    }
}
