package velrato.android.virtuagym.structure.presentation.widget.card.history.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.di.ComponentProvider
import app.history.model.HistoryItemsHolder
import app.history.presenter.HistoryCardPresenter
import app.navigation.ActivityNavigator
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/** The kcal card: one bar per day of the last 7 days, or per week of the last 4 (pref history_card_option). */
class HistoryCard(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val presenter = HistoryCardPresenter()

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.history_card_title) })
        addView(HistoryCardItemContainer(context).apply {
            id = R.id.container
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.history_card_height))
        })
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.view = this
        presenter.historyItems = HistoryItemsHolder()
        presenter.model = ComponentProvider.getComponent(context).kcalPeriods()
        presenter.navigator = ActivityNavigator(Navigator(context as Activity))
        presenter.refreshHistoryCard(presenter.isGroupedByWeek())
    }

    override fun onDetachedFromWindow() {
        presenter.subscriptions.b()
        super.onDetachedFromWindow()
    }
}
