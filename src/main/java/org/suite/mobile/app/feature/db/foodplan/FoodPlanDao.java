package org.suite.mobile.app.feature.db.foodplan;

import app.database.query.QueryBuilder;

import z2.j;

/**
 * Reads the stored food plans.
 */
public interface FoodPlanDao {

    /** The food plans the query selects, on subscription. */
    j query(QueryBuilder.SqlQuery query);
}
