/*
 * Builds the club home page. onViewCreated assembles a ClubChsPresenter with its adapter,
 * navigators, interactors and feature flags, attaches the adapter to the tile list, then asks for
 * the home screen. The presenter answers through the ChsView methods here, which set the
 * background, overlay, title, text colour and tiles. The page loads again whenever a sync result
 * is posted on SyncBus, and active tracks whether the page is visible in the home pager.
 */
package app.club.chs.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.club.chs.ChsAdapter
import app.club.chs.model.BannerInteractor
import app.club.chs.model.ClubChsInteractor
import app.club.chs.model.DefaultChsInteractor
import app.club.chs.model.TileRepository
import app.club.chs.presenter.ClubChsPresenter
import app.club.features.ClubFeatures
import app.club.store.ClubStore
import app.di.ComponentProvider
import app.navigation.ActivityNavigator
import app.navigation.ChsNavigator
import app.sync2.SyncBus
import app.ui.list.ListItem
import app.ui.pager.HomePager
import com.squareup.picasso.Picasso
import user.profile.UserProfile
import velrato.android.virtuagym.structure.presentation.navigation.Navigator

/** The club home page of the home: the club's background, tiles and banners. */
class ClubChsFragment : Fragment(), ClubChsPresenter.ChsView, HomePager.WidgetView {

    lateinit var presenter: ClubChsPresenter
    /**
     * Set by the pager's onVisible and onInvisible and read back through isActive.
     */
    private var active = false
    private val subscriptions = z2.a0.b()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_club_chs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val appComponent = ComponentProvider.getComponent(activity)
        // One UserProfile is shared by the presenter, the tile repository and the club features.
        val userProfile = UserProfile().apply { context = activity.applicationContext }
        val navigator = ChsNavigator(activity)
        presenter = ClubChsPresenter().apply {
            adapter = ChsAdapter(navigator)
            this.navigator = navigator
            router = ActivityNavigator(Navigator(activity))
            schedulers = SyncBus()
            userDetails = userProfile
            // Each interactor gets its own BannerInteractor; both read the same banner table.
            defaultChsInteractor = DefaultChsInteractor().apply {
                primaryColor = appComponent.primaryColor()
                bannerInteractor = BannerInteractor()
            }
            clubChsInteractor = ClubChsInteractor().apply {
                primaryColor = appComponent.primaryColor()
                tileRepository = TileRepository(userProfile)
                bannerInteractor = BannerInteractor()
            }
            clubFeatures = ClubFeatures().apply { context = activity; this.userProfile = userProfile }
            clubStatus = ClubStore()
            analyticsInteractor = appComponent.analyticsTracker()
        }
        view.findViewById<RecyclerView>(R.id.chs_tiles).apply {
            layoutManager = LinearLayoutManager(activity)
            // presenter.adapter was set in the block above, so the list shows the same adapter the
            // presenter fills.
            adapter = presenter.adapter
        }
        // The view is handed over before the first load so the ChsView callbacks below have a
        // target.
        presenter.setView(this)
        presenter.loadHomescreen()
        // The sign-in sync stores the tiles after the page is made, so the page loads them again when a sync ends.
        subscriptions.a(presenter.schedulers.subscribe(SyncBus.serviceResultObservable, z2.t.b<Any?> { presenter.loadHomescreen() }))
    }

    override fun onDestroyView() {
        subscriptions.b()
        super.onDestroyView()
    }

    override fun onVisible() {
        active = true
        // Each time the page becomes visible in the pager, the presenter tracks it.
        presenter.trackClick()
    }

    override fun onInvisible() {
        active = false
    }

    override fun onPageSelected(position: Int) {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun isActive() = active

    override fun hideBackground() {
        // requireView throws if the view is already destroyed. Only the image is hidden, so the
        // root's background colour still shows.
        requireView().findViewById<View>(R.id.chs_background).visibility = View.GONE
    }

    override fun setBackgroundColor(color: Int) {
        requireView().setBackgroundColor(color)
    }

    override fun setBackgroundResource(resourceId: Int) {
        requireView().findViewById<ImageView>(R.id.chs_background).apply {
            visibility = View.VISIBLE
            setImageResource(resourceId)
        }
    }

    override fun setBackgroundImage(url: String) {
        val image = requireView().findViewById<ImageView>(R.id.chs_background)
        image.visibility = View.VISIBLE
        // An empty URL leaves the image view visible with whatever drawable it already had.
        if (url.isNotEmpty()) {
            Picasso.with(image.context).load(url).into(image)
        }
    }

    override fun clearBackgroundImage() {
        // Removes the picture but keeps the image view's visibility as it was.
        requireView().findViewById<ImageView>(R.id.chs_background).setImageDrawable(null)
    }

    override fun setBackgroundOverlay(color: Int, opacity: Float) {
        requireView().findViewById<View>(R.id.chs_overlay).apply {
            setBackgroundColor(color)
            // A NaN opacity is treated as fully opaque: NaN gives 1f, while 0.4f stays 0.4f.
            alpha = if (opacity.isNaN()) 1f else opacity
        }
    }

    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun showTiles(tiles: List<ListItem>) {
        // The setter on items redraws every row.
        presenter.adapter.items = tiles
    }

    override fun showTitle(title: String) {
        requireView().findViewById<TextView>(R.id.chs_title).text = title
    }

    override fun setTextColor(color: Int) {
        // The adapter colour reaches only rows bound after this, while the title changes at once.
        presenter.adapter.textColor = color
        requireView().findViewById<TextView>(R.id.chs_title).setTextColor(color)
    }
}
