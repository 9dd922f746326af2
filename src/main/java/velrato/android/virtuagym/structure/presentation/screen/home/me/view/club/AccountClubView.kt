/*
 * Shows the user's primary club on the Me page, or a message when there is none or the load fails.
 * start wires the presenter from the activity component and then fetches the club on the io
 * scheduler, with the result delivered on the Android main thread. The result goes to
 * ClubDataHandler, which drives the setters below; an error shows the error message. stop clears
 * the presenter's subscriptions so that a late result is dropped.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.di.ActivityComponent
import app.home.me.settings.club.ClubClickHandler
import app.home.me.settings.club.ClubDataHandler
import app.home.me.settings.club.ClubPresenter
import com.squareup.picasso.Picasso
import i.a.d.d.b.h.club.ClubRepository
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * The Me page's club card: the primary club's icon, name and today's opening hours, or a note
 * that the user has no club. A tap opens the club's details.
 */
class AccountClubView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ClubPresenter.ClubView {

    val presenter = ClubPresenter()

    init {
        orientation = VERTICAL
        // Inflates the card's layout into this view itself, so the findViewById calls below search
        // only within the card.
        View.inflate(context, R.layout.view_account_club, this)
    }

    /** Loads the club; [stop] drops a load still running. */
    fun start(component: ActivityComponent) {
        // The presenter fields must be set before the request below, which reads settings and
        // clubInteractor.
        presenter.view = this
        presenter.navigator = component.navigator()
        presenter.settings = component.userDetails()
        presenter.clubStore = component.clubFeatures()
        presenter.primaryColor = component.appComponent().clubColor()
        presenter.clubInteractor = ClubRepository(component.appComponent().database())
        val clickHandler = ClubClickHandler(this)
        findViewById<View>(R.id.club_content).setOnClickListener { clickHandler.invoke(it) }
        // The loading state also hides any message left over from an earlier start.
        showLoading()
        presenter.subscriptions.add(presenter.clubInteractor.getClub(presenter.settings.getPrimaryClubId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    ClubDataHandler(presenter).invoke(it)
                }, {
                    hideLoading()
                    showError()
                }))
    }

    fun stop() {
        presenter.subscriptions.clear()
    }

    override fun setIcon(str: String) {
        val icon = findViewById<ImageView>(R.id.club_icon)
        // An empty address loads nothing, so the icon keeps only its background color.
        if (str.isNotEmpty()) Picasso.with(context).load(str).into(icon)
    }

    override fun setIconBackgroundColor(i: Int) {
        findViewById<ImageView>(R.id.club_icon).setBackgroundColor(i)
    }

    override fun setName(str: String?) {
        // Only setting a name makes the content visible; showNoClub and showError hide it again.
        findViewById<View>(R.id.club_content).visibility = View.VISIBLE
        findViewById<TextView>(R.id.club_name).text = str
    }

    override fun setOpeningHours(str: String) {
        findViewById<TextView>(R.id.club_opening_hours).text = str
    }

    override fun showNoClub() {
        hideContent()
        message(R.string.me_no_club)
    }

    override fun showError() {
        hideContent()
        message(R.string.me_club_error)
    }

    override fun hideContent() {
        findViewById<View>(R.id.club_content).visibility = View.GONE
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.club_loading).visibility = View.VISIBLE
        // Hides any message left over from an earlier result.
        findViewById<View>(R.id.club_message).visibility = View.GONE
    }

    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.club_loading).visibility = View.GONE
    }

    private fun message(text: Int) {
        findViewById<TextView>(R.id.club_message).apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }
}
