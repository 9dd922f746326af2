/*
 * Drives the club home screen. loadHomescreen uses a feature flag to pick custom or default
 * styling, sends the background settings to the ChsView, then loads list items asynchronously and
 * passes them to showTiles. In the custom path, tile rows come from the navigation item table
 * through a hand-built SQL query and are zipped with banners. In the default path, only banners
 * are shown over a bundled drawable. setView has to run before loadHomescreen or trackClick,
 * because view is lateinit.
 */
package app.club.chs.presenter

import app.club.chs.ChsAdapter
import app.club.chs.model.ClubChsInteractor
import app.club.chs.model.DefaultChsInteractor
import app.club.features.ClubFeatures
import app.club.store.ClubStore
import platform.app.common.BaseApplication as AppBase
import app.database.query.CursorListMapper
import app.database.query.QueryBuilder
import app.database.query.operation.SelectDatabaseOperation
import app.db.navigation.NavigationItemTable
import app.extensions.applySchedulers
import app.extensions.parseColor
import app.extensions.subscribeOnSuccess
import app.feature.tracking.event.AnalyticsTracker
import app.feature.tracking.event.Screen
import app.navigation.ActivityNavigator
import app.navigation.ChsNavigator
import app.sync2.SyncBus
import app.ui.list.ListItem
import app.ui.presenter.BasePresenter2
import velrato.android.virtuagym.pro.sweatequityfit.R
import rx.Single
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import javax.inject.Inject

class ClubChsPresenter : BasePresenter2() {

    @Inject
    lateinit var adapter: ChsAdapter
    @Inject
    lateinit var navigator: ChsNavigator
    @Inject
    lateinit var router: ActivityNavigator

    @Inject
    lateinit var schedulers: SyncBus
    @Inject
    lateinit var userDetails: UserProfile
    @Inject
    lateinit var defaultChsInteractor: DefaultChsInteractor
    @Inject
    lateinit var clubChsInteractor: ClubChsInteractor
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var clubStatus: ClubStore
    @Inject
    lateinit var analyticsInteractor: AnalyticsTracker

    private lateinit var view: ChsView

    /**
     * Collects every load subscription started by loadHomescreen, so each call adds one more.
     */
    private val subscriptions = CompositeSubscription()

    fun setView(view: ChsView) {
        this.view = view
    }

    /**
     * The feature check runs on each call, so flipping the flag between calls switches paths.
     */
    fun loadHomescreen() {
        if (clubFeatures.isCustomHomeScreenEnabled()) {
            // The stored hex string gets a "#" prefix, and the club's injected primary colour is
            // passed as the second argument.
            view.setBackgroundColor(
                    parseColor("#" + AppBase.prefs.getString("primary_club.homescreen_background_color", ""),
                            clubChsInteractor.primaryColor.color))
            // The image and overlay are applied only when the background-image preference is true;
            // otherwise any earlier image is cleared and the background is hidden.
            if (AppBase.getBooleanPref("primary_club.use_background_image", false)) {
                view.setBackgroundImage(AppBase.prefs.getString("primary_club.background_image", "")!!)
                // Overlay opacity defaults to Float.NaN when no value is stored; the overlay
                // colour gets 0 as its second argument.
                view.setBackgroundOverlay(
                        parseColor("#" + AppBase.prefs.getString("primary_club.background_overlay_color", ""), 0),
                        AppBase.prefs.getFloat("primary_club.background_overlay_opacity", Float.NaN))
            } else {
                view.clearBackgroundImage()
                view.hideBackground()
            }

            val tileRepository = clubChsInteractor.tileRepository
            // Visible, not deleted home screen items of the user's club that have a link
            val whereClause = "  WHERE " +
                    NavigationItemTable.COLUMN_CLUB_ID + " = " + tileRepository.userDetails.getPrimaryClubId() +
                    " AND " + NavigationItemTable.COLUMN_HOME_SCREEN_VISIBLE + " = 1" +
                    " AND " + NavigationItemTable.COLUMN_DELETED + " = 0" +
                    " AND " + (if (tileRepository.userDetails.hasPendingSync) {
                        "(" + NavigationItemTable.COLUMN_PRO_ONLY + " = 0 OR " +
                                NavigationItemTable.COLUMN_PRO_ONLY + " = 1)"
                    } else {
                        "(" + NavigationItemTable.COLUMN_PRO_ONLY + " = 0 OR " +
                                NavigationItemTable.COLUMN_PRO_ONLY + " = 2)"
                    }) +
                    " AND " + NavigationItemTable.COLUMN_APP_LINK + " IS NOT NULL"
            // The parts are assembled as FROM, then the raw WHERE string, then ORDER BY, so tiles
            // come back in ascending home screen order.
            val queryBuilder = QueryBuilder()
            queryBuilder.addComparison("FROM", NavigationItemTable.TABLE_NAME)
            queryBuilder.parts.add(whereClause)
            queryBuilder.addComparison("ORDER BY", NavigationItemTable.COLUMN_HOME_SCREEN_ORDER + " ASC")
            val query = queryBuilder.build()

            // Each cursor row is turned into a tile by the repository's mapper.
            val tiles = SelectDatabaseOperation(query).execute()
                    .map(CursorListMapper(tileRepository.mapper))
            val banners = clubChsInteractor.bannerInteractor.retrieveBanners()

            // zip emits only after both the tile query and the banner request succeed. Tiles are
            // placed before banners, so the list shows ordered tiles first.
            val sub = Single.zip(tiles, banners) { tileItems, bannerItems ->
                val items = ArrayList<ListItem>()
                items.addAll(tileItems as List<ListItem>)
                items.addAll(bannerItems)
                items
            }
                    .applySchedulers()
                    .subscribeOnSuccess { items -> view.showTiles(items) }

            // The subscription is kept so it can be managed with the others.
            subscriptions.add(sub)
        } else {
            // The default path ignores stored club preferences and uses a fixed drawable with a
            // 0.8 opacity overlay in the primary colour.
            view.setBackgroundColor(defaultChsInteractor.primaryColor.color)
            view.setBackgroundResource(R.drawable.chs_default_background)
            view.setBackgroundOverlay(defaultChsInteractor.primaryColor.color, 0.8f)

            // Banners alone are wrapped into a ListItem list so showTiles gets the same type as in
            // the custom path.
            val sub = defaultChsInteractor.bannerInteractor.retrieveBanners()
                    .map { banners ->
                        val items = ArrayList<ListItem>()
                        items.addAll(banners)
                        items
                    }
                    .applySchedulers()
                    .subscribeOnSuccess { items -> view.showTiles(items) }

            subscriptions.add(sub)
        }
    }

    /**
     * The screen is tracked only while the view reports itself active, so clicks on an inactive
     * view record nothing.
     */
    override fun trackClick() {
        if (view.isActive()) {
            analyticsInteractor.trackScreen(Screen.HOME_CHS)
        }
    }

    interface ChsView {
        fun setLoading(isLoading: Boolean)

        fun isActive(): Boolean

        fun hideBackground()

        fun setBackgroundColor(color: Int)

        fun setBackgroundResource(resourceId: Int)

        fun setBackgroundImage(url: String)

        fun clearBackgroundImage()

        fun setBackgroundOverlay(color: Int, opacity: Float)

        fun showLoading()

        fun showError()

        fun showTiles(tiles: List<ListItem>)

        fun showTitle(title: String)

        fun setTextColor(color: Int)
    }
}
