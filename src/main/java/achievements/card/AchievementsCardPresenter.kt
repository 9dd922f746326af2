/*
 * Loads every achievement and the in-progress ones in parallel, pairs the two lists, and fills an
 * achievements card with a title counting completed achievements and at most four entries. The
 * view must be assigned before loadAchievements delivers, because the success callback writes to
 * it, and each resulting subscription is kept in compositeSubscription.
 */
package achievements.card

import app.club.features.ClubFeatures
import app.sync2.SyncBus
import app.extensions.applySchedulers
import app.extensions.subscribeOnSuccess
import app.resources.ResourceProvider
import app.platform.client.presentation.screen.home.dashboard.achievements.AchievementsCardInteractor
import app.platform.client.presentation.screen.home.dashboard.achievements.interactor.AchievementsRetrieveInteractor
import app.platform.client.presentation.screen.home.dashboard.achievements.view.AchievementsCardView
import app.navigation.ActivityNavigator
import app.platform.data.domain.achievement.model.entity.Achievement
import velrato.android.virtuagym.pro.sweatequityfit.R
import javax.inject.Inject
import kotlin.math.min
import rx.Single
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription

class AchievementsCardPresenter {
    @Inject
    lateinit var resourceRetriever: ResourceProvider

    @Inject
    lateinit var retrieveInteractor: AchievementsRetrieveInteractor

    @Inject
    lateinit var cardInteractor: AchievementsCardInteractor

    @Inject
    lateinit var subscriptionManager: SyncBus

    @Inject
    lateinit var eventTracker: ActivityNavigator

    @Inject
    lateinit var storage: ClubFeatures

    /**
     * Must be assigned before loadAchievements emits; otherwise reading the lateinit property
     * throws.
     */
    lateinit var view: AchievementsCardView

    /**
     * Holds every subscription made by loadAchievements so they can be cleared together.
     */
    val compositeSubscription = CompositeSubscription()

    fun loadAchievements() {
        val allAchievements = retrieveInteractor.repository.findAll()
            .applySchedulers()

        val achievementsInProgress = retrieveInteractor.repository.findInProgress()
            .applySchedulers()

        // zip emits only once both queries succeed, so the card is filled once per call with both
        // lists.
        val subscription = Single.zip(
            allAchievements,
            achievementsInProgress,
            object : Func2<List<Achievement>, List<Achievement>, Pair<List<Achievement>, List<Achievement>>> {
                override fun call(allAchievements: List<Achievement>, inProgress: List<Achievement>): Pair<List<Achievement>, List<Achievement>> {
                    return Pair(allAchievements, inProgress)
                }
            })
                .applySchedulers().subscribeOnSuccess { (allAchievements, inProgress) ->
                val completedAchievements = allAchievements.filter { it.isAchieved() }.toMutableList()
                // Counts all completed achievements, not only those shown, so five completed gives
                // a title ending in "(5)".
                view.setCardTitle(resourceRetriever.getString2(R.string.achievements_title) + " (${completedAchievements.size})")

                // Up to 3 completed achievements first, then those in progress, then the other not completed ones
                val achievementsToShow = completedAchievements
                    .subList(0, min(completedAchievements.size, 3))

                // subList returns a view over the filtered list, so these items land after the
                // first three completed ones.
                achievementsToShow.addAll(inProgress)

                // Leaves out in-progress items so they are not listed twice.
                val notCompletedAchievements = allAchievements.filterNot { it.isAchieved() || it in inProgress }
                achievementsToShow.addAll(notCompletedAchievements)

                // With 5 completed, 2 in progress and 4 others, the card shows 3 completed and
                // then the first in-progress item.
                view.setAchievements(achievementsToShow.subList(0, min(achievementsToShow.size, 4)))
            }

        compositeSubscription.add(subscription)
    }

    companion object
}
