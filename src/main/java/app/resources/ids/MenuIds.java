/*
 * Integer constants, one per menu name, inlined at compile time into the classes that read them.
 * Values are distinct and ascend with gaps, from 2131623939 to 2131623975.
 */
package app.resources.ids;

public final class MenuIds {

    public static final int menu_activity_detail = 2131623939;
    public static final int menu_cancel = 2131623943;
    public static final int menu_done = 2131623955;
    public static final int menu_filter_equipment = 2131623958;
    public static final int menu_filter_muscle_groups = 2131623959;
    public static final int menu_progress_detail_edit_mode = 2131623966;
    public static final int menu_progress_overview = 2131623967;
    public static final int menu_training_details = 2131623972;
    public static final int menu_webview_options = 2131623975;
}
