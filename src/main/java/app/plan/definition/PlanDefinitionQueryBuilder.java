/*
 * Assembles one SQL string for the plan definition table from public fields the caller sets, as
 * buildSql does. build() always requires visible = 1. When the matching field is set, it then ANDs
 * a visibility group, one LIKE per search word, one NOT LIKE per excluded equipment name, a goal
 * IN list and a difficulty match. PLAN_DEFINITION selects all columns ordered by ord then name;
 * COUNT selects COUNT(0) AS count with no ordering. LIMIT applies to both.
 */
package app.plan.definition;

import app.activity.category.ActivityCategory;
import app.common.base.domain.data.entity.plan.WorkoutPlanItem;
import app.database.DbHelper;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Assembles the SQL of the workouts list from the filter values: plan definitions or their count.
 */
public final class PlanDefinitionQueryBuilder {

    public enum QueryType {
        PLAN_DEFINITION,
        COUNT
    }

    /** Where a workout comes from: made by the user, the platform, or a club. */
    public enum Visibility {
        CREATED_BY_USER,
        PLATFORM,
        CLUB
    }

    public final QueryType queryType;
    public String searchQuery;
    public Set<String> equipmentNames;
    public List<WorkoutPlanItem> goals;
    public ActivityCategory difficulty;
    public Integer limit;
    /**
     * Both sets default to empty, so build() works without setVisibility and then adds no
     * visibility group.
     */
    public Set<Visibility> visibilities = new LinkedHashSet<>();
    public Set<?> clubIds = new LinkedHashSet<>();

    public PlanDefinitionQueryBuilder(QueryType queryType) {
        this.queryType = queryType;
    }

    /**
     * Keeps the given sets by reference, so later changes by the caller show up in the next
     * build().
     */
    public void setVisibility(Set<Visibility> visibilities, Set<?> clubIds) {
        this.visibilities = visibilities;
        this.clubIds = clubIds;
    }

    public String build() {
        StringBuilder sql = new StringBuilder(queryType == QueryType.COUNT ? "SELECT COUNT(0) AS count" : "SELECT *");
        sql.append(" FROM ").append(PlanDefinitionTable.TABLE).append(" WHERE ").append(PlanDefinitionTable.VISIBLE).append(" = 1");

        StringBuilder visibility = new StringBuilder();
        // Terms are joined with OR in the set's iteration order; the PLATFORM and CLUB terms split
        // non-user rows by whether club_id is null.
        for (Visibility v : visibilities) {
            if (visibility.length() > 0) {
                visibility.append(" OR ");
            }
            if (v == Visibility.CREATED_BY_USER) {
                visibility.append(PlanDefinitionTable.CREATED_BY_USER).append(" = 1");
            } else if (v == Visibility.PLATFORM) {
                visibility.append("(").append(PlanDefinitionTable.CREATED_BY_USER).append(" = 0 AND ")
                        .append(PlanDefinitionTable.CLUB_ID).append(" IS NULL)");
            } else {
                visibility.append("(").append(PlanDefinitionTable.CREATED_BY_USER).append(" = 0 AND ")
                        .append(PlanDefinitionTable.CLUB_ID).append(" IS NOT NULL)");
            }
        }
        // Each club id must be a Number or the cast throws; ids 7 and 9 give club_id IN (7, 9),
        // ORed with the other terms.
        if (!clubIds.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (Object id : clubIds) {
                ids.append(ids.length() > 0 ? ", " : "").append(((Number) id).longValue());
            }
            visibility.append(visibility.length() > 0 ? " OR " : "").append(PlanDefinitionTable.CLUB_ID).append(" IN (").append(ids).append(")");
        }
        // With no visibilities and no club ids the group is dropped, leaving only visible = 1.
        if (visibility.length() > 0) {
            sql.append(" AND (").append(visibility).append(")");
        }

        if (searchQuery != null && !searchQuery.trim().isEmpty()) {
            // Every whitespace-separated word must appear in the name, in any order: "leg  day"
            // gives name LIKE '%leg%' AND name LIKE '%day%', with each word passed through
            // DbHelper.escape.
            for (String word : searchQuery.trim().split("\\s+")) {
                sql.append(" AND ").append(PlanDefinitionTable.NAME).append(" LIKE '%").append(DbHelper.escape(word)).append("%'");
            }
        }
        if (equipmentNames != null) {
            for (String name : equipmentNames) {
                // IFNULL turns a null equipment into an empty string, so plans with no equipment
                // pass every NOT LIKE test instead of being dropped by a null comparison.
                sql.append(" AND IFNULL(").append(PlanDefinitionTable.EQUIPMENT).append(", '') NOT LIKE '%")
                        .append(DbHelper.escape(name)).append("%'");
            }
        }
        if (goals != null && !goals.isEmpty()) {
            sql.append(" AND ").append(PlanDefinitionTable.GOAL).append(" IN (");
            for (int i = 0; i < goals.size(); i++) {
                // Goal keys are quoted as text, to match the TEXT goal column.
                sql.append(i > 0 ? ", " : "").append("'").append(DbHelper.escape(goals.get(i).key)).append("'");
            }
            sql.append(")");
        }
        if (difficulty != null) {
            // The difficulty id is written unquoted, to compare with the INTEGER difficulty
            // column.
            sql.append(" AND ").append(PlanDefinitionTable.DIFFICULTY).append(" = ").append(difficulty.getId());
        }
        if (queryType == QueryType.PLAN_DEFINITION) {
            sql.append(" ORDER BY ").append(PlanDefinitionTable.ORD).append(", ").append(PlanDefinitionTable.NAME);
        }
        if (limit != null) {
            // With COUNT the query still returns a single row, whatever the limit.
            sql.append(" LIMIT ").append(limit.intValue());
        }
        return sql.toString();
    }
}
