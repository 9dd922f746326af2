/*
 * Keeps the user's profile in the app's shared preferences and exposes it as typed values such as
 * weights, heights, ages, ids and display text. Each setter writes its keys through a fresh editor
 * with apply, and most of them also stamp "profile.lastmodified", either through
 * updateLastModified or inside the same edit. Height is stored once under "profile.length", in
 * whichever unit the metric flag currently selects, so every height getter converts on read and
 * changing the distance unit rewrites the stored number. When coaching features are on, several
 * getters read a selected client's values from "selected_coach_client.*" keys instead of the
 * user's own.
 */
package user.profile

import android.content.Context
import android.text.TextUtils
import platform.app.common.BaseApplication as AppBase
import app.common.base.domain.data.entity.avatar.UserDetails
import app.common.base.domain.data.entity.weight.MeasuredWeight
import app.format.UnitConverter
import app.feature.tracking.model.Gender
import app.measure.DistanceUnit
import app.measure.LengthUnit
import app.measure.Measure
import app.measure.Timestamp
import app.measure.Weight
import app.measure.WeightUnit
import app.resources.ResourceProvider
import app.common.shared.values.FeatureIds
import app.common.shared.values.StringIds
import app.common.util.support.core.number.math.Lists
import com.crashlytics.android.Crashlytics
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserProfile {

    /**
     * The three lateinit fields must be assigned before use: getters that read the package name,
     * format text or convert weights throw UninitializedPropertyAccessException otherwise.
     */
    lateinit var context: Context

    lateinit var weightConverter: UnitConverter

    lateinit var resourceRetriever: ResourceProvider

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        val length = if (distanceUnit == DistanceUnit.KM) heightCm else heightInches
        AppBase.prefs.preferences.edit().putFloat("profile.length", length.toFloat()).apply()
        // This flag decides both distanceUnit and how "profile.length" is read, so it has to
        // change together with the rewritten length above.
        AppBase.prefs.isMetric = distanceUnit == DistanceUnit.KM

        updateLastModified()

    }

    /**
     * Only gender.initial is stored; the gender getter maps "f" or "F" back to FEMALE and anything
     * else to MALE.
     */
    fun setGender(gender: Gender) {
        AppBase.prefs.preferences.edit().putString("profile.gender", gender.initial).apply()

        updateLastModified()
    }

    fun setHeight(height: Measure) {
        AppBase.prefs.preferences.edit().putFloat("profile.length",
                                                  height.value.toFloat()).apply()
        updateLastModified()
        // Marks the height as needing upload; nothing in this class clears the flag.
        AppBase.prefs.preferences.edit().putBoolean("profile.need_to_push_height", true).apply()
        // Any unit other than CM makes the profile imperial, which also switches distanceUnit to
        // MILES.
        AppBase.prefs.isMetric = height.unit == LengthUnit.CM
    }

    /**
     * Only day, month and year are kept; the time of day in cal is dropped.
     */
    fun setBirthdate(cal: Calendar) {
        val date = Date()
        date.time = cal.timeInMillis

        // This pattern must match the one calculateAge parses with, or stored birthdates read back
        // as age -1.
        val dateFormater = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        AppBase.prefs.preferences.edit().putString("profile.birthdate",
                                                   dateFormater.format(date)).apply()
        updateLastModified()
    }

    fun setWeight(weight: Weight) {
        Crashlytics.log("Set weight : " + weight.value)
        AppBase.prefs.preferences.edit().putFloat("profile.weight", weight.value).apply()
        // setWeightUnit also stamps "profile.lastmodified", so no separate updateLastModified call
        // is needed here.
        setWeightUnit(weight.unit)
    }

    /**
     * A weight measured for the user becomes the profile's weight, in the unit it was measured in.
     */
    fun saveMeasuredWeight(weight: MeasuredWeight) = setWeight(weight)

    fun setWeightUnit(weightUnit: WeightUnit) {
        AppBase.prefs.preferences
                .edit()
                .putBoolean("profile.weight_uses_metric", weightUnit == WeightUnit.KG)
                .putLong("profile.lastmodified", System.currentTimeMillis())
                .apply()
    }

    /**
     * Each part is written through its own editor, and the space-joined fullName is what
     * displayName returns unless it equals "-".
     */
    fun setName(firstname: String, lastname: String) {
        AppBase.prefs.preferences.edit().putString("profile.firstname", firstname).apply()
        AppBase.prefs.preferences.edit().putString("profile.lastname", lastname).apply()

        val fullName = "$firstname $lastname"
        AppBase.prefs.preferences.edit().putString("profile.fullname", fullName).apply()
        updateLastModified()
    }

    fun updateLastModified() {
        val currentTime = System.currentTimeMillis()
        AppBase.prefs.preferences.edit().putLong("profile.lastmodified", currentTime).apply()
    }

    val authToken: String
        get() = AppBase.prefs.authToken

    val password: String
        get() = AppBase.prefs.password

    val userId: Int
        get() = AppBase.prefs.userId

    val clientId: Long
        get() = AppBase.prefs.clientId

    /** The user's id on the API's side. */
    fun getRemoteUserId(): Int = userId

    /**
     * Falls back to the username only when the full name is exactly "-"; an empty or missing full
     * name yields "".
     */
    val displayName: String
        get() = if (AppBase.prefs.preferences.getString("profile.fullname", "") == "-")
            AppBase.prefs.preferences.getString("profile.username", "")
        else
            AppBase.prefs.preferences.getString("profile.fullname", "")

    /**
     * True for any non-empty stored string; its contents are not checked.
     */
    fun hasEmployeeClubs(): Boolean =
        !TextUtils.isEmpty(AppBase.prefs.preferences.getString("profile.employee_clubs", ""))

    val firstName: String
        get() = AppBase.prefs.preferences.getString("profile.firstname", "")

    /**
     * For the test account the name comes from a string resource, so resourceRetriever must
     * already be set.
     */
    val username: String
        get() = if (isAppleTestAccount) {
            resourceRetriever.getString2(StringIds.apple_test_account_username)
        } else {
            AppBase.prefs.preferences.getString("profile.username", "")
        }

    /**
     * A missing or empty avatar gives the fixed relative image path, so the result is never empty.
     */
    val avatarUrl: String
        get() {
            var image = AppBase.prefs.preferences.getString("profile.avatar", "")
            if (TextUtils.isEmpty(image)) {
                image = "/images/profile_pic_n.jpg"
            }

            return image
        }

    val isMetric: Boolean
        get() = AppBase.prefs.isMetric

    val usesKilograms: Boolean
        get() = AppBase.prefs.usesKilograms()

    val distanceUnit: DistanceUnit
        get() = if (isMetric) DistanceUnit.KM else DistanceUnit.MILES

    val weight: Weight
        get() {
            val weightUnit = if (usesKilograms) WeightUnit.KG else WeightUnit.LBS
            // Without a stored weight the value is NaN; the number is returned as stored and
            // labelled with whatever unit usesKilograms currently selects.
            val weight = AppBase.prefs.preferences.getFloat("profile.weight", Float.NaN)
            return MeasuredWeight(userId.toLong(), weight, weightUnit)
        }

    /**
     * Converts only between KG and LBS when the unit differs from getWeightUnit; a weight already
     * in the preferred unit, or in any other unit, is returned unchanged.
     */
    fun convertToPreferredWeight(weight: Weight): Weight {
        var convertedWeight = weight

        if (convertedWeight.unit != getWeightUnit()) {
            if (convertedWeight.unit == WeightUnit.KG) {
                convertedWeight = weightConverter.convertToLbs(convertedWeight)
            } else if (convertedWeight.unit == WeightUnit.LBS) {
                convertedWeight = weightConverter.convertToKg(convertedWeight)
            }
        }

        return convertedWeight
    }

    val weightInKg: Weight
        get() {
            val weight = this.weight

            // Only pounds are converted; a KG weight is returned as the same object that weight
            // produced.
            if ((weight as MeasuredWeight).unit == WeightUnit.LBS) {
                val kg = weightConverter.lbsToKg(weight.value)
                return MeasuredWeight(userId.toLong(), kg, WeightUnit.KG)
            }

            return weight
        }

    fun getWeightUnit(): WeightUnit {
        return if (usesKilograms) WeightUnit.KG else WeightUnit.LBS
    }

    val height: Measure
        get() {
            val unit = if (isMetric) LengthUnit.CM else LengthUnit.INCH
            // The stored float is truncated by toInt, so 70.9 becomes 70; a missing key gives NaN,
            // which toInt turns into 0.
            val height = AppBase.prefs.preferences.getFloat("profile.length",
                                                            Float.NaN).toInt()
            return Measure(height, unit)
        }

    val heightCm: Int
        get() {
            val heightCm = AppBase.prefs.preferences.getFloat("profile.length",
                                                              Float.NaN).toInt()
            // When imperial the stored value is inches: 70 × 2.54 = 177.8, rounded to 178.
            return if (isMetric) heightCm else Math.round(heightCm * 2.54f)
        }

    val heightText: String
        get() {
            val heightCm = heightCm
            if (isMetric) {
                return "${heightCm} ${resourceRetriever.getString2(StringIds.cm)}"
            }

            // The imperial path goes back through centimetres: 70 in becomes 178 cm,
            // formatImperialHeight turns that into round(178 / 2.54) = 70 in, shown as 5 feet 10
            // inches.
            return formatImperialHeight(Measure(heightCm, LengthUnit.CM))
        }

    val heightInches: Int
        get() {
            val height = AppBase.prefs.preferences.getFloat("profile.length",
                                                            Float.NaN).toInt()

            // When metric the stored value is centimetres: 180 / 2.54 = 70.87, rounded to 71.
            return if (isMetric) Math.round(height / 2.54f) else height
        }

    val age: Int
        get() {
            // A missing birthdate gives -1, the same value calculateAge returns for one it cannot
            // parse.
            val birthdate = AppBase.prefs.preferences.getString("profile.birthdate", null)
                    ?: return -1

            return calculateAge(birthdate)
        }

    val gender: Gender
        get() {
            val genderString = AppBase.prefs.preferences.getString("profile.gender", null)
            // A missing gender (null) falls through to MALE.
            val gender = if ("f" == genderString || "F" == genderString)
                Gender.FEMALE
            else
                Gender.MALE

            return gender
        }

    /**
     * @return the user's age, calculated from their birthday. Returns -1 when the birthday could
     * not be parsed
     */
    fun calculateAge(birthdateString: String): Int {
        return try {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val dateOfBirth = dateFormat.parse(birthdateString)
            val birthdateCal = Calendar.getInstance()
            birthdateCal.time = dateOfBirth!!

            val today = Calendar.getInstance()

            var age = today.get(Calendar.YEAR) - birthdateCal.get(Calendar.YEAR)
            // Subtracts one when today's day of year comes before the birthday's; e.g. born
            // 15-06-1990, on 01-03-2024 the year difference 34 becomes 33 because day 61 < 166.
            if (today.get(Calendar.DAY_OF_YEAR) < birthdateCal.get(Calendar.DAY_OF_YEAR)) {
                age--
            }

            age
        } catch (e: ParseException) {
            -1
        }

    }

    val birthday: Timestamp
        get() {
            val calendar = AppBase.prefs.userBirthday

            return Timestamp.ofMillis(calendar.timeInMillis)
        }

    /**
     * Always returns kilograms, tagged with activeUserId rather than the logged-in user id.
     */
    val activeWeight: MeasuredWeight
        get() {
            val userId: Long = activeUserId.toLong()
            val weight: Float
            weight = if (hasCoachingFeatures) {
                val weightInKg = AppBase.prefs.preferences.getFloat(
                    "selected_coach_client.weight",
                    Float.NaN
                )

                // The client's stored number is taken as kilograms when the user prefers KG and as
                // pounds otherwise, and is converted to kilograms in the pounds case.
                if (usesKilograms)
                    weightInKg
                else
                    weightConverter.lbsToKg(weightInKg)
            } else {
                (weightInKg as MeasuredWeight).value
            }

            return MeasuredWeight(userId, weight, WeightUnit.KG)
        }

    /**
     * @return The maximum heart rate (beats per minute) when set, otherwise an estimate based on the user's age
     */
    val maxHeartRate: Int
        get() {
            // Any stored value above 0 wins; otherwise the estimate for age 30 is round(208 − 21)
            // = 187.
            val maxHeartRateSet = AppBase.prefs.getInt("profile.max_heart_rate", 0)

            // If the user didn't set his heart rate, it will be 0
            // In that case, calculate the maximum heart rate using this formula: 208 − (0.7 × age)
            return if (maxHeartRateSet > 0) maxHeartRateSet else Math.round(208f - 0.7f * age)
        }

    val isProfileComplete: Boolean
        get() = AppBase.prefs.isProfileComplete

    val isLoggedIn: Boolean
        get() = AppBase.prefs.isLoggedIn

    /**
     * @return true when the user was added to this club id, false otherwise
     */
    fun getPrimaryClubId(): Long = AppBase.prefs.getPrimaryClubId()

    fun isMemberOfClub(clubId: Long): Boolean =
            AppBase.prefs.containsLong(clubId, "profile.clubs")

    val hasPendingSync: Boolean
        get() = AppBase.prefs.hasPendingSync()

    /**
     * True for any non-zero stored id, whereas isCoachingActive also needs coaching features and
     * an id above 0.
     */
    val hasSelectedCoachClient: Boolean
        get() = AppBase.prefs.getInt("selected_coach_client.user_id", 0) != 0

    /** Whether the selected coach client has been activated (set once the coach activates them). */
    fun isClientActivated(): Boolean = AppBase.prefs.getBoolean("selected_coach_client.is_activated", false)

    val coachClientMemberId: Long
        get() = AppBase.prefs.getInt("selected_coach_client.member_id", 0).toLong()

    val coachClientHeight: Int
        get() {
            val heightCm = Math.round(AppBase.prefs.preferences.getFloat(
                    "selected_coach_client.length",
                    Float.NaN))
            // Unlike heightCm, the stored float is rounded rather than truncated before an
            // imperial value is converted from inches.
            return if (isMetric) heightCm else Math.round(heightCm * 2.54f)
        }

    val clubId: Long
        get() = AppBase.prefs.clientId

    val superclubId: Long
        get() = AppBase.prefs.preferences.getLong("primary_club.superclub_id", 0)

    val isCoachingActive: Boolean
        get() = hasCoachingFeatures && AppBase.prefs.getInt("selected_coach_client.user_id", 0) > 0

    val hasCoachingFeatures: Boolean
        get() = resourceRetriever.getBoolean2(FeatureIds.has_coaching_features)

    /** A coach uses the app for their clients. */
    fun isCoach(): Boolean = hasCoachingFeatures

    /** A coach logs no activities of their own, so a refused background sync does not fall back to an activity sync. */
    fun skipActivitySync(): Boolean = hasCoachingFeatures

    /** A coach's client data goes stale sooner, so the background sync may run every 10 minutes. */
    fun useShortSyncInterval(): Boolean = hasCoachingFeatures

    val isAppleTestAccount: Boolean
        get() = AppBase.prefs.isAppleTestAccount

    /**
     * @return the coaching club ids. Returns an empty list when no coaching clubs
     * were found.
     */
    fun getCoachClubIds(): List<Long> {
        // The clubs are kept as one string of ids separated by "|".
        val coachClubList = AppBase.prefs.preferences.getString("profile.coach_clubs", "")

        val coachClubIds = ArrayList<Long>()
        if (coachClubList.isNotEmpty()) {
            // Trailing empty pieces are dropped, so "12|34|" splits into "12" and "34".
            val clubs = coachClubList.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (clubId in clubs) {
                try {
                    // Pieces that are not numbers, including empty pieces in the middle, are
                    // logged and skipped, so "12||x|34" gives [12, 34].
                    coachClubIds.add(java.lang.Long.valueOf(clubId))
                } catch (e: NumberFormatException) {
                    Crashlytics.log("String: $clubId is not mappable to long")
                }

            }
        }

        return coachClubIds
    }

    /**
     * @return the user id of the selected client when the app has coaching features,
     * otherwise the logged in user id.
     */
    val activeUserId: Int
        get() = if (hasCoachingFeatures) {
            // With coaching features on and no client selected this is 0.
            AppBase.prefs.getInt("selected_coach_client.user_id", 0)
        } else {
            AppBase.prefs.userId
        }

    val avatarType: UserDetails
        get() {
            // For this one package name the avatar is always MALE, whatever the stored setting
            // says.
            if (context.packageName.contains("velrato.virtuagym.touch")) {
                return UserDetails.MALE
            }

            // Only 1 maps to FEMALE; the default -1 and any other value give MALE.
            val avatarType = AppBase.prefs.getInt("usersettings.avatar_type", -1)
            return if (avatarType == 1) UserDetails.FEMALE else UserDetails.MALE
        }

    fun formatImperialHeight(height: Measure): String {
        val inches: Int
        // Any unit other than INCH is treated as centimetres.
        if (height.unit == LengthUnit.INCH) {
            inches = height.value
        } else {
            inches = Math.round(height.value / 2.54f)
        }

        // For 71 inches: 71 / 12 = 5.9167, so feet is 5 and the remaining 0.9167 × 12 = 11.0
        // rounds to 11 inches.
        val decFeet = inches.toFloat() / 12.0f
        val feet = decFeet.toInt()

        val rest = decFeet - feet
        val decInches = 12 * rest
        val roundedInches = Lists.roundToInt(decInches)

        // The feet and rounded inches are passed in that order as format arguments of the imperial
        // length string.
        return resourceRetriever.getResources().getString(StringIds.user_length_imperial, feet, roundedInches)
    }

    /**
     * True when the package name contains one fixed substring.
     */
    val isFoodTrackerApp: Boolean
        get() = context.packageName.contains("velrato.virtuagym.foodtracker")
}
