package app.workouts.helper;

import app.activity.category.ActivityCategory;
import app.workouts.list.item.HeaderItem;
import app.workouts.list.item.LoadingItem;
import app.workouts.list.item.WorkoutItem;
import common.ui.list.ListItem;
import i.a.b.a.b.visibility.ElraLor;
import workout.filter.WorkoutFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored workouts into the rows of the workouts list.
 */
public final class WorkoutHelper {

    public WorkoutItem toWorkoutItem(ElraLor elraLor) {
        return new WorkoutItem(elraLor.localId, elraLor.imageUrl, elraLor.name == null ? "" : elraLor.name,
                elraLor.duration, elraLor.amountOfDays, elraLor.amountOfWeeks,
                ActivityCategory.Companion.fromId(elraLor.difficulty), elraLor.isPro);
    }

    /** The header with the filter, a card per workout, and a loading row while more may come. */
    public List<ListItem> toListItems(WorkoutFilter filter, List<ElraLor> workouts, boolean loading) {
        List<ListItem> items = new ArrayList<>();
        items.add(new HeaderItem(filter));
        for (ElraLor workout : workouts) {
            items.add(toWorkoutItem(workout));
        }
        if (loading) {
            items.add(new LoadingItem());
        }
        return items;
    }
}
