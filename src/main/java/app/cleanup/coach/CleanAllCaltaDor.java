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
import app.db.plan.BribeRioWriter;
import app.briberio.data.operation.DeleteAllPlanInstancesOperation;

import z2.p;

/**
 * Deletes all coach activities, plan instances, plans, social data and access records.
 */
public class CleanAllCaltaDor extends CleanTask {
    public CoachActivityDataMapper coachActivityCleaner;
    public BribeRioWriter coachMeasurementCleaner;
    public CoachPlanDataMapper coachPlanCleaner;
    public CoachSocialDataMapper coachSocialCleaner;
    public CoachAccessDataMapper coachAccessCleaner;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        // All five deletions share one subscriber, so its completion logic can run once for each
        // delete that succeeds.
        CleanCoachClientData singleEventSubscriber = new CleanCoachClientData(this, singleSubscriber, "clean all coach clients");
        // Each delete logs its own errors and does not signal the subscriber.
        new DeleteAllCoachActivities().get().k(singleEventSubscriber, new ErrorLogger());
        new DeleteAllPlanInstancesOperation().get().k(singleEventSubscriber, new ErrorLogger());
        new DeleteAllCoachPlans().get().k(singleEventSubscriber, new ErrorLogger());
        new DeleteAllCoachSocialData().get().k(singleEventSubscriber, new ErrorLogger());
        new DeleteAllCoachAccess().get().k(singleEventSubscriber, new ErrorLogger());
    }
}
