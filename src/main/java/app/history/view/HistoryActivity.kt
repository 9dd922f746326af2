/*
 * Shows the done activities of a period. createIntent packs the week grouping, the start and an
 * optional end into extras. onCreate copies the grouping and the end into the presenter's
 * interactor, sets itself as the view and opens the presenter, which pushes back the items, count
 * and date. The start time is read lazily from the same intent. While the screen is resumed, row
 * clicks from ActivityHistoryBus open the tapped entry's exercise history.
 */
package app.history.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.di.ComponentProvider
import app.history.adapter.HistoryItem
import app.history.presenter2.ActivityHistoryPresenter
import app.measure.Timestamp
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryBus
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The done activities of the day or week the kcal card's bar stands for (ActivityNavigator.openHistory);
 * a row opens its exercise's history.
 */
class HistoryActivity : BaseActivity(), ActivityHistoryPresenter.View {

    /**
     * Assigned by the inject call in onCreate.
     */
    lateinit var presenter: ActivityHistoryPresenter

    private val listAdapter = DayHistoryListAdapter()

    private val subscriptions = CompositeSubscription()

    /**
     * Without the start extra the current time is used. It is lazy so the intent is read only when
     * the presenter first asks.
     */
    override val startTime: Timestamp by lazy { Timestamp.ofMillis(intent.getLongExtra(EXTRA_START, System.currentTimeMillis())) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.title = getString(R.string.history)
        val list = findViewById<RecyclerView>(R.id.history_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = listAdapter

        // Injection has to come before the presenter's interactor is configured below, or reading
        // the lateinit presenter throws.
        ComponentProvider.get(this).inject(this)
        presenter.retrieveInteractor.groupedByWeek = intent.getBooleanExtra(EXTRA_GROUPED_BY_WEEK, false)
        // The hasExtra check leaves endDate null when no end was passed, so the interactor falls
        // back to the end of the day or week. Because of that check, the 0 default is never used.
        if (intent.hasExtra(EXTRA_END)) {
            presenter.retrieveInteractor.endDate = Timestamp.ofMillis(intent.getLongExtra(EXTRA_END, 0))
        }
        // The view is set before open so the load has somewhere to deliver its results.
        presenter.view = this
        presenter.open()
    }

    override fun onResume() {
        super.onResume()
        // A tapped row opens that exercise's history, with the tapped activity selected.
        subscriptions.add(ActivityHistoryBus().subscribe(ActivityHistoryBus.onListItemClicked, Action1<Int> { position ->
            val entry = listAdapter.items[position].entry
            // The position indexes the adapter's current items, so a click always maps to the list
            // as last shown.
            startActivity(Intent(this, ActivityHistoryActivity::class.java)
                    .putExtra("extra_activity_local_id", entry.id)
                    .putExtra("extra_activity_definition_remote_id", entry.activity.definitionRemoteId))
        }))
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes everything but keeps the CompositeSubscription usable, so the next
        // onResume can add its subscription again.
        subscriptions.clear()
    }

    override fun showItems(day: Timestamp, items: List<HistoryItem>) {
        listAdapter.items = items
        // Redraws every row, since the whole list is replaced.
        listAdapter.notifyDataSetChanged()
    }

    override fun showCount(day: Timestamp, count: Int) {
        // count is passed twice: once to pick the plural form and once as the format argument. For
        // example, 1 picks the singular text.
        findViewById<TextView>(R.id.history_count).text = resources.getQuantityString(R.plurals.history_activity_count, count, count)
    }

    override fun showDate(day: Timestamp) {
        // Formats the day in the device locale as a full weekday, day number, month name and year.
        findViewById<TextView>(R.id.history_date).text = SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault()).format(day.toDate())
    }

    companion object {
        const val EXTRA_GROUPED_BY_WEEK = "extra_grouped_by_week"
        const val EXTRA_START = "extra_start"
        const val EXTRA_END = "extra_end"

        /**
         * JvmStatic lets Java callers reach this as a static method on HistoryActivity.
         */
        @JvmStatic
        fun createIntent(context: Context, groupedByWeek: Boolean, startDate: Timestamp, endDate: Timestamp?): Intent {
            val intent = Intent(context, HistoryActivity::class.java)
                    .putExtra(EXTRA_GROUPED_BY_WEEK, groupedByWeek)
                    .putExtra(EXTRA_START, startDate.getMillis())
            // A null end adds no extra, so onCreate leaves the interactor's endDate null.
            if (endDate != null) {
                intent.putExtra(EXTRA_END, endDate.getMillis())
            }
            return intent
        }
    }
}
