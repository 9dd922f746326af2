// Stand-in for the Kotlin Android Extensions accessors of layout fragment_home_my_plan (no compiler
// plugin builds them here): each property looks its view up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_home_my_plan

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.habits.weekoverview.view.HabitsWeekOverviewView
import app.myplan.widget.ChallengeCard
import app.myplan.widget.DiscoverWorkoutsCard
import app.myplan.widget.NutritionPlanCard
import velrato.android.virtuagym.structure.presentation.widget.weekschedule.view.WeekDiaryWidget

val Fragment.status_bar_background: View get() = requireView().findViewById(R.id.status_bar_background)
val Fragment.arc_background_color: View get() = requireView().findViewById(R.id.arc_background_color)
val Fragment.habits_arc: View get() = requireView().findViewById(R.id.habits_arc)
val Fragment.habits_title: TextView get() = requireView().findViewById(R.id.habits_title)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.swipe_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh)
val Fragment.scroll_view: NestedScrollView get() = requireView().findViewById(R.id.scroll_view)
val Fragment.habits_week_overview: HabitsWeekOverviewView get() = requireView().findViewById(R.id.habits_week_overview)
val Fragment.week_diary_widget: WeekDiaryWidget get() = requireView().findViewById(R.id.week_diary_widget)
val Fragment.challenge_card: ChallengeCard get() = requireView().findViewById(R.id.challenge_card)
val Fragment.discover_workouts: DiscoverWorkoutsCard get() = requireView().findViewById(R.id.discover_workouts)
val Fragment.nutrition_plan_card: NutritionPlanCard get() = requireView().findViewById(R.id.nutrition_plan_card)
