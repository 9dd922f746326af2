/*
 * Builds a query over the body metric definition table and passes it to the repository, returning
 * the repository's result unchanged. BodyMetricsPresenter.initialize subscribes to that result to
 * fill the selector.
 */
package progress.metrics.selector.model;

import java.util.List;

import app.database.query.QueryBuilder;
import app.util.helpers.CommonHelpers;
import data.bodymetric.definition.BodyMetricDefinitionRepository;
import i.a.d.d.b.h.bodymetric.BodyMetricDefSchema;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import z2.j;

/**
 * The body metric definitions the graph selector offers.
 */
public class BodyMetricsInteractor {
    public BodyMetricDefinitionRepository repository;

    public BodyMetricsInteractor(BodyMetricDefinitionRepository repository) {
        this.repository = repository;
    }

    /** Every definition, in the definitions' own order. */
    public j<List<BodyMetricDefinition>> getAllDefinitions() {
        QueryBuilder builder = CommonHelpers.newRequestBuilder();
        builder.addList("FROM", BodyMetricDefSchema.bodyMetricTable);
        // Ascending ord fixes the order the presenter keeps for the unchecked rows after the
        // divider.
        builder.addList("ORDER BY", BodyMetricDefSchema.ordColumn + " ASC");
        return repository.query(builder.build());
    }
}
