package app.common.club.feature;

/**
 * A feature a club can switch on for its members, by its name in the club_feature table.
 */
public enum ClubFeatureType {
    HABITS("habits");

    public final String featureName;

    ClubFeatureType(String featureName) {
        this.featureName = featureName;
    }
}
