/*
 * As a Func1 it can be passed to an RxJava map over club objects.
 */
package app.data.api.club.mapper

import app.feature.club.ClubData
import org.json.JSONObject
import rx.functions.Func1

/**
 * Maps club answers; the groups page only creates it. A club object of the API gives a ClubData
 * with its name and logo.
 */
class ClubMapper : Func1<JSONObject, ClubData> {
    override fun call(json: JSONObject): ClubData = ClubData().apply {
        // The null fallback leaves a field null when its key is absent.
        name = json.optString("name", null)
        icon = json.optString("logo", null)
    }
}
