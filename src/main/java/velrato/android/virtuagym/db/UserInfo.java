/*
 * Plain mutable holder for one user's public profile: location, photos, fitness totals, like
 * count, privacy and pro values, online state, and the follow and like flags.
 */
package velrato.android.virtuagym.db;

/**
 * A user's public profile, as the API gives it.
 */
public class UserInfo {
    public String city;
    public String country;
    public String coverPhoto;
    public long fitnessPoints;
    public String gender;
    public boolean isOnline;
    public int nrLikes;
    public int privacyContact;
    public int pro;
    public long totalKcal;
    public long totalKm;
    public long totalMin;
    public String userAvatar;
    public String userDisplayname;
    public boolean userFollowing;
    public int userId;
    public boolean userLiked;
}
