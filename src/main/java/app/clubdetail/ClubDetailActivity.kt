/*
 * Shows one club's details. onCreate builds a ClubDetailItemMapper and fetches the club by id,
 * then parses the result object into a ClubV1JsonModel and maps it to a ClubDetailItem off the
 * main thread. It fills five text views on the main thread. A failed fetch, parse or map shows the
 * error string in the name field.
 */
package app.clubdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.barcode.result.ResultDataSource
import app.barcode.result.model.TimestampedResponse
import app.club.features.ClubFeatures
import app.club.store.ClubStore
import app.clubdetail.model.ClubDetailItem
import app.clubdetail.model.ClubDetailItemMapper
import app.common.core.url.PlatformUrlProvider
import app.data.club.request.ClubRequest
import com.bluelinelabs.logansquare.LoganSquare
import common.ui.image.ImageLoader
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import user.profile.UserProfile
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.structure.presentation.base.BaseActivity
import velrato.android.virtuagym.pro.sweatequityfit.R

/** A club's details: contact, opening hours, location and services, fetched from club/{id}. */
class ClubDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_detail)
        val userProfile = UserProfile().apply { context = applicationContext }
        val mapper = ClubDetailItemMapper().apply {
            platformUrlProvider = PlatformUrlProvider()
            clubFeatures = ClubFeatures().apply { context = this@ClubDetailActivity; this.userProfile = userProfile }
            imageLoader = ImageLoader(this@ClubDetailActivity)
            clubStore = ClubStore()
            userDetails = userProfile
        }
        // Without the extra, the user's primary club is shown.
        val clubId = intent.getLongExtra(EXTRA_CLUB_ID, userProfile.getPrimaryClubId())
        // The fetch, parse and map run on the io scheduler, and results come back on the main
        // thread, where show writes to the views.
        ResultDataSource(this).fetch(ClubRequest(clubId))
            .map { response: TimestampedResponse ->
                val club = JSONObject(response.body).getJSONObject("result").toString()
                mapper.map(LoganSquare.parse(club, ClubV1JsonModel::class.java))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { text(R.id.club_name, getString(R.string.club_detail_error)) })
    }

    private fun show(item: ClubDetailItem) {
        text(R.id.club_name, item.contact.name)
        // Missing channels are dropped before joining, so a club with only email and phone shows
        // two lines.
        text(R.id.club_contact, listOfNotNull(item.contact.email, item.contact.phone, item.contact.website).joinToString("\n"))
        // A null openingHours or services gives null, which text turns into an empty string.
        text(R.id.club_hours, item.openingHours?.periods?.joinToString("\n") { "${it.day}: ${it.start} - ${it.end}" })
        text(R.id.club_location, item.location?.address)
        text(R.id.club_services, item.services?.services?.joinToString("\n") { it.text })
    }

    private fun text(id: Int, value: String?) {
        // Null clears the view rather than leaving earlier text.
        findViewById<TextView>(id).text = value ?: ""
    }

    companion object {
        const val EXTRA_CLUB_ID = "extra_club_id"

        fun createIntent(context: Context, clubId: Long): Intent =
            Intent(context, ClubDetailActivity::class.java).putExtra(EXTRA_CLUB_ID, clubId)
    }
}
