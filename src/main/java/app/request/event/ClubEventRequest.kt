/*
 * Builds the relative URL for a club event request. When a date is given, the path is keyed by the
 * date; otherwise it is the details path keyed by eventGuid. An optional schedule_id query is
 * added to either form.
 */
package app.request.event

import android.net.Uri
import app.format.DateFormatter
import app.measure.Timestamp
import app.upload.ScanRequest
import app.upload.UploadRequest
import java.text.SimpleDateFormat
import java.util.Locale

class ClubEventRequest(private val clubId: Long,
                       private val date: Timestamp? = null,
                       private val scheduleId: Long? = null,
                       private val eventGuid: String? = null) : UploadRequest() {

    override fun requestType(): ScanRequest.RequestType {
        return ScanRequest.RequestType.V0
    }

    override fun buildUrl(): String {
        val uri: Uri.Builder
        if (date != null) {
            // The English locale keeps the formatted date the same whatever the device's locale
            // is.
            val dateString = SimpleDateFormat(DateFormatter.DateFormat2._1970_01_01_SLASHED.format, Locale.ENGLISH).format(date.getMillis())
            uri = Uri.parse(String.format("club/%s/event/%s", clubId, dateString)).buildUpon()
        } else {
            // Reached only when date is null; eventGuid goes into the path through %s exactly as
            // given.
            uri = Uri.parse(String.format("club/%s/event/%s/details", clubId, eventGuid)).buildUpon()
        }
        if (scheduleId != null) {
            uri.appendQueryParameter("schedule_id", scheduleId.toString())
        }
        return uri.build().toString()
    }
}
