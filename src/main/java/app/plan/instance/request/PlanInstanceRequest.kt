/*
 * Builds the plan instance request: the path plan/instance, with the instance id appended when one
 * is given, plus an act_as_club query parameter read from the app prefs, and the given JSON as
 * body.
 */
package app.plan.instance.request

import android.net.Uri
import platform.app.common.BaseApplication as AppBase
import app.upload.UploadRequest
import planinstance.api.request.PlanInstanceRequestJson
import org.json.JSONObject

class PlanInstanceRequest(
        private val requestBody: PlanInstanceRequestJson,
        private val planInstanceId: Long = 0L) : UploadRequest() {

    override fun url(): String {
        val builder = Uri.parse("plan/instance").buildUpon()

        // Zero is the default id and means no instance yet, so the path stays "plan/instance"; any
        // other id is appended, as in "plan/instance/42".
        if (planInstanceId != 0L) {
            builder.appendPath(planInstanceId.toString())
        }

        // The flag is read from prefs on every call, so a change to act-as-club applies to the
        // next url() without rebuilding the request.
        builder.appendQueryParameter("act_as_club", AppBase.prefs.getActAsClub().toString())

        return builder.build().toString()
    }

    override fun body(): JSONObject {
        // The same JSON object given to the constructor is returned on every call.
        return requestBody
    }

}
