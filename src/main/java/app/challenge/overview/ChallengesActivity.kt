/*
 * Builds the challenge list screen by hand: onCreate wires a ChallengeOverviewPresenter with its
 * requester, sync, analytics and navigation parts and points it back at this activity as its view.
 * The presenter then drives the screen through the View2 callbacks, which toggle the list,
 * progress and empty-state views and fill the adapter. Subscriptions live only between onResume
 * and onPause.
 */
package app.challenge.overview

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.barcode.result.ResultDataSource
import app.challenge.grid.ChallengeGridItem
import app.challenge.grid.ChallengeRetriever
import app.common.list.ListItem
import app.community.rows.TextRowAdapter
import app.data.api.challenge.ChallengeRequester
import app.di.ComponentProvider
import app.feature.tracking.model.RxLoader
import app.network.ContextHolder
import app.resources.ContextResourceProvider
import app.sync2.SyncBus
import app.ui.list.header.SectionHeaderItem

/**
 * The challenges overview: joined challenges, then the club's others; a search adds more.
 */
class ChallengesActivity : AppCompatActivity(), ChallengeOverviewPresenter.View2 {

    lateinit var presenter: ChallengeOverviewPresenter
    /**
     * Rows are labelled by type: a challenge by its name, a header by its title (empty when the
     * title is null), and anything else as empty; only challenge rows react to clicks, handing
     * their challenge to RxLoader.challengeClickedEvent.
     */
    val adapter = TextRowAdapter({ item ->
        when (item) {
            is ChallengeGridItem -> item.challenge.name
            is SectionHeaderItem -> item.title ?: ""
            else -> ""
        }
    }, { item -> if (item is ChallengeGridItem) RxLoader.challengeClickedEvent.g.b(item.challenge) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenges)
        setTitle(R.string.challenges)
        val component = ComponentProvider.get(this)
        presenter = ChallengeOverviewPresenter().apply {
            networkDetector = ContextHolder(applicationContext)
            retrieveInteractor = ChallengeRetriever().apply {
                // Each activity creates its own ResultDataSource, so its cached API services are
                // not shared with other screens.
                challengeRequester = ChallengeRequester().apply { api = ResultDataSource(applicationContext) }
                userDetails = component.user()
            }
            helper = component.syncCommander()
            bus = SyncBus()
            resourceRetriever = ContextResourceProvider(this@ChallengesActivity)
            loader = component.analyticsInteractor()
            challengeOverviewBus = RxLoader()
            navigator = component.navigator()
            view = this@ChallengesActivity
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@ChallengesActivity)
            adapter = this@ChallengesActivity.adapter
        }
        // Every editor action searches from page 1, even with empty text; returning true marks the
        // action as handled.
        findViewById<EditText>(R.id.search).setOnEditorActionListener { text, _, _ ->
            presenter.searchChallenges(text.text.toString(), 1)
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are added on every resume and dropped in onPause, so they don't pile up
        // across pauses and don't fire while the screen is paused.
        presenter.observeChallengeClicks()
        // The list is read again once the activity and body metric syncs have both finished.
        presenter.subscriptions.add(presenter.bus.subscribe(SyncBus.syncTypeSubject, ChallengeRefreshTrigger(presenter)))
        // Joined challenges load on every resume, not only the first.
        presenter.loadJoinedChallenges()
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun showEmptyState() {
        // The progress view is hidden as well, so no spinner shows over the empty state.
        findViewById<View>(R.id.progress).visibility = View.GONE
        findViewById<View>(R.id.empty_state).visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        findViewById<View>(R.id.empty_state).visibility = View.GONE
    }

    override fun showContent() {
        findViewById<View>(R.id.list).visibility = View.VISIBLE
    }

    override fun showLoader() {
        findViewById<View>(R.id.progress).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<View>(R.id.progress).visibility = View.GONE
    }

    override fun clearErrors() {
        // Clearing errors only hides the empty-state view, the same as hideEmptyState.
        findViewById<View>(R.id.empty_state).visibility = View.GONE
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }
}
