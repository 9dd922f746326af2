/*
 * Holds the club repository and the club, which stays null until injectClub sets it.
 */
package app.feedback.options.club

import app.feature.club.ClubData
import i.a.d.d.b.h.club.ClubRepository

/**
 * The feedback options screen's presenter: the reasons come from the screen's list, the user's
 * primary club from injectClub.
 */
class FeedbackOptionsPresenter(val clubRepository: ClubRepository) {
    var club: ClubData? = null
}
