/*
 * Builds a card from a title, a radio pair for the 7-day or 4-week period and an item container,
 * and drives it with HistoryCardPresenter. The presenter's view, items holder, model and navigator
 * are set only in onAttachedToWindow, which then loads the card. A period pick stores the option
 * through the presenter's model and reloads the card. onDetachedFromWindow calls
 * presenter.subscriptions.b() before the view is removed.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.history.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.R
import app.di.ComponentProvider
import app.history.model.HistoryItemsHolder
import app.history.model.period.PeriodFiller
import app.history.presenter.HistoryCardPresenter
import app.navigation.ActivityNavigator
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/** The kcal card: one bar per day of the last 7 days, or per week of the last 4 (pref history_card_option, picked on the card). */
class HistoryCard(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val presenter = HistoryCardPresenter()

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.history_card_title) })
        // The two periods; a pick is saved and reloads the card.
        addView(RadioGroup(context).apply {
            orientation = HORIZONTAL
            addView(RadioButton(context).apply { id = R.id.history_period_days; setText(R.string.history_card_7_days) })
            addView(RadioButton(context).apply { id = R.id.history_period_weeks; setText(R.string.history_card_4_weeks) })
            // This check runs before the listener below is set, so the initial selection neither
            // saves nor reloads.
            check(if (presenter.isGroupedByWeek()) R.id.history_period_weeks else R.id.history_period_days)
            setOnCheckedChangeListener { _, checkedId ->
                presenter.model.savePeriodOption(if (checkedId == R.id.history_period_weeks)
                    PeriodFiller.PeriodOption.OPTION_4_WEEKS else PeriodFiller.PeriodOption.OPTION_7_DAYS)
                presenter.subscriptions.b()
                // The reload reads the grouping back from the presenter after the save, so it
                // follows the option just stored.
                presenter.refreshHistoryCard(presenter.isGroupedByWeek())
            }
        })
        addView(HistoryCardItemContainer(context).apply {
            id = R.id.container
            // Full width, with a fixed height taken from the history_card_height dimension.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.history_card_height))
        })
    }

    /**
     * Looks up a child by id and returns null when none matches.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
        presenter.historyItems = HistoryItemsHolder()
        presenter.model = ComponentProvider.getComponent(context).kcalPeriods()
        // The cast needs the card's context to be an Activity, and any other context throws
        // ClassCastException here.
        presenter.navigator = ActivityNavigator(Navigator(context as Activity))
        presenter.refreshHistoryCard(presenter.isGroupedByWeek())
    }

    override fun onDetachedFromWindow() {
        // Runs before super.onDetachedFromWindow, while the card is still attached.
        presenter.subscriptions.b()
        super.onDetachedFromWindow()
    }
}
