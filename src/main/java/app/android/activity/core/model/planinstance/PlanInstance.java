/*
 * A plain mutable record of one plan instance, filled by PlanInstanceMapper from the API or from
 * the plan_instance table.
 */
package app.android.activity.core.model.planinstance;

import app.measure.Timestamp;

/**
 * A plan instance: a plan (definition) a user follows from a start to an end date. localId is its
 * row in plan_instance, planInstanceId its id on the server (null until it was sent).
 */
public class PlanInstance {
    public Long localId;
    public Long planInstanceId;
    public Long localPlanDefinitionId;
    public Long remotePlanDefinitionId;
    public int userId;
    public Timestamp startDate;
    public Timestamp endDate;
    public boolean deleted;
    public boolean dirty;

    /** An instance is only usable with the plan it belongs to. */
    public boolean isValid() {
        // Only the remote plan id counts: a null, zero or negative id makes the instance invalid,
        // whatever the local plan id is.
        return remotePlanDefinitionId != null && remotePlanDefinitionId > 0;
    }
}
