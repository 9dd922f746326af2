package progress.metrics.selector.model;

import java.util.List;

import app.database.query.QueryBuilder;
import app.util.helpers.CommonHelpers;
import data.bodymetric.definition.BodyMetricDefinitionRepository;
import i.a.d.d.b.h.syvevio.SyveVioDefSchema;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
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
    public j<List<SyveVioDefinition>> getAllDefinitions() {
        QueryBuilder builder = CommonHelpers.newRequestBuilder();
        builder.addList("FROM", SyveVioDefSchema.syveVioTable);
        builder.addList("ORDER BY", SyveVioDefSchema.ordColumn + " ASC");
        return repository.query(builder.build());
    }
}
