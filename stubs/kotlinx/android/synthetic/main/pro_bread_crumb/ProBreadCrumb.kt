// Stand-in for the Kotlin Android Extensions accessors of layout pro_bread_crumb (no compiler plugin
// builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.pro_bread_crumb

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.R
import velrato.android.common.structure.presentation.widget.button.GradientButton

val Fragment.workout_plans_icon: ImageView get() = requireView().findViewById(R.id.workout_plans_icon)
val Fragment.workout_plans_text: TextView get() = requireView().findViewById(R.id.workout_plans_text)
val Fragment.meal_plans_icon: ImageView get() = requireView().findViewById(R.id.meal_plans_icon)
val Fragment.meal_plans_text: TextView get() = requireView().findViewById(R.id.meal_plans_text)
val Fragment.ads_icon: ImageView get() = requireView().findViewById(R.id.ads_icon)
val Fragment.ads_text: TextView get() = requireView().findViewById(R.id.ads_text)
val Fragment.workouts_text: TextView get() = requireView().findViewById(R.id.workouts_text)
val Fragment.activities_text: TextView get() = requireView().findViewById(R.id.activities_text)
val Fragment.bodymetrics_text: TextView get() = requireView().findViewById(R.id.bodymetrics_text)
val Fragment.pro_button: GradientButton get() = requireView().findViewById(R.id.pro_button)
val Fragment.basic_button: GradientButton get() = requireView().findViewById(R.id.basic_button)
