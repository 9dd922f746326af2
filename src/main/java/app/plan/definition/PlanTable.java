package app.plan.definition;

/**
 * Column names of the plan table that other tables share.
 */
public final class PlanTable {

    /**
     * The remote id of a plan; ActinstTable stores it under the same name.
     */
    public static final String planIdColumn = "planid";
}
