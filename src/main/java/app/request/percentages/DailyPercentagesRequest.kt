/*
 * Builds the food/daily_percentages URL for a date range, formatting both ends as yyyy-MM-dd and
 * optionally adding act_as_user and act_as_club.
 */
package app.request.percentages

import android.net.Uri
import app.measure.Timestamp
import app.upload.ScanRequest
import app.upload.UploadRequest
import java.text.SimpleDateFormat
import java.util.Locale

class DailyPercentagesRequest(private val startDate: Timestamp, private val endDate: Timestamp,
                              private val actAsUser: Int = 0, private val actAsClub: Int = 0) : UploadRequest() {

    override fun requestType(): ScanRequest.RequestType {
        return ScanRequest.RequestType.V0
    }

    override fun buildUrl(): String {
        // Locale.US keeps the digits ASCII whatever the device locale is. Each call creates its
        // own SimpleDateFormat instead of sharing one instance.
        val from = startDate.format(SimpleDateFormat("yyyy-MM-dd", Locale.US))
        val until = endDate.format(SimpleDateFormat("yyyy-MM-dd", Locale.US))
        val uriBuilder = Uri.parse("food/daily_percentages").buildUpon()
                .appendQueryParameter("begin_date", from)
                .appendQueryParameter("end_date", until)

        // Zero, which is the default, or a negative id leaves the parameter out, and the same
        // holds for actAsClub.
        if (actAsUser > 0) {
            uriBuilder.appendQueryParameter("act_as_user", actAsUser.toString())
        }
        if (actAsClub > 0) {
            uriBuilder.appendQueryParameter("act_as_club", actAsClub.toString())
        }
        return uriBuilder.build().toString()
    }
}
