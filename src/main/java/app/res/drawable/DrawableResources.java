/*
 * Names a fixed set of int identifiers as public static final fields of one final class, so other
 * code can use a field name instead of a raw number. The class has no methods and no instance
 * state, and its only executable code is the static block at the end. Most fields have constant
 * initializers and are compile-time constants. Eight are blank finals that get their values from
 * that static block. Fields are declared in character order of their names, and their values are
 * distinct and rise in that same order, with numeric gaps between some neighbours.
 */
package app.res.drawable;

/**
 * Only static members are declared, so every value is read through the class name and an instance
 * would carry nothing. Because the class is final, DrawableResources.fab_add and similar
 * references always resolve to the declarations written here.
 */
public final class DrawableResources {
    /**
     * A field with a literal initializer like this one is a constant variable under Java's rules.
     * The compiler copies 2131230747 into every class that reads abc_ab_share_pack_mtrl_alpha, and
     * such a read does not trigger initialization of this class. A changed value therefore reaches
     * only callers that are recompiled against the new class file. These fields can also serve as
     * switch case labels, which the eight blank finals further down cannot.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230747;
    public static final int abc_action_bar_item_background_material = 2131230748;
    public static final int abc_btn_borderless_material = 2131230749;
    public static final int abc_btn_check_material = 2131230750;
    public static final int abc_btn_check_material_anim = 2131230751;
    /**
     * Names differing only in a numeric suffix sort by that suffix as text, so _000 at 2131230752
     * precedes _015 at 2131230753. This works here because the suffixes have equal width.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230752;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230753;
    public static final int abc_btn_colored_material = 2131230754;
    public static final int abc_btn_default_mtrl_shape = 2131230755;
    public static final int abc_btn_radio_material = 2131230756;
    public static final int abc_btn_radio_material_anim = 2131230757;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230758;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230759;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230760;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230761;
    public static final int abc_cab_background_internal_bg = 2131230762;
    public static final int abc_cab_background_top_material = 2131230763;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230764;
    public static final int abc_control_background_material = 2131230765;
    public static final int abc_dialog_material_background = 2131230766;
    public static final int abc_edit_text_material = 2131230767;
    public static final int abc_ic_ab_back_material = 2131230768;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230769;
    public static final int abc_ic_clear_material = 2131230770;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230771;
    public static final int abc_ic_go_search_api_material = 2131230772;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230773;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230774;
    public static final int abc_ic_menu_overflow_material = 2131230775;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230776;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230777;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230778;
    public static final int abc_ic_search_api_material = 2131230779;
    public static final int abc_ic_star_black_16dp = 2131230780;
    public static final int abc_ic_star_black_36dp = 2131230781;
    public static final int abc_ic_star_black_48dp = 2131230782;
    public static final int abc_ic_star_half_black_16dp = 2131230783;
    public static final int abc_ic_star_half_black_36dp = 2131230784;
    public static final int abc_ic_star_half_black_48dp = 2131230785;
    public static final int abc_ic_voice_search_api_material = 2131230786;
    public static final int abc_item_background_holo_dark = 2131230787;
    public static final int abc_item_background_holo_light = 2131230788;
    public static final int abc_list_divider_material = 2131230789;
    public static final int abc_list_divider_mtrl_alpha = 2131230790;
    public static final int abc_list_focused_holo = 2131230791;
    public static final int abc_list_longpressed_holo = 2131230792;
    public static final int abc_list_pressed_holo_dark = 2131230793;
    public static final int abc_list_pressed_holo_light = 2131230794;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230795;
    public static final int abc_list_selector_background_transition_holo_light = 2131230796;
    public static final int abc_list_selector_disabled_holo_dark = 2131230797;
    public static final int abc_list_selector_disabled_holo_light = 2131230798;
    public static final int abc_list_selector_holo_dark = 2131230799;
    public static final int abc_list_selector_holo_light = 2131230800;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230801;
    public static final int abc_popup_background_mtrl_mult = 2131230802;
    public static final int abc_ratingbar_indicator_material = 2131230803;
    public static final int abc_ratingbar_material = 2131230804;
    public static final int abc_ratingbar_small_material = 2131230805;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230806;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230808;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230809;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230810;
    public static final int abc_seekbar_thumb_material = 2131230811;
    public static final int abc_seekbar_tick_mark_material = 2131230812;
    public static final int abc_seekbar_track_material = 2131230813;
    public static final int abc_spinner_mtrl_am_alpha = 2131230814;
    public static final int abc_spinner_textfield_background_material = 2131230815;
    public static final int abc_switch_thumb_material = 2131230816;
    public static final int abc_switch_track_mtrl_alpha = 2131230817;
    public static final int abc_tab_indicator_material = 2131230818;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230819;
    public static final int abc_text_cursor_material = 2131230820;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230821;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230822;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230823;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230824;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230825;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230826;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230827;
    public static final int abc_textfield_default_mtrl_alpha = 2131230828;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230829;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230830;
    public static final int abc_textfield_search_material = 2131230831;
    /**
     * The order is plain character order, so abc_vector_test at 2131230832 is followed by
     * app_fitness_logo at 2131230839. That jump of seven shows neighbouring values need not be
     * consecutive, so no field's value can be worked out from its neighbours.
     */
    public static final int abc_vector_test = 2131230832;
    public static final int app_fitness_logo = 2131230839;
    public static final int app_food_logo = 2131230840;
    public static final int arrow_dropdown = 2131230843;
    public static final int avd_hide_password = 2131230844;
    public static final int avd_show_password = 2131230845;
    public static final int become_pro_dialog_bg = 2131230859;
    public static final int bg_snackbar = 2131230862;
    public static final int btn_checkbox_checked_mtrl = 2131230867;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230868;
    public static final int btn_checkbox_unchecked_mtrl = 2131230869;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230870;
    public static final int btn_radio_off_mtrl = 2131230871;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230872;
    public static final int btn_radio_on_mtrl = 2131230873;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230874;
    public static final int callout_left_bottom = 2131230884;
    public static final int callout_left_top = 2131230885;
    public static final int callout_middle_bottom = 2131230886;
    public static final int callout_middle_top = 2131230887;
    public static final int callout_right_bottom = 2131230888;
    public static final int callout_right_top = 2131230889;
    /**
     * Names are compared character by character, not word by word. circle_filled_grey (2131230897)
     * therefore comes before circle_grey (2131230898), because f precedes g at the first point
     * where they differ.
     */
    public static final int circle_filled = 2131230896;
    public static final int circle_filled_grey = 2131230897;
    public static final int circle_grey = 2131230898;
    public static final int circle_white = 2131230899;
    public static final int coach_frontpage_overlay = 2131230908;
    /**
     * An underscore sorts before lowercase letters, so com_facebook_auth_dialog_background at
     * 2131230912 comes before common_full_open_on_phone at 2131230931. The whole com_facebook_ run
     * of 19 fields is numbered consecutively, 2131230912 through 2131230930.
     */
    public static final int com_facebook_auth_dialog_background = 2131230912;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230913;
    public static final int com_facebook_auth_dialog_header_background = 2131230914;
    public static final int com_facebook_button_background = 2131230915;
    public static final int com_facebook_button_icon = 2131230916;
    public static final int com_facebook_button_like_background = 2131230917;
    public static final int com_facebook_button_like_icon_selected = 2131230918;
    public static final int com_facebook_close = 2131230919;
    public static final int com_facebook_favicon_blue = 2131230920;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230921;
    public static final int com_facebook_profile_picture_blank_square = 2131230922;
    public static final int com_facebook_tooltip_black_background = 2131230923;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230924;
    public static final int com_facebook_tooltip_black_topnub = 2131230925;
    public static final int com_facebook_tooltip_black_xout = 2131230926;
    public static final int com_facebook_tooltip_blue_background = 2131230927;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230928;
    public static final int com_facebook_tooltip_blue_topnub = 2131230929;
    public static final int com_facebook_tooltip_blue_xout = 2131230930;
    /**
     * The common_ run continues without a break, 19 fields from 2131230931 through 2131230949. The
     * confetti_ fields then follow at 2131230950 through 2131230953.
     */
    public static final int common_full_open_on_phone = 2131230931;
    public static final int common_google_signin_btn_icon_dark = 2131230932;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230933;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230934;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230935;
    public static final int common_google_signin_btn_icon_disabled = 2131230936;
    public static final int common_google_signin_btn_icon_light = 2131230937;
    public static final int common_google_signin_btn_icon_light_focused = 2131230938;
    public static final int common_google_signin_btn_icon_light_normal = 2131230939;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230940;
    public static final int common_google_signin_btn_text_dark = 2131230941;
    public static final int common_google_signin_btn_text_dark_focused = 2131230942;
    public static final int common_google_signin_btn_text_dark_normal = 2131230943;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230944;
    public static final int common_google_signin_btn_text_disabled = 2131230945;
    public static final int common_google_signin_btn_text_light = 2131230946;
    public static final int common_google_signin_btn_text_light_focused = 2131230947;
    public static final int common_google_signin_btn_text_light_normal = 2131230948;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230949;
    public static final int confetti_circle = 2131230950;
    public static final int confetti_line = 2131230951;
    public static final int confetti_plus = 2131230952;
    public static final int confetti_stip = 2131230953;
    public static final int design_bottom_navigation_item_background = 2131230966;
    public static final int design_fab_background = 2131230967;
    public static final int design_ic_visibility = 2131230968;
    public static final int design_ic_visibility_off = 2131230969;
    public static final int design_password_eye = 2131230970;
    public static final int design_snackbar_background = 2131230971;
    public static final int edit_text_error_line = 2131230977;
    public static final int empty_indicator = 2131230978;
    public static final int exercise_icon_white = 2131230982;
    public static final int fab_add = 2131230983;
    public static final int filled_indicator = 2131230986;
    public static final int gender_icon_female = 2131230995;
    public static final int gender_icon_male = 2131230996;
    public static final int gender_selection_container = 2131230997;
    public static final int googleg_disabled_color_18 = 2131230998;
    public static final int googleg_standard_color_18 = 2131230999;
    public static final int gradient_button_ripple = 2131231000;
    public static final int i = 2131231003;
    public static final int ic_action_scan_qrcode = 2131231013;
    public static final int ic_add_black_24dp = 2131231054;
    public static final int ic_arc_reversed = 2131231059;
    public static final int ic_arrow_back_white_24dp = 2131231062;
    public static final int ic_arrow_down = 2131231063;
    public static final int ic_arrow_drop_down_black_24dp = 2131231064;
    public static final int ic_arrow_up = 2131231069;
    public static final int ic_birthday = 2131231073;
    public static final int ic_cab_done_holo_dark = 2131231081;
    public static final int ic_calories = 2131231093;
    public static final int ic_camera = 2131231095;
    public static final int ic_check = 2131231102;
    public static final int ic_chevron_right_black_24dp = 2131231106;
    public static final int ic_clear_white_24dp = 2131231110;
    public static final int ic_close_circle = 2131231115;
    public static final int ic_close_icon = 2131231116;
    public static final int ic_composition_icon = 2131231128;
    public static final int ic_connection_link = 2131231129;
    public static final int ic_delete_white_24dp = 2131231135;
    public static final int ic_diary_today = 2131231142;
    public static final int ic_drag_handle = 2131231147;
    public static final int ic_empty_state_progress = 2131231155;
    public static final int ic_facebook = 2131231158;
    public static final int ic_female_icon_active = 2131231162;
    public static final int ic_female_icon_inactive = 2131231163;
    public static final int ic_female_symbol = 2131231164;
    public static final int ic_group = 2131231180;
    public static final int ic_heart = 2131231185;
    public static final int ic_heart_black_24dp = 2131231186;
    public static final int ic_heart_outlined = 2131231187;
    public static final int ic_heart_white_24dp = 2131231190;
    public static final int ic_height = 2131231191;
    public static final int ic_infinity_outline_circle_icon = 2131231199;
    public static final int ic_info_filled = 2131231200;
    public static final int ic_level_1 = 2131231204;
    public static final int ic_level_2 = 2131231205;
    public static final int ic_level_3 = 2131231206;
    public static final int ic_location_filled = 2131231212;
    public static final int ic_lock = 2131231214;
    public static final int ic_lock_black_24dp = 2131231215;
    public static final int ic_male_icon_active = 2131231221;
    public static final int ic_male_icon_inactive = 2131231222;
    public static final int ic_male_symbol = 2131231223;
    public static final int ic_menu_app_workouts_white = 2131231238;
    public static final int ic_menu_moreoverflow_mtrl_alpha_grey = 2131231240;
    public static final int ic_minus_outline = 2131231245;
    public static final int ic_mode_edit_black_24dp = 2131231247;
    public static final int ic_mode_edit_white_24dp = 2131231248;
    public static final int ic_mtrl_checked_circle = 2131231251;
    public static final int ic_mtrl_chip_checked_black = 2131231252;
    public static final int ic_mtrl_chip_checked_circle = 2131231253;
    public static final int ic_mtrl_chip_close_circle = 2131231254;
    public static final int ic_no = 2131231255;
    public static final int ic_no_search_results = 2131231261;
    public static final int ic_notify = 2131231266;
    public static final int ic_notify_msg = 2131231267;
    public static final int ic_notify_sync = 2131231268;
    public static final int ic_play = 2131231287;
    public static final int ic_play_arrow_white_24dp = 2131231288;
    public static final int ic_plus = 2131231290;
    public static final int ic_plus_outline = 2131231291;
    public static final int ic_post_pencil = 2131231293;
    public static final int ic_pro_activities_icon = 2131231297;
    public static final int ic_pro_arc = 2131231298;
    public static final int ic_pro_background = 2131231299;
    public static final int ic_pro_background_stars = 2131231300;
    public static final int ic_pro_banner = 2131231301;
    public static final int ic_pro_banner_stars = 2131231302;
    public static final int ic_pro_confirmation_background = 2131231303;
    public static final int ic_pro_custom_nutrition_icon = 2131231304;
    public static final int ic_pro_label = 2131231305;
    public static final int ic_pro_label_white = 2131231306;
    public static final int ic_pro_nutrition_plans_icon = 2131231307;
    public static final int ic_pro_salad_icon = 2131231308;
    public static final int ic_pro_tracking_icon = 2131231309;
    public static final int ic_pro_video_icon = 2131231310;
    public static final int ic_scale = 2131231331;
    public static final int ic_search_24dp = 2131231336;
    /**
     * A digit sorts before a letter, so ic_search_24dp (2131231336) is declared just before
     * ic_search_white_24dp (2131231337), and the values keep the same order.
     */
    public static final int ic_search_white_24dp = 2131231337;
    public static final int ic_skill_icon_1 = 2131231343;
    public static final int ic_skill_icon_2 = 2131231344;
    public static final int ic_skill_icon_3 = 2131231345;
    public static final int ic_star = 2131231352;
    public static final int ic_star_white = 2131231353;
    public static final int ic_steps = 2131231361;
    public static final int ic_stopwatch = 2131231362;
    public static final int ic_sync_white_24dp = 2131231370;
    public static final int ic_virtuagym_avatar = 2131231389;
    public static final int ic_virtuagym_text = 2131231390;
    public static final int ic_warning_filled = 2131231391;
    public static final int ic_workout = 2131231394;
    public static final int ic_workout_blue = 2131231395;
    public static final int ic_workout_plans_icon = 2131231397;
    /**
     * Because an underscore precedes s, ic_workout_plans_icon (2131231397) comes before
     * ic_workouts_icon (2131231399). Inserting a field between them while keeping both the name
     * order and the value order leaves only 2131231398 free.
     */
    public static final int ic_workouts_icon = 2131231399;
    public static final int img_pro = 2131231410;
    public static final int input_background = 2131231425;
    public static final int mtrl_clear_text_button = 2131231480;
    public static final int mtrl_popupmenu_background = 2131231481;
    public static final int mtrl_popupmenu_background_dark = 2131231482;
    public static final int mtrl_tabs_default_indicator = 2131231483;
    public static final int navigation_empty_icon = 2131231484;
    public static final int neo_health_devices = 2131231485;
    /**
     * A blank final with no initializer, so every read of this field goes through this class at
     * run time. If the class is not yet initialized, that read first runs the static block. Java's
     * definite-assignment rules require the static block to assign it exactly once. Dropping that
     * assignment, or making it twice, is a compile error.
     */
    public static final int neo_health_go_detail;
    public static final int neo_health_go_thumb;
    /**
     * neo_health_gradient keeps a literal initializer even though it sits among blank finals. Its
     * value, 2131231488, follows go_thumb, which the static block sets to 2131231487, and precedes
     * neo_health_logo at 2131231489. The numbering runs unbroken across both kinds of field.
     */
    public static final int neo_health_gradient = 2131231488;
    public static final int neo_health_logo = 2131231489;
    public static final int neo_health_one_detail;
    public static final int neo_health_one_thumb;
    public static final int neo_health_onyx_detail;
    /**
     * A constant at 2131231493, between onyx_detail (2131231492) and onyx_thumb (2131231494),
     * which are both set in the static block. Across the twelve neo_health_ fields, each number
     * from 2131231485 through 2131231496 is used exactly once, whether the field is a constant or
     * a blank final.
     */
    public static final int neo_health_onyx_instruction = 2131231493;
    public static final int neo_health_onyx_thumb;
    public static final int neo_health_pulse_detail;
    public static final int neo_health_pulse_thumb;
    /**
     * From here the sequence no longer fills every number. The notification_ fields use
     * 2131231498, then 2131231500 through 2131231505, then 2131231507 through 2131231510. The
     * skipped numbers have no field in this class, so nothing here maps them back to a name.
     */
    public static final int notification_action_background = 2131231498;
    public static final int notification_bg = 2131231500;
    public static final int notification_bg_low = 2131231501;
    public static final int notification_bg_low_normal = 2131231502;
    public static final int notification_bg_low_pressed = 2131231503;
    public static final int notification_bg_normal = 2131231504;
    public static final int notification_bg_normal_pressed = 2131231505;
    public static final int notification_icon_background = 2131231507;
    public static final int notification_template_icon_bg = 2131231508;
    public static final int notification_template_icon_low_bg = 2131231509;
    public static final int notification_tile_bg = 2131231510;
    public static final int notify_panel_notification_icon_bg = 2131231511;
    /**
     * The pro_ fields use 2131231522 through 2131231524, then 2131231526 and 2131231527. Even
     * within one name prefix the values are ascending but not always adjacent.
     */
    public static final int pro_button_background = 2131231522;
    public static final int pro_button_most_popular = 2131231523;
    public static final int pro_card_background = 2131231524;
    public static final int pro_list_scroll_gradient = 2131231526;
    public static final int pro_pricing_gradient = 2131231527;
    public static final int rounded_corners_layout = 2131231540;
    public static final int rounded_corners_pro_layout = 2131231541;
    public static final int rounded_corners_top = 2131231542;
    public static final int rounded_dash_line = 2131231543;
    public static final int slider_background = 2131231549;
    public static final int slider_sliding_element = 2131231550;
    public static final int stars = 2131231556;
    public static final int tooltip_frame_dark = 2131231563;
    public static final int tooltip_frame_light = 2131231564;
    public static final int white_circle = 2131231573;
    public static final int white_circle_padding = 2131231574;
    /**
     * This is the last field and holds the largest value, 2131231575. The smallest is 2131230747,
     * on abc_ab_share_pack_mtrl_alpha. Since values rise in declaration order and the static
     * block's values fall inside the neo_health_ span, every value in the class lies between these
     * two.
     */
    public static final int white_ring = 2131231575;

    // Assigned at class initialization, so these values are not inlined as compile-time constants.
    static {
        // Each assignment here must target one of the eight blank finals declared above, and each
        // must appear exactly once. Assigning a field that already has an initializer is rejected
        // by the compiler. The block runs once, when the class is first initialized, for example
        // on the first read of one of these eight fields. Its values fit the same ascending
        // sequence as the literal initializers.
        neo_health_go_detail = 2131231486;
        neo_health_go_thumb = 2131231487;
        neo_health_one_detail = 2131231490;
        neo_health_one_thumb = 2131231491;
        // The onyx pair is not adjacent in numbering. This 2131231492 and onyx_thumb's 2131231494
        // leave 2131231493 for the constant neo_health_onyx_instruction, which keeps the name
        // order detail, instruction, thumb.
        neo_health_onyx_detail = 2131231492;
        neo_health_onyx_thumb = 2131231494;
        neo_health_pulse_detail = 2131231495;
        // This is the last assignment and the highest value set here. After it, the neo_health_
        // numbers from 2131231486 to 2131231496 that the constants leave open are all taken. Under
        // Java's class initialization rules, another thread reading these fields during this block
        // waits until it completes.
        neo_health_pulse_thumb = 2131231496;
    }
}
