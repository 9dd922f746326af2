/*
 * Reads the equipment and equipment-key columns of the activity definition table and hands the
 * cursor to a NameCursorMapper built over this query, which produces the Names value. Names stores
 * both lists exactly as it receives them.
 */
package app.plan.definition;

import app.database.query.QueryBuilder;
import app.database.query.RawQuery;
import app.db.activitydef.ActivityDefTable;
import app.util.helpers.CommonHelpers;

import java.util.List;

import rx.Single;

/**
 * Query for the equipment names and keys of the activity definitions.
 */
public final class PlanDefinitionNames extends RawQuery<PlanDefinitionNames.Names> {

    public PlanDefinitionNames() {
    }

    /** The sorted, unique equipment names and keys of all activity definitions. */
    @SuppressWarnings("unchecked")
    public Single<Names> selectEquipment() {
        QueryBuilder builder = new QueryBuilder();
        // Only these two columns are selected and no WHERE clause is added, so every row of the
        // table reaches the mapper.
        builder.select(ActivityDefTable.EQUIPMENT, ActivityDefTable.EQUIPMENT_KEYS);
        builder.addList("FROM", ActivityDefTable.tableName);
        return CommonHelpers.buildSingleFromDetails(builder.build()).map(new NameCursorMapper<>(this));
    }

    /**
     * Holds equipment names and keys as two separate lists, not pairs by position.
     */
    public static final class Names {

        public final List<String> names;
        public final List<String> ids;

        public Names(List<String> names, List<String> ids) {
            this.names = names;
            this.ids = ids;
        }
    }
}
