/*
 * Builds the member's check-in QR code. buildQrCodeJson collects a timestamp, the member id and a
 * club or external member id into JSON. encryptContent then encrypts that JSON with a key for the
 * club, and showQrCode passes the result to the view. The view must be assigned before any of
 * these calls, because the id choice and the error reporting go through it.
 */
package app.progress.overview.data

import platform.app.common.BaseApplication as VelratoAppBase
import velrato.android.common.structure.domain.UserDetails
import app.data.api.error.QrCodeJsonObject
import app.data.club.ClubSettings
import app.data.encryption.Encryptor
import app.data.member.session.UserSession
import app.measure.Timestamp
import app.presentation.base.BasePresenter2
import app.qr.QrService
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class QrCheckinPresenter : BasePresenter2() {

    @Inject lateinit var userSession: UserSession
    @Inject lateinit var clubSettings: ClubSettings
    @Inject lateinit var userDetails: UserDetails
    /**
     * Nullable rather than lateinit, so encryptContent can fall back to an error when it is
     * absent.
     */
    @Inject @JvmField var encryptor: Encryptor? = null
    @Inject lateinit var qrService: QrService

    @JvmField val subscriptions = CompositeSubscription()

    /**
     * Must be set before buildQrCodeJson or encryptContent runs, or the lateinit access throws.
     */
    lateinit var view: QrCheckinView


    fun buildQrCodeJson(): String { //Creates the JSON object for the user
        // Defaults to 0 when no member id is stored.
        val vgMemberId = VelratoAppBase.prefs.preferences.getLong("member.member_id", 0L)
        val clubMemberId: String = if (view.isClubMember()) {
            userDetails.getClubMemberId()
        } else {
            userDetails.getExternalMemberId()
        }

        //build json object
        val qrCodeJSON = QrCodeJsonObject()
        // Shifts local time toward server time. For example, a local time of 1000 seconds with an
        // offset of 30 gives a timestamp of 970.
        val offset = VelratoAppBase.prefs.preferences.getLong("device_server_time_offset_seconds", 0L)
        qrCodeJSON.put("timestamp", Timestamp.now().getSeconds() - offset)
        qrCodeJSON.put("vg_member_id", vgMemberId)
        qrCodeJSON.putOpt("club_member_id", clubMemberId)

        return qrCodeJSON.toString()
    }

    fun showQrCode() { //Creates the QR Code encrypted
        var content = buildQrCodeJson()
        val encryptedMessage = encryptContent(content) //Content is encrypted


        //Show the QR Code image into a view
        view.displayQrCode(encryptedMessage)
    }

    /**
     * Returns "vg_checkin_qr=" followed by the encrypted message. When encryptor is null, the view
     * is told about the error and an empty string is returned, which showQrCode still passes to
     * displayQrCode.
     */
    fun encryptContent(message: String): String {
        val content: String
        val encryptionKey: String


        if (encryptor != null) {
            val builder = StringBuilder("vg_checkin_qr=")
            // get encryption key
            val clubId = VelratoAppBase.prefs.preferences.getLong("primary_club.superclub_id", 0L)
            // A stored superclub id above zero selects the key. Otherwise the primary club id is
            // used.
            if (clubId > 0) {
                // We have a club id set, use it.
                encryptionKey = encryptor!!.getEncryptionKey(clubId)
            } else {
                // No club id set. Use the primary club id.
                encryptionKey = encryptor!!.getEncryptionKey(VelratoAppBase.prefs.getPrimaryClubId())
            }
            content = builder.append(encryptor!!.encrypt(message, encryptionKey)).toString()
        } else {
            view.showEncryptionError()
            content = ""
        }

        return content
    }

    interface QrCheckinView {

        fun showMessage(message: String)

        fun showMessageResId(message: Int)

        fun showErrorResId(error: Int)

        fun showLoading()

        fun hideProgress()

        fun displayQrCode(qrCode: String)

        fun isClubMember(): Boolean

        fun showEncryptionError()
    }
}
