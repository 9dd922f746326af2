/*
 * Holds only the Listener type. Whoever implements it does the starting, so the result comes back
 * to that screen with the request code it was given.
 */
package app.fitness.pro.module.structure.util.activity

import android.content.Intent

/** Starts activities for a result through its listener, which has the screen to start them from. */
class ActivityLauncher {

    interface Listener {
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }
}
