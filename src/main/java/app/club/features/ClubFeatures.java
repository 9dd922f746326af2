package app.club.features;

import android.content.Context;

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
}
