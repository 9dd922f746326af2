/*
 * Logs the activity's class name and the requested day under the tag DiaryNavigator; nothing is
 * opened.
 */
package velrato.android.features.habits.presentation.screen.history.presenter

import android.app.Activity
import app.measure.Timestamp
import app.plan.sync.Logger

/**
 * Opens the diary at a day. No diary screen is in the build, so the day is only logged.
 */
class DiaryNavigator(private val activity: Activity) {
    fun openDay(day: Timestamp) {
        Logger.log("DiaryNavigator", activity.javaClass.simpleName + ": no diary screen for " + day)
    }
}
