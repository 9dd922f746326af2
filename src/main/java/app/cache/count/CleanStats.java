/*
 * Queries that return j results: a count of entries matching the filters, plus minimum, maximum
 * and average values.
 */
package app.cache.count;

import java.util.List;

import app.filter.QueryFilter;

import z2.j;

public interface CleanStats {

  j<Integer> countMatching(List<QueryFilter> filter);

  j<Number> minValue();

  j<Number> maxValue();

  j<Number> averageValue();
}
