/*
 * Loads the primary club from the presenter's clubRepository and stores it in the presenter's club
 * property.
 */
package app.feedback.options.club

import app.common.structure.data.extensions.deferredOf
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.injectClub(
    feedbackOptionsPresenter: FeedbackOptionsPresenter
) {
    feedbackOptionsPresenter.club = deferredOf(
        feedbackOptionsPresenter.clubRepository.findPrimaryClub()
    ).await()
}
