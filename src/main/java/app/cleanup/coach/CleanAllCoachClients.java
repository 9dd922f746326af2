/*
 * Empties the coach-client tables for a clean run. call receives the subscriber as a plain Object,
 * casts it, and hands five delete operations to one combined stream. That stream's single result
 * goes to a CleanCoachClientData wrapper, and its errors go to an ErrorLogger. call builds the
 * deletions itself and does not read the five public cleaner fields.
 */
package app.cleanup.coach;

import app.rx.ErrorLogger;
import app.cache.clean.CleanTask;
import app.core.lib.domain.model.coachplan.CoachPlanDataMapper;
import app.core.lib.domain.model.coachplan.operation.DeleteAllCoachPlans;
import app.core.lib.domain.model.coachsocial.CoachSocialDataMapper;
import app.core.lib.domain.model.coachsocial.operation.DeleteAllCoachSocialData;
import app.feature.coach.activity.CoachActivityDataMapper;
import app.feature.coach.activity.operation.DeleteAllCoachActivities;
import app.feature.coachaccess.CoachAccessDataMapper;
import app.feature.coachaccess.operation.DeleteAllCoachAccess;
import app.db.plan.PlanInstanceWriter;
import app.planinstance.data.operation.DeleteAllPlanInstancesOperation;

import java.util.Arrays;

import z2.j;
import z2.p;

/**
 * Deletes all coach activities, plan instances, plans, social data and access records.
 */
public class CleanAllCoachClients extends CleanTask {
    public CoachActivityDataMapper coachActivityCleaner;
    public PlanInstanceWriter coachMeasurementCleaner;
    public CoachPlanDataMapper coachPlanCleaner;
    public CoachSocialDataMapper coachSocialCleaner;
    public CoachAccessDataMapper coachAccessCleaner;

    @Override
    public void call(Object o) {
        // The argument must be a p; any other type fails here with a ClassCastException before any
        // delete starts.
        p singleSubscriber = (p) o;

        // The five deletions are zipped, so the subscriber hears once, after all of them are done.
        CleanCoachClientData singleEventSubscriber = new CleanCoachClientData(this, singleSubscriber, "clean all coach clients");
        // A failed delete logs its error and does not signal the subscriber.
        j.n(Arrays.asList(new DeleteAllCoachActivities().get(), new DeleteAllPlanInstancesOperation().get(),
                new DeleteAllCoachPlans().get(), new DeleteAllCoachSocialData().get(), new DeleteAllCoachAccess().get()),
                rows -> rows.length).k(singleEventSubscriber, new ErrorLogger());
    }
}
