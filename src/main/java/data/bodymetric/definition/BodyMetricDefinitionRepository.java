/*
 * query wraps a cursor read in the z2.j type. Nothing touches the database until subscription;
 * then the mapper's database runs the query's SQL and the mapper turns each row into a definition.
 */
package data.bodymetric.definition;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.database.query.QueryBuilder;
import i.a.d.d.b.h.bodymetric.BodyMetricDefinitionDataMapper;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import rx.Single;
import z2.j;

/**
 * Body metric definitions by query.
 */
public class BodyMetricDefinitionRepository {
    public final BodyMetricDefinitionDataMapper definitionDataMapper;

    public BodyMetricDefinitionRepository(BodyMetricDefinitionDataMapper definitionDataMapper) {
        this.definitionDataMapper = definitionDataMapper;
    }

    /** The definitions the query selects, in its order, when subscribed; unsupported rows are left out. */
    public j<List<BodyMetricDefinition>> query(QueryBuilder.SqlQuery sqlQuery) {
        Single.OnSubscribe<List<BodyMetricDefinition>> read = subscriber -> {
            List<BodyMetricDefinition> definitions = new ArrayList<>();
            // No selection args are passed, so the SQL must be complete with every value already
            // in it.
            Cursor cursor = definitionDataMapper.database.rawQuery(sqlQuery.sql, null);
            try {
                while (cursor.moveToNext()) {
                    BodyMetricDefinition definition = definitionDataMapper.fromCursor(cursor);
                    if (definition != null) {
                        definitions.add(definition);
                    }
                }
            } finally {
                // Closed in finally, so an exception from the mapper still releases the cursor; in
                // that case the subscriber receives no list.
                cursor.close();
            }
            // Called after the cursor is closed, with the whole list; a query with no rows gives
            // an empty list.
            subscriber.onSuccess(definitions);
        };
        return new j<>(read);
    }
}
