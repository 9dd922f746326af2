/*
 * Re-exports view ids from R as constants, among them the email and password fields and several
 * list, button, text and container ids. The private constructor blocks instances.
 */
package app.res;

import app.R;

/**
 * View ids of the access screen's input fields and the workout editor's day cells.
 */
public final class ViewIds {
    /**
     * Each value equals the R.id field of the same name, so every layout that declares this id
     * name shares it.
     */
    public static final int email = R.id.email;
    public static final int password = R.id.password;
    public static final int navigation_list = R.id.navigation_list;
    public static final int navigation_button = R.id.navigation_button;
    public static final int change = R.id.change;
    public static final int update_text = R.id.update_text;
    public static final int name = R.id.name;
    public static final int note = R.id.note;
    public static final int color_background = R.id.color_background;
    public static final int container = R.id.container;
    public static final int number = R.id.number;

    private ViewIds() {
    }
}
