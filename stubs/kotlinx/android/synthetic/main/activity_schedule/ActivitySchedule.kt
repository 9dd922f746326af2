// Stand-in for the Kotlin Android Extensions accessors of layout activity_schedule (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_schedule

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Uncached, unlike the plugin's accessors.
 */
val Activity.screen_container: View get() = findViewById(R.id.screen_container)
val Activity.content: FrameLayout get() = findViewById(R.id.content)
