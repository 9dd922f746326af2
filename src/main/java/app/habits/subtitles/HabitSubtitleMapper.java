/*
 * Turns a list of habits into a list of items in the same order, each pairing a habit with a
 * subtitle built from a format resource picked by the habit's type. All text comes from
 * dependencies.resourceRetriever, which is read on every call. It must therefore be set on the
 * shared dependencies object before the first call, or the call fails with NullPointerException.
 */
package app.habits.subtitles;

import app.common.collections.Lists;
import app.core.CoreStrings;
import app.core.habits.settings.HabitSubtitleItem;
import app.habits.model.Habit;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import z2.t.g;

/**
 * Maps each habit to an item holding the habit together with its settings subtitle.
 */
public final class HabitSubtitleMapper implements g<List<Habit>, List<HabitSubtitleItem>> {

    public final HabitSubtitleDependencies dependencies;

    public HabitSubtitleMapper(HabitSubtitleDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public List<HabitSubtitleItem> call(List<Habit> habits) {
        // The capacity argument only presizes the list. The result still holds one item per habit,
        // and an empty input gives an empty list.
        List<HabitSubtitleItem> items = new ArrayList<>(Lists.collectionSizeOrDefault(habits, 10));

        for (Habit habit : habits) {
            String subtitle;
            int fort;

            // A null type throws NullPointerException here. A constant other than the three cases
            // throws NoWhenBranchMatchedException, which aborts the whole mapping.
            switch (habit.getType()) {
                case STEPS:
                    fort = CoreStrings.habit_steps_settings_subtitle;
                    subtitle = dependencies.resourceRetriever.formatString(fort, habit.getDailyGoalText());
                    break;
                case CARDIO:
                    fort = CoreStrings.habit_cardio_settings_subtitle;
                    // Cardio and strength pass the same two values: the preferred-day count, then
                    // the goal narrowed to int, so a floating goal of 3.9 becomes 3.
                    subtitle = dependencies.resourceRetriever.getStringWithValues(fort, habit.getPreferredDays().size(), (int) habit.getDailyGoal());
                    break;
                case STRENGTH:
                    fort = CoreStrings.habit_strength_settings_subtitle;
                    subtitle = dependencies.resourceRetriever.getStringWithValues(fort, habit.getPreferredDays().size(), (int) habit.getDailyGoal());
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            items.add(new HabitSubtitleItem(habit, subtitle));
        }

        return items;
    }
}
