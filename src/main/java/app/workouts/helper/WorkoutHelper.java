/*
 * Builds the workouts list in a fixed order: the header first, then one card per workout in input
 * order, then an optional loading row.
 */
package app.workouts.helper;

import app.activity.category.ActivityCategory;
import app.workouts.list.item.HeaderItem;
import app.workouts.list.item.LoadingItem;
import app.workouts.list.item.WorkoutItem;
import common.ui.list.ListItem;
import i.a.b.a.b.visibility.PlanDefinition;
import workout.filter.WorkoutFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored workouts into the rows of the workouts list.
 */
public final class WorkoutHelper {

    public WorkoutItem toWorkoutItem(PlanDefinition planDefinition) {
        // A null name becomes an empty string, and the difficulty id is turned into an
        // ActivityCategory by fromId.
        return new WorkoutItem(planDefinition.localId, planDefinition.imageUrl, planDefinition.name == null ? "" : planDefinition.name,
                planDefinition.duration, planDefinition.amountOfDays, planDefinition.amountOfWeeks,
                ActivityCategory.Companion.fromId(planDefinition.difficulty), planDefinition.isPro);
    }

    /** The header with the filter, a card per workout, and a loading row while more may come. */
    public List<ListItem> toListItems(WorkoutFilter filter, List<PlanDefinition> workouts, boolean loading) {
        List<ListItem> items = new ArrayList<>();
        // The header is always added, so an empty result still gives one row; for example, 2
        // workouts while loading gives 4 rows.
        items.add(new HeaderItem(filter));
        for (PlanDefinition workout : workouts) {
            items.add(toWorkoutItem(workout));
        }
        if (loading) {
            items.add(new LoadingItem());
        }
        return items;
    }
}
