/*
 * onCreate only sets up the layout and the toolbar. The list is built on every resume: the enabled
 * habits are loaded, mapped to subtitle items, moved to the main thread and drawn by showItems.
 * The subscription lives in subscriptions from onResume to onPause, where clear drops it, so a
 * result arriving after the screen has left is not drawn. A load error is only logged, and the
 * list keeps what it showed.
 */
package app.habits.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.R
import app.core.habits.settings.HabitSubtitleItem
import app.di.ComponentProvider
import app.habits.subtitles.HabitSubtitleDependencies
import app.habits.subtitles.HabitSubtitleMapper
import app.plan.sync.Logger
import app.resources.ContextResourceProvider
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.presentation.base.BaseActivity

/**
 * The user's habits, each with its settings subtitle; a habit opens its settings.
 */
class HabitSettingsActivity : BaseActivity() {

    /**
     * On pause it is cleared but not unsubscribed, so the next resume can add to it again.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habit_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.habit_settings)
    }

    // Loaded on each resume, so a goal changed in a habit's settings shows on return.
    override fun onResume() {
        super.onResume()
        val component = ComponentProvider.getComponent(this).activityComponent(this)
        val interactor = component.habitInteractor()
        // The mapper gets the interactor as its habit settings and this screen as its resource
        // source; both are built anew on each resume.
        val mapper = HabitSubtitleMapper(HabitSubtitleDependencies().apply {
            habitSettings = interactor
            resourceRetriever = ContextResourceProvider(this@HabitSettingsActivity)
        })
        // loadEnabled gives the habits in type order, and the mapper turns them into subtitle
        // items before observeOn passes them to the main thread.
        subscriptions.add(interactor.loadEnabled().map(mapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showItems(it) }, { Logger.logException(it) }))
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    private fun showItems(items: List<HabitSubtitleItem>) {
        val list = findViewById<LinearLayout>(R.id.habit_list)
        // The old rows are removed first, so each resume redraws the list rather than adding to
        // it.
        list.removeAllViews()
        val navigator = ComponentProvider.getComponent(this).activityComponent(this).navigator
        items.forEach { item ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_habit_setting, list, false)
            row.findViewById<TextView>(R.id.title).setText(item.habit.type.nameResId)
            row.findViewById<TextView>(R.id.subtitle).text = item.subtitle
            row.setOnClickListener { navigator.openHabit(item.habit) }
            list.addView(row)
        }
    }
}
