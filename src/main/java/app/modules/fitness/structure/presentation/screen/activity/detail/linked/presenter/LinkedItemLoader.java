/*
 * Turns stored activities into linked-exercise rows in two stages. load queries every activity of
 * the entity's plan definition, keeps those on the entity's day index in query order, and stores
 * them in the activities field. combine then reads that field to build one row per exercise. The
 * stored list is the only state the two share, so combine must run after load's first map step has
 * replaced it.
 */
package app.modules.fitness.structure.presentation.screen.activity.detail.linked.presenter;

import activity.db.ActivityQueries;
import activity.planning.sync.Activity;
import app.common.list.ListItem;
import app.workouteditor.model.LinkedActivity;
import app.workouteditor.model.LinkedActivityItem;
import app.modules.fitness.structure.domain.model.activity.entity.ActivityEntity;
import unnamed.BooleanPairMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

/**
 * Loads the exercises of a workout day as linked-exercise rows for one exercise of that day.
 */
public final class LinkedItemLoader {
    public ActivityQueries activityQueries;
    /** The day's exercises in order, as last loaded. */
    public List<Activity> activities = new ArrayList<>();

    /** Loads the entity's day anew (true when it has exercises), then its rows. */
    @SuppressWarnings("unchecked")
    public Single<List<ListItem>> load(ActivityEntity entity) {
        Activity activity = entity.activity;
        // The query is keyed by the plan definition's local id, and the day filter uses
        // Objects.equals, which treats two null day indices as equal.
        return activityQueries.getActivitiesByTimestamp(activity.planDefinitionLocalId).map(all -> {
            List<Activity> day = new ArrayList<>();
            for (Activity each : all) {
                if (java.util.Objects.equals(each.planDayIndex, activity.planDayIndex)) {
                    day.add(each);
                }
            }
            // The list is replaced, not appended to, so rows never mix exercises from an earlier
            // load.
            activities = day;
            return !day.isEmpty();
        }).map(new BooleanPairMapper<Boolean, List<ListItem>>(0, this, entity));
    }

    /**
     * A row per exercise of the day: the entity's own row is not selectable, the others are, and
     * those in the entity's linked run (each linked to the next in order) are ticked.
     */
    public static List<ListItem> combine(LinkedItemLoader loader, ActivityEntity entity) {
        List<Activity> day = loader.activities;
        // start marks the first index of the current linked run and moves to i whenever the
        // previous exercise does not link to its next. Example with flags F,T,T,F,F and the entity
        // at index 2: start moves to 1 and stays there, and end grows from 2 to 3. Rows 1 and 3
        // are ticked, and row 2 is the entity's own, unticked.
        int start = 0;
        int end = day.size() - 1;
        for (int i = 0; i < day.size(); i++) {
            if (i > 0 && !day.get(i - 1).linkedToNextInOrder) {
                start = i;
            }
            if (java.util.Objects.equals(day.get(i).localId, entity.activity.localId)) {
                end = i;
                // Extends end along the run while each exercise links to the next, stopping at the
                // day's last index.
                while (end < day.size() - 1 && day.get(end).linkedToNextInOrder) {
                    end++;
                }
                break;
            }
        }
        // An empty day leaves end at -1 and produces an empty list.
        List<ListItem> items = new ArrayList<>();
        for (int i = 0; i < day.size(); i++) {
            Activity activity = day.get(i);
            boolean own = java.util.Objects.equals(activity.localId, entity.activity.localId);
            items.add(new LinkedActivityItem(new LinkedActivity(activity),
                    own ? LinkedActivityItem.Action.NONE : LinkedActivityItem.Action.SELECT, !own && i >= start && i <= end));
        }
        return items;
    }
}
