// Stand-in for the Kotlin Android Extensions accessors of layout activity_pro_features (no compiler plugin
// builds them here): each property looks its view up in the activity.
package kotlinx.android.synthetic.main.activity_pro_features

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import velrato.android.common.structure.presentation.widget.button.GradientButton

/**
 * Every property read here searches the activity's view tree, whereas the plugin's accessors cache
 * each view once found.
 */
val Activity.arc: ImageView get() = findViewById(R.id.arc)
val Activity.pro_label: TextView get() = findViewById(R.id.pro_label)
val Activity.pro_title: TextView get() = findViewById(R.id.pro_title)
val Activity.pro_summary: TextView get() = findViewById(R.id.pro_summary)
val Activity.insights_title: TextView get() = findViewById(R.id.insights_title)
val Activity.performance_metrics_holder: FrameLayout get() = findViewById(R.id.performance_metrics_holder)
val Activity.body_composition_holder: FrameLayout get() = findViewById(R.id.body_composition_holder)
val Activity.extensive_tracking_holder: FrameLayout get() = findViewById(R.id.extensive_tracking_holder)
val Activity.nutrition_title: TextView get() = findViewById(R.id.nutrition_title)
val Activity.create_meal_plans_holder: FrameLayout get() = findViewById(R.id.create_meal_plans_holder)
val Activity.unlimited_meal_plans_holder: FrameLayout get() = findViewById(R.id.unlimited_meal_plans_holder)
val Activity.app_left: ImageView get() = findViewById(R.id.app_left)
val Activity.app_left_name: TextView get() = findViewById(R.id.app_left_name)
val Activity.app_right: ImageView get() = findViewById(R.id.app_right)
val Activity.app_right_name: TextView get() = findViewById(R.id.app_right_name)
val Activity.best_content_title: TextView get() = findViewById(R.id.best_content_title)
val Activity.video_holder: FrameLayout get() = findViewById(R.id.video_holder)
val Activity.video_on_demond_holder: FrameLayout get() = findViewById(R.id.video_on_demond_holder)
val Activity.composition_holder: FrameLayout get() = findViewById(R.id.composition_holder)
val Activity.feedback_title: TextView get() = findViewById(R.id.feedback_title)
val Activity.ads_holder: FrameLayout get() = findViewById(R.id.ads_holder)
val Activity.ad_free_holder: FrameLayout get() = findViewById(R.id.ad_free_holder)
val Activity.screen_container: FrameLayout get() = findViewById(R.id.screen_container)
val Activity.pro_features_holder: ConstraintLayout get() = findViewById(R.id.pro_features_holder)
val Activity.button_gradient_overlay: View get() = findViewById(R.id.button_gradient_overlay)
val Activity.become_pro_summary_subtitle: TextView get() = findViewById(R.id.become_pro_summary_subtitle)
val Activity.action_button: GradientButton get() = findViewById(R.id.action_button)
val Activity.close_icon: ImageView get() = findViewById(R.id.close_icon)
