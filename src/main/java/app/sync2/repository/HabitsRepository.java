/*
 * A plain holder of two public fields, assigned from outside and null until then.
 */
package app.sync2.repository;

import app.club.features.ClubFeatures;
import user.profile.UserProfile;

/**
 * What the habits sync asks before it runs: the user and their club's features.
 */
public class HabitsRepository {
    public UserProfile userDetails;
    public ClubFeatures clubFeatures;
}
