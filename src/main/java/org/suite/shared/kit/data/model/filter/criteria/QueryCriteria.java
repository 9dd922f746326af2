package org.suite.shared.kit.data.model.filter.criteria;

/**
 * The criteria a local query filters by.
 */
public interface QueryCriteria {
}
