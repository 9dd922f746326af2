/*
 * Carries one plan instance from the API as public fields, which PlanInstanceApiResponse's JSON
 * mapper fills.
 */
package velrato.android.activity_core.domain.api.planinstance.jsonmodel;

/**
 * A plan instance as the API gives it; dates in seconds.
 */
public class PlanInstanceJsonModel {
    public long planInstanceId;
    public long planId;
    public int userId;
    public long startDate;
    public long endDate;
    public boolean deleted;
}
