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

    /** Whether the primary club uses free (freemium) coaching. */
    public boolean isFreemium() {
        return BaseApplication.AppContext.getBoolean("primary_club.is_freemium_coaching", false);
    }

    /** Whether the user's club switched the feature on (an enabled row in club_feature). */
    public boolean hasFeature(ClubFeatureType type) {
        return DatabaseUtils.longForQuery(((AppComponent) ViewUtils.getAppComponent()).database(),
                "SELECT COUNT(*) FROM club_feature WHERE name = ? AND enabled = 1", new String[]{type.featureName}) > 0;
    }

    public boolean hasHabits() {
        return hasFeature(ClubFeatureType.HABITS);
    }
}
