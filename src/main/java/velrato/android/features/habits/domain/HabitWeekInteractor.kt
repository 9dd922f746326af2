/*
 * Turns each enabled habit into a HabitWidget with seven DayProgress entries for the week around a
 * timestamp, plus one for today. Each entry comes from a summing SQL query on actinst. Because
 * loadForWeek maps the list from habitInteractor, the queries run on whatever thread that Single
 * emits on. The title and subtitle come from the context's resources.
 */
package velrato.android.features.habits.domain

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import app.R
import app.habits.model.DayProgress
import app.habits.model.Habit
import app.habits.model.HabitType
import app.habits.status.HabitInteractor
import app.measure.Timestamp
import rx.Single
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget
import java.text.NumberFormat
import app.plan.sync.Logger

/**
 * Builds the habit cards of a week from the enabled habits and the activities the user has done:
 * steps count the steps, cardio the minutes of activities without sets, strength the activities
 * with sets.
 */
class HabitWeekInteractor(
        private val context: Context,
        private val habitInteractor: HabitInteractor,
        private val database: SQLiteOpenHelper) {

    fun loadForWeek(timestamp: Timestamp): Single<List<HabitWidget>> =
            habitInteractor.loadEnabled().map { habits -> habits.map { toWidget(it, timestamp) } }

    private fun toWidget(habit: Habit, timestamp: Timestamp): HabitWidget {
        var day = timestamp.startOfWeek().startOfDay()
        val days = mutableListOf<DayProgress>()
        for (i in 0 until 7) {
            days.add(progress(habit, day))
            // Adding a day to noon and then taking the start of day lands on the next day's start
            // even when a day is not 24 hours long. Midnight plus 24 hours on a 25-hour day would
            // still fall within that same day.
            day = Timestamp.ofMillis(day.noon().getMillis() + DAY_MILLIS).startOfDay()
        }
        // Today's progress is read from the current clock, whatever week is shown.
        val today = progress(habit, Timestamp.now().startOfDay())
        return HabitWidget(habit, days, today, context.getString(habit.type.nameResId), subtitle(habit))
    }

    private fun subtitle(habit: Habit): String {
        // The goal is formatted in the app's locale, so 10000 may show as 10,000. The plural form
        // follows the goal's whole part, so 30.0 picks the form for 30.
        val goal = NumberFormat.getNumberInstance(Logger.currentLocale()).format(habit.dailyGoal)
        val unit = when (habit.type) {
            HabitType.STEPS -> R.plurals.steps_only_text
            HabitType.CARDIO -> R.plurals.duration_minutes_only_text
            HabitType.STRENGTH -> R.plurals.sets_only_text
        }
        return context.getString(R.string.habit_daily_goal_subtitle, goal + " " + context.resources.getQuantityString(unit, habit.dailyGoal.toInt()))
    }

    private fun progress(habit: Habit, day: Timestamp): DayProgress {
        val expression = when (habit.type) {
            // Rows with reps count as strength sets and rows without as cardio. Cardio durations
            // are divided by 60.0, so 1800 becomes 30.0. ifnull turns missing values into 0 so
            // they add nothing.
            HabitType.STEPS -> "sum(ifnull(steps, 0))"
            HabitType.CARDIO -> "sum(case when reps is null then ifnull(duration, 0) else 0 end) / 60.0"
            HabitType.STRENGTH -> "sum(case when reps is null then 0 else 1 end)"
        }
        // between includes both ends, the day's start and endOfDay. Only done rows count, and a
        // null deleted is read as not deleted.
        val args = arrayOf(habit.userId.toString(), day.getMillis().toString(), day.endOfDay().getMillis().toString())
        val current = database.readableDatabase.rawQuery("select " + expression + " from actinst where user_id = ?"
                + " and done = 1 and ifnull(deleted, 0) = 0 and timestamp between ? and ?", args).use { cursor ->
            if (cursor.moveToFirst()) cursor.getFloat(0) else 0f
        }
        return DayProgress(day, habit.dailyGoal, current)
    }

    companion object {
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
