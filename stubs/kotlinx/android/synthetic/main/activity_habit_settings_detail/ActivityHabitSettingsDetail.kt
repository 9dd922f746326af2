// Stand-in for the Kotlin Android Extensions accessors of layout activity_habit_settings_detail (no
// compiler plugin builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_habit_settings_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import app.R
import velrato.android.features.habits.presentation.widget.days.PreferredDaysView

/**
 * No view cache here: every read searches the hierarchy, while the plugin keeps found views in a
 * cache on the activity.
 */
val Activity.screen_container: LinearLayout get() = findViewById(R.id.screen_container)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.scroll_view: NestedScrollView get() = findViewById(R.id.scroll_view)
val Activity.icon: ImageView get() = findViewById(R.id.icon)
val Activity.description: TextView get() = findViewById(R.id.description)
val Activity.dialy_goal_holder: LinearLayout get() = findViewById(R.id.dialy_goal_holder)
val Activity.daily_goal_value: TextView get() = findViewById(R.id.daily_goal_value)
val Activity.dialy_goal_divide_line_bottom: View get() = findViewById(R.id.dialy_goal_divide_line_bottom)
val Activity.preferred_days_label: TextView get() = findViewById(R.id.preferred_days_label)
val Activity.preferred_days: PreferredDaysView get() = findViewById(R.id.preferred_days)
val Activity.habit_world_health_organization_advice: TextView get() = findViewById(R.id.habit_world_health_organization_advice)
