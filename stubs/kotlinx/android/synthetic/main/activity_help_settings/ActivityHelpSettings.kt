// Stand-in for the Kotlin Android Extensions accessors of layout activity_help_settings (no compiler plugin
// builds them here): each property looks its view up by id.
package kotlinx.android.synthetic.main.activity_help_settings

import android.app.Activity
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView
import velrato.android.virtuagym.pro.sweatequityfit.R

/**
 * Searches on each read; the plugin caches views per activity.
 */
val Activity.root_view: LinearLayout get() = findViewById(R.id.root_view)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.ask_a_question_item: SettingsNavigationView get() = findViewById(R.id.ask_a_question_item)
val Activity.report_problem_item: SettingsNavigationView get() = findViewById(R.id.report_problem_item)
val Activity.request_feature_item: SettingsNavigationView get() = findViewById(R.id.request_feature_item)
val Activity.write_review_item: SettingsNavigationView get() = findViewById(R.id.write_review_item)
