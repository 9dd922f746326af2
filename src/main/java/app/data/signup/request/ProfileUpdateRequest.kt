/*
 * Builds the JSON body for a profile update, where each constructor argument fills one API key.
 */
package app.data.signup.request

import app.android.common.structure.domain.api.ApiJsonObject
import app.feature.tracking.model.Gender
import app.measure.Timestamp
import app.plan.sync.Logger
import java.text.SimpleDateFormat
import java.util.Date

class ProfileUpdateRequest(
    firstname: String? = null,
    lastname: String? = null,
    timestampEdit: Timestamp? = null,
    email: String? = null,
    gender: Gender? = null,
    birthday: Date? = null,
    phone: String? = null,
    mobile: String? = null,
    zip: String? = null,
    street: String? = null,
    streetExtra: String? = null,
    place: String? = null,
    country: String? = null,
    baOwner: String? = null,
    baNumber: String? = null,
    baPlace: String? = null,
    baBicCode: String? = null,
    lang: String? = null,
    picture: String? = null,
    isPro: Boolean? = null,
    proStart: Timestamp? = null,
    proEnd: Timestamp? = null
) : ApiJsonObject() {

    init {
        putString("firstname", firstname)
        putString("lastname", lastname)
        // The edit timestamp is sent as epoch milliseconds.
        putLong("timestamp_edit", timestampEdit?.getMillis())
        putString("email", email)
        // Gender is sent as its initial, and only when one is given.
        gender?.let { put("gender", it.initial) }
        birthday?.let {
            // The birthday is formatted as year-month-day, so 7 March 1990 becomes "1990-03-07".
            // The formatter uses the locale from Logger.getLocale().
            val formatter = SimpleDateFormat("yyyy-MM-dd", Logger.getLocale())
            putString("birthday", formatter.format(it))
        }

        putString("lang", lang)
        putString("picture", picture)
        // Address, phone and bank fields use let, so a null argument leaves its key out of the
        // body entirely.
        zip?.let { put("zip", it) }
        street?.let { put("street", it) }
        streetExtra?.let { put("street_extra", it) }
        place?.let { put("place", it) }
        country?.let { put("country", it) }
        mobile?.let { put("mobile", it) }
        phone?.let { put("phone", it) }
        baOwner?.let { put("ba_owner", it) }
        baNumber?.let { put("ba_number", it) }
        baPlace?.let { put("ba_place", it) }
        baBicCode?.let { put("ba_bic_code", it) }
        // The pro flag goes through putOpt, and the pro start and end dates go through
        // putTimestamp, so their encoding and null handling come from ApiJsonObject.
        putOpt("is_pro", isPro)
        putTimestamp("pro_start", proStart)
        putTimestamp("pro_end", proEnd)
    }
}
