/*
 * Each constant carries its stored string in featureName, in lower case while the constant is in
 * upper case, as with CLUB_CONTENT and club_content.
 */
package app.common.club.feature;

/**
 * A feature a club can switch on for its members, by its name in the club_feature table.
 */
public enum ClubFeatureType {
    HABITS("habits"),
    PLATFORM_CONTENT("platform_content"),
    CLUB_CONTENT("club_content");

    public final String featureName;

    ClubFeatureType(String featureName) {
        this.featureName = featureName;
    }
}
