package org.suite.shared.kit.data.repository.local.query;

import app.database.query.QueryBuilder;
import org.suite.shared.kit.data.model.filter.criteria.QueryCriteria;

import z2.j;

/**
 * A local store that builds queries from criteria and runs them.
 */
public interface LocalQuerySource {

    /** A query builder holding the criteria, for the caller to finish. */
    QueryBuilder newQuery(QueryCriteria criteria);

    /** The rows the query selects, on subscription. */
    j select(QueryBuilder.SqlQuery query);
}
