/*
 * Turns scanned QR text into an action on the capture activity. QrCodeParser builds a typed result
 * from the content. A null result or a zero id shows an error. Activity and plan ids are looked up
 * through repositories, and handleScanResult gets the found remote id once the Rx subscription
 * emits. Payload types go straight to handleScanResult with a numeric code, and plain links open
 * through the navigator, after which the activity finishes.
 */
package app.core.main.structure.presentation.screen.scanner

import android.net.Uri
import velrato.android.common.VelratoAppBase
import app.config.QrCodeParser
import app.plan.sync.Logger
import app.rx.ErrorLogger
import com.crashlytics.android.Crashlytics
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity
import java.util.Locale

private const val VENDOR_DOMAIN = "fitnessvendor.example"

private fun isVendorHost(url: String): Boolean {
    // A URL with no parsable host is never treated as the vendor's.
    val host = Uri.parse(url).host?.lowercase(Locale.ROOT) ?: return false
    return host == VENDOR_DOMAIN || host.endsWith(".$VENDOR_DOMAIN")
}

suspend fun QrCaptureActivity.validateQrCode(content: String) {
    val qrApiService = retrofitApiClient.apiService.value
    val parsed = QrCodeParser.parse(content, qrApiService)

    when {
        parsed == null -> {
            // The result was a QR code, but not the format that we know -> show an error
            Logger.info("QR-Code scan result", "result: not a known QR code $parsed")
            showError(R.string.unrecognized_qr_code)
            return
        }

        // A zero id is treated the same as an unrecognised code.
        parsed.id == 0L -> {
            // The result was a QR code, but no id -> show an error
            Logger.info("QR-Code scan result", "result: no (or invalid) id in QR code: $parsed")
            showError(R.string.unrecognized_qr_code)
            return
        }

        parsed.type == "activity" -> {
            // The lookup is asynchronous, so the result is handled later in the callback. The
            // subscription is kept in subscriptions, and errors go to ErrorLogger.
            subscriptions.add(activityDefinitionRepository.findById(parsed.id)
                    .subscribe({ activityDefinition ->
                                   when {
                                       activityDefinition == null -> {
                                           Crashlytics.log("result: unknown Activity def id=${parsed.id}")
                                           showError(R.string.unrecognized_qr_code_activity)
                                       }

                                       else -> handleScanResult(activityDefinition.remoteId.toString(), 1)
                                   }
                               }, ErrorLogger()))
        }

        // Plans are matched by remote id, and the found plan's remoteId is what gets passed on.
        parsed.type == "plan" -> {
            subscriptions.add(planDefinitionRepository.selectByRemoteId(parsed.id)
                    .subscribe({ workoutPlanDefinition ->
                                   when {
                                       workoutPlanDefinition == null -> {
                                           Logger.debug("result: unknown Workoutplan id=${parsed.id}")
                                           showError(R.string.unrecognized_qr_code_workout)
                                       }

                                       else -> handleScanResult(workoutPlanDefinition.remoteId.toString(), 2)
                                   }
                               }, ErrorLogger()))
        }

        parsed.type == "deeplink" -> handleScanResult(parsed.payload, 4)

        parsed.type == "neo_health_scale_measurement" -> handleScanResult(parsed.payload, 5)

        parsed.type == "lfconnect" -> handleScanResult(parsed.payload, 3)

        parsed.type == "/qrcontent/json/" -> handleScanResult(parsed.payload, 6)

        // Uses the raw scanned content rather than the parsed payload as the URL.
        parsed.type == "regular_link" -> {
            var url = content

            if (isVendorHost(content)) {
                // The URL is replaced with an auto-login URL only for vendor hosts.
                url = VelratoAppBase.getAutoLoginUrl(baseContext, url)
            }

            navigator.openUrl(url, resources.getString(R.string.website))

            finish()
        }
    }
}
