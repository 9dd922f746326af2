/*
 * Holds the collaborators for reading recorded Fit activities as lateinit fields, which throw when
 * read before they are assigned.
 */
package fit.interactor

import app.common.dialog.text.DialogFactory
import app.core.common.data.model.network.ContextHolder
import app.fitness.model.GoogleFitHelper
import fit.service.google.client.GoogleFit
import rx.Scheduler
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import z2.j

/**
 * Reads the activities (workouts) the user recorded in Google Fit.
 */
class GoogleFitActivityInteractor {
    /**
     * observeActivity reads only this field, passing it to l on the stream, so it must be assigned
     * before that call; the other fields are not read in this class.
     */
    lateinit var scheduler: Scheduler
    lateinit var googleFit: GoogleFit
    lateinit var helper: GoogleFitHelper
    lateinit var contextHolder: ContextHolder
    lateinit var subscriptions: CompositeSubscription
    lateinit var settings: UserProfile
    lateinit var dialogFactory: DialogFactory

    /** The activities Fit recorded; none while the link is off (and none in the stand-in Fit). */
    fun observeActivity(): j<List<Any>> = j.c(emptyList<Any>()).l(scheduler)
}
