// Stand-in for the Kotlin Android Extensions accessors of layout activity_activity_history
// (no compiler plugin builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_activity_history

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * Finds the view on every read; the plugin caches each view in the activity after its first
 * lookup.
 */
val Activity.screen_container: View get() = findViewById(R.id.screen_container)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.dropdown: LinearLayout get() = findViewById(R.id.dropdown)
val Activity.dropdown_value: TextView get() = findViewById(R.id.dropdown_value)
val Activity.activity_history_horizontal_list: RecyclerView get() = findViewById(R.id.activity_history_horizontal_list)
val Activity.activity_history_vertical_list: RecyclerView get() = findViewById(R.id.activity_history_vertical_list)
