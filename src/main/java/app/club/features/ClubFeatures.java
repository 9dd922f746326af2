/*
 * Answers feature questions about the user's primary club from two stores. Most flags are booleans
 * under primary_club keys, read through BaseApplication and false when absent. Content and habit
 * features are looked up in the local club_feature table. Callers assign the context and
 * userProfile fields, but these methods do not read them.
 */
package app.club.features;

import android.content.Context;
import android.database.DatabaseUtils;

import app.common.club.feature.ClubFeatureType;
import app.di.AppComponent;
import app.ui.viewutils.ViewUtils;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;

/**
 * The features of the user's primary club, read from what is stored for that club.
 */
public class ClubFeatures {
    public Context context;
    public UserProfile userProfile;

    /** Whether the user belongs to a club, so its club features apply. */
    public boolean isEnabled() {
        // A primary club id of 0 or less means no club, so an unset id disables club features.
        return BaseApplication.AppContext.getPrimaryClubId() > 0;
    }

    /** Whether the primary club uses free (freemium) coaching. */
    public boolean isFreemium() {
        // A missing key reads as false, so a club whose settings were never stored counts as not
        // freemium.
        return BaseApplication.AppContext.getBoolean("primary_club.is_freemium_coaching", false);
    }

    /** Whether the workouts list offers the platform's workouts. */
    public boolean isPlatformContentEnabled() {
        return hasFeature(ClubFeatureType.PLATFORM_CONTENT);
    }

    /** Whether the workouts list offers club workouts (own and subscribed clubs'). */
    public boolean isClubContentEnabled() {
        return hasFeature(ClubFeatureType.CLUB_CONTENT);
    }

    /** Whether the user's club switched the feature on (an enabled row in club_feature). */
    public boolean hasFeature(ClubFeatureType type) {
        // Counts enabled rows with the feature's name. Any match, even a duplicate, gives true; no
        // row, or only rows with enabled = 0, gives false.
        return DatabaseUtils.longForQuery(((AppComponent) ViewUtils.getAppComponent()).database(),
                "SELECT COUNT(*) FROM club_feature WHERE name = ? AND enabled = 1", new String[]{type.featureName}) > 0;
    }

    /** Whether the primary club designed its own home screen. */
    public boolean isCustomHomeScreenEnabled() {
        return BaseApplication.AppContext.getBoolean("primary_club.custom_home_screen_enabled", false);
    }

    /** Whether the primary club offers the workout player's settings. */
    public boolean isPlayerEnabled() {
        return BaseApplication.AppContext.getBoolean("primary_club.player_enabled", false);
    }

    /** Whether the primary club keeps its members' privacy settings itself. */
    public boolean isPrivacyEnabled() {
        return BaseApplication.AppContext.getBoolean("primary_club.privacy_enabled", false);
    }

    /** Whether the primary club asks its members for no gender. */
    public boolean shouldHideGender() {
        return BaseApplication.AppContext.getBoolean("primary_club.hide_gender", false);
    }

    /** Whether the primary club uses the app for booking alone (no event result screens). */
    public boolean isBookingOnly() {
        return BaseApplication.AppContext.getBoolean("primary_club.booking_only", false);
    }

        /**
         * Whether the primary club's habits feature has an enabled row in club_feature.
         */
        public boolean hasHabits() {
        return hasFeature(ClubFeatureType.HABITS);
    }
}
