/*
 * Fills each plan definition with its activities grouped by day and returns the plans in their
 * original order. call starts one activity lookup per plan and maps each result through an
 * ActivityGrouper, which groups the activities and records the plan in the shared plans list. All
 * lookups are then zipped into SortPlans, which sorts the plans by their index in the input with
 * PlanOrderComparator and removes them from the shared list. The plans passed in are changed in
 * place: their activities field is replaced.
 */
package app.plan.definition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Single;
import rx.functions.Func1;
import rx.functions.FuncN;

import activity.db.ActivityQueries;
import activity.planning.sync.Activity;
import i.a.b.a.b.visibility.PlanDefinition;

/**
 * Adds activities to their plandefinitions.
 */
public final class PlanDefinitionSorter implements Func1<List<PlanDefinition>, Single<List<PlanDefinition>>> {

    /**
     * Queried once per plan in call.
     */
    public final ActivityQueries activityRepository;
    /**
     * Every ActivityGrouper of this sorter appends to this one list, and SortPlans removes each
     * call's plans from it.
     */
    public final List<PlanDefinition> plans;

    public PlanDefinitionSorter(@NotNull ActivityQueries activityRepository) {
        this.activityRepository = activityRepository;
        this.plans = new ArrayList<>();
    }

    @Override
    public Single<List<PlanDefinition>> call(final List<PlanDefinition> planDefinitions) {
        // An empty input is passed straight back, because zipping zero singles would never emit.
        if (planDefinitions.isEmpty()) {
            return Single.just(planDefinitions);
        } else {
            // One lookup single per plan, built in input order.
            List<Single<PlanDefinition>> singles = new ArrayList<>();
            for (PlanDefinition definition : planDefinitions) {
                // The plan's local id is passed to the timestamp lookup as is.
                Single<List<Activity>> activitiesSingle = activityRepository.getActivitiesByTimestamp(definition.localId);
                // Each grouper is bound to its own definition, so a lookup's activities always
                // land on the plan they were fetched for.
                Func1<List<Activity>, PlanDefinition> addToPlan = new ActivityGrouper(definition);
                Single<PlanDefinition> single = activitiesSingle.map(addToPlan);
                singles.add(single);
            }

            // The loop adds one single per definition, so this branch is only reached for a
            // non-empty input.
            if (singles.isEmpty()) {
                List<PlanDefinition> empty = new ArrayList<>();
                return Single.just(empty);
            } else {
                // Each grouper appends its plan to the shared list in completion order; the sort
                // restores input order.
                return Single.zip(singles, new SortPlans(planDefinitions));
            }
        }
    }

    /**
     * Receives all PlanDefinitions with activities inside them.
     * Sorts those based on the order they had before.
     */
    public final class SortPlans implements FuncN<List<PlanDefinition>> {

        /**
         * The input list of this call, used only as the reference order for sorting.
         */
        public final List<PlanDefinition> plans;

        public SortPlans(List<PlanDefinition> plans) {
            this.plans = plans;
        }

        @Override
        public List<PlanDefinition> call(Object[] args) {
            // The zip results hold only this call's plans; the sort keeps them in input order.
            List<PlanDefinition> result = new ArrayList<>();
            // Each zipped value is cast back to PlanDefinition; ActivityGrouper always returns its
            // plan, so every value is one.
            for (Object arg : args) {
                result.add((PlanDefinition) arg);
            }
            // Collections.sort is stable, so plans with equal indices keep their zipped order;
            // input [A, B, C] comes out as [A, B, C] whatever order the values arrive in.
            Collections.sort(result, new PlanOrderComparator(plans));
            // This call's plans are taken out of the shared list so a reused sorter starts empty.
            PlanDefinitionSorter.this.plans.removeAll(result);
            return result;
        }
    }

    /**
     * Groups the activities of a PlanDefinition per day and adds them to it.
     */
    public final class ActivityGrouper implements Func1<List<Activity>, PlanDefinition> {

        /**
         * The plan that receives the grouped activities; it is the same object as in the input
         * list.
         */
        public final PlanDefinition planDefinition;

        public ActivityGrouper(PlanDefinition planDefinition) {
            this.planDefinition = planDefinition;
        }

        @Override
        public PlanDefinition call(List<Activity> actins) {
            // A plan can contain multiple activities on a single day. Create a map of lists
            // keyed by the day number, in the order the days first appear.
            Map<Integer, List<Activity>> dayList = new LinkedHashMap<>();

            // Activities keep their input order inside each day list, and days keep first-seen
            // order.
            int size = actins.size();
            for (int i = 0; i < size; i++) {
                Activity actin = actins.get(i);
                // planDayIndex is boxed to an Integer key, so equal day numbers share one list.
                int day = actin.planDayIndex;
                // A fresh list is made on each pass but replaced by the existing one when the day
                // was already seen; put on an existing key keeps its first-seen position in the
                // LinkedHashMap.
                List<Activity> activitiesForOneDay = new ArrayList<>();
                if (dayList.containsKey(day)) {
                    activitiesForOneDay = dayList.get(day);
                }
                activitiesForOneDay.add(actin);
                dayList.put(day, activitiesForOneDay);
            }

            // An empty activity list leaves the plan with an empty list of days.
            List<List<Activity>> activitiesLists = new ArrayList<>(dayList.values());
            // For days 2, 1, 2 the plan gets two lists: [day 2, day 2] then [day 1].
            planDefinition.activities = activitiesLists;
            // Recorded in the sorter's shared list before being returned.
            plans.add(planDefinition);
            return planDefinition;
        }
    }

    /**
     * Orders plans by their position in the initial list; indexOf uses equals, so two equal plans
     * both take the first matching index.
     */
    public final class PlanOrderComparator implements Comparator<PlanDefinition> {

        public final List<PlanDefinition> mInitialList;

        public PlanOrderComparator(@NotNull List<PlanDefinition> initialList) {
            mInitialList = initialList;
        }

        @Override
        public int compare(@NotNull PlanDefinition lhs, @NotNull PlanDefinition rhs) {
            int ind1 = mInitialList.indexOf(lhs);
            int ind2 = mInitialList.indexOf(rhs);
            // A plan missing from the initial list gets index -1 and sorts first.
            return ind1 < ind2 ? -1 : (ind1 == ind2 ? 0 : 1);
        }
    }
}
