/*
 * Lists the linked sync devices: one Google Fit device when GoogleFit reports a connection,
 * otherwise an empty list.
 */
package app.device.repository

import activity.planning.sync.ActivitySyncSource
import app.device.model.NeoHealthDevice
import fit.service.google.client.GoogleFit
import rx.Single

/**
 * The devices linked to the user's account. Google Fit is the one link the app keeps (its
 * setting); no other device is linked in this build.
 */
class DeviceRepository(private val googleFit: GoogleFit) {

    /**
     * fromCallable runs the check on every subscription, so each subscriber sees the connection
     * state at that moment.
     */
    fun getDevices(): Single<List<NeoHealthDevice>> = Single.fromCallable {
        if (googleFit.isConnected()) listOf(NeoHealthDevice(ActivitySyncSource.GOOGLE_FIT)) else emptyList()
    }
}
