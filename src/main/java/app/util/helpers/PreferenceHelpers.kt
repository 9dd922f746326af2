@file:JvmName("PreferenceHelpers")

package app.util.helpers

import android.content.SharedPreferences

fun putStringPreference(prefs: SharedPreferences, key: String, value: String) {
    prefs.edit().putString(key, value).apply()
}

fun putLongPreference(prefs: SharedPreferences, key: String, value: Long) {
    prefs.edit().putLong(key, value).apply()
}
