/*
 * Extends the user request URL with branded-install parameters: the branded club id, an install
 * GUID, a device name and, if one was given, an install GUID to deactivate. The install GUID is
 * kept in shared preferences under "install_id" and is created the first time it is missing, so
 * later builds reuse the same value.
 */
package app.request.install

import android.app.Application
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.common.DigifitAppBase
import app.data.user.request.UserRequest
import app.feature.tracking.model.AppPackage
import app.install.InstallIdProvider
import app.util.helpers.CommonHelpers
import java.util.UUID

open class BrandedInstallRequest(appPackage: AppPackage, internal var brandedClubId: Int,
                                 private val deactivatedInstallGuid: String? = null) : UserRequest(appPackage) {

    private val installIdProvider = InstallIdProvider()

    override fun buildUrl(): String {
        // The base URL comes from UserRequest. The club-id remap below writes to brandedClubId
        // itself, so the change persists for later calls and for code that reads the internal
        // field.
        var url = super.buildUrl()
        // club 24831 is requested as club 24544
        if (brandedClubId == 24831) brandedClubId = 24544
        val uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("branded_app_club_id", brandedClubId.toString())
        var installId: String = DigifitAppBase.AppContext.preferences.getString("install_id", "")

        // create install ID if necessary
        if (installId.isEmpty()) {
            // Stored right away so that every later request and app start sends the same GUID.
            installId = UUID.randomUUID().toString()
            CommonHelpers.putStringPreference(DigifitAppBase.AppContext.preferences, "install_id", installId)
        }
        uri.appendQueryParameter("install_guid", installId)

        // try to get device bluetooth name (user device name), and fall back to model if failed
        val context: Application = DigifitAppBase.instance
        var deviceName: String? = Settings.Secure.getString(
                context.contentResolver,
                "bluetooth_name")
        // Settings.Secure.getString can return null when the setting is absent. An empty name is
        // handled the same way, so Build.MODEL is sent instead.
        if (null == deviceName || deviceName.isEmpty()) {
            deviceName = Build.MODEL
        }
        uri.appendQueryParameter("device_name", deviceName)
        // The parameter is added only when a deactivated install GUID was passed to the
        // constructor.
        if (deactivatedInstallGuid != null) {
            uri.appendQueryParameter("deactivate_install_guid", deactivatedInstallGuid)
        }
        url = uri.build().toString()
        return url
    }

}
