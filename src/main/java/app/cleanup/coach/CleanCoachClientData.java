/*
 * Timed action that clears local data through DataClearer for five categories: activity, body
 * metric, plan instance, food plan and club event. It then runs TimedAction's own call.
 */
package app.cleanup.coach;

import app.base.data.local.cleaner.DataClearer;
import app.sync.action.coach.DataCategory;
import app.sync2.TimedAction;

import z2.p;

public class CleanCoachClientData extends TimedAction {

    public CleanCoachClientData(CleanAllCoachClients cleanAllCoachClients, p singleSubscriber, String taskName) {
        super(singleSubscriber, taskName);
    }

    @Override
    public void call() {

        DataClearer.clear(DataCategory.ACTIVITY);
        DataClearer.clear(DataCategory.BODY_METRIC);
        DataClearer.clear(DataCategory.PLAN_INSTANCE);
        DataClearer.clear(DataCategory.FOOD_PLAN);
        DataClearer.clear(DataCategory.CLUB_EVENT);

        // The parent call comes after the clears, so it runs only once all five have returned.
        super.call();
    }
}
