/*
 * Lists the user actions the app can report to analytics, each paired with the event name string
 * that is actually sent. AnalyticsTracker passes a constant to sendEvent, which logs the event
 * under that constant's technical name.
 */
package app.feature.tracking.event;

public enum ActionEvent {
    /**
     * Constant names and technical names do not always match, e.g.
     * ACTION_FREEMIUM_MEMBERSHIP_PURCHASED sends action_upgrade_freemium and
     * ACTION_ADD_BODY_METRIC_MEASUREMENT sends its own separate string. Renaming a constant leaves
     * the logged event unchanged, while editing a string changes the event name analytics
     * receives.
     */
    SCREEN_EVENT("screen_event"), ACTION_LOGIN_SUCCESSFUL("action_login_successful"), ACTION_SIGNUP_SUCCESSFUL(
            "action_signup_successful"), ACTION_CHS_TILE_CLICK("action_chs_tile_click"), ACTION_CHS_BANNER_CLICK(
            "action_chs_banner_click"), ACTION_APP_RESUME_WITH_NOTIFICATION(
            "action_app_resume_notification"), ACTION_FAB_NAVIGATION_ITEM_CLICKED(
            "action_fab_menu_item_click"), ACTION_ADD_WORKOUT("action_workout_add"), ACTION_JOINED_CHALLENGE(
            "action_challenge_join"), ACTION_CLUB_ADDED("action_club_add"), ACTION_WORKOUT_CREATED(
            "action_workout_create"), ACTION_ADD_BODY_METRIC_MEASUREMENT(
            "action_syvevio_value_add"), ACTION_FREEMIUM_MEMBERSHIP_PURCHASED(
            "action_upgrade_freemium"), ACTION_PRO_MEMBERSHIP_PURCHASED("action_purchase_pro"), ACTION_HABIT_GOAL_ACHIEVED("action_habit_goal_achieved"), ACTION_HABIT_TYPE_ENABLED(
            "action_habit_type_enable"), ACTION_HABIT_TYPE_DISABLED(
            "action_habit_type_disable"), ACTION_JOIN_CLASS("action_class_join"), ACTION_JOIN_WAITINGLIST_CLASS(
            "action_class_waitinglist_join"), ACTION_EVENT_LINK_CLICK(
            "action_class_custom_link_click"), ACTION_ACTIVITY_PERSONAL_NOTE_ADDED(
            "action_activity_personal_note_added"), ACTION_ACTIVITY_DELETE(
            "action_activity_delete"), ACTION_ACTIVITY_LINK("action_activity_link"), ACTION_ACTIVITY_MOVE(
            "action_activity_move"), ACTION_ACTIVITY_DUPLICATE(
            "action_activity_duplicate"), ACTION_ACTIVITY_DONE(
            "action_activity_done"), ACTION_PLAYER_COMPLETE("action_player_complete"), ACTION_PLAYER_SKIP(
            "action_player_skip"), ACTION_PLAYER_PAUSE("action_player_pause"), ACTION_PLAYER_START(
            "action_player_start"), ACTION_ACTIVITY_REST_MODIFY("action_rest_modify"), ACTION_ACTIVITY_ADD_MULTIPLE(
            "action_activity_add_multiple"), ACTION_ACTIVITY_ADD_SINGLE(
            "action_activity_add_single"), ACTION_TRAINING_SHARE_IMAGE_CHANGE(
            "action_training_share_image_change"), ACTION_TRAINING_SHARE_CLICK(
            "action_training_share_click"), ACTION_SYNC_STARTED("action_sync_started");

    /**
     * Set once by the constructor and read by sendEvent as the Firebase event name.
     */
    public final String technicalName;

    private ActionEvent(String technicalName) {
        this.technicalName = technicalName;
    }

    /**
     * Returns the same string as the public field; AnalyticsTracker reads it through this getter.
     */
    public final String getTechnicalName() {
        return this.technicalName;
    }
}
