/*
 * Renders the achievements card as a vertical LinearLayout whose first child is always the title,
 * with one row per achievement after it. Each attach to a window builds the presenter's
 * dependencies afresh, gives it this view and starts a load. The presenter answers through
 * setCardTitle and setAchievements. Detaching clears the presenter's subscriptions, so a later
 * attach loads again from scratch.
 */
package app.platform.client.presentation.screen.home.dashboard.achievements.view

import achievements.card.AchievementsCardPresenter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.club.features.ClubFeatures
import app.di.ComponentProvider
import app.navigation.ActivityNavigator
import app.platform.client.presentation.screen.home.dashboard.achievements.interactor.AchievementsRetrieveInteractor
import app.platform.data.domain.achievement.AchievementRepository
import app.platform.data.domain.achievement.model.entity.Achievement
import app.resources.ContextResourceProvider
import app.sync2.SyncBus
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/**
 * The achievements card: its title with the count achieved and one row per achievement shown.
 * It loads while on screen.
 */
class AchievementsCardView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val presenter = AchievementsCardPresenter()
    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        // Added first so the title sits at index 0, which setAchievements relies on when it keeps
        // the first child.
        addView(titleView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.resourceRetriever = ContextResourceProvider(context)
        presenter.retrieveInteractor = AchievementsRetrieveInteractor(
                AchievementRepository(ComponentProvider.getComponent(context).database()))
        presenter.cardInteractor = app.platform.client.presentation.screen.home.dashboard.achievements.AchievementsCardInteractor()
        presenter.subscriptionManager = SyncBus()
        // The context must be an Activity here, or this cast throws ClassCastException.
        presenter.eventTracker = ActivityNavigator(Navigator(context as Activity))
        presenter.storage = ClubFeatures()
        presenter.view = this
        // Called only after every dependency and the view are assigned.
        presenter.loadAchievements()
    }

    override fun onDetachedFromWindow() {
        presenter.compositeSubscription.clear()
        super.onDetachedFromWindow()
    }

    fun setCardTitle(title: String) {
        titleView.text = title
    }

    fun setAchievements(achievements: List<Achievement>) {
        // Removes every row but the title. With only the title present the count is 0 and nothing
        // is removed, so repeated calls replace rows instead of adding to them.
        removeViews(1, childCount - 1)
        achievements.forEach { achievement ->
            addView(TextView(context).apply {
                // For example, an unachieved "Run 5k" at progress 40 reads "Run 5k (40%)", while
                // an achieved one shows only its name.
                text = if (achievement.isAchieved()) achievement.name else "${achievement.name} (${achievement.progress}%)"
            })
        }
    }
}
