/*
 * Converts between kilometres and miles by 1.60934 using the absolute value, so -2 km gives about
 * 1.24 miles.
 */
package app.format;

import user.profile.UserProfile;

public class DistanceConverter {

    public UserProfile settings;

    public float kmToMiles(float f) {
        return (Math.abs(f) * 1.0f) / 1.60934f;
    }

    public float milesToKm(float f) {
        return Math.abs(f) * 1.60934f;
    }
}
