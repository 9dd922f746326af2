/*
 * Builds a SQL SELECT over the activity definition table as a string. The selected columns depend
 * on resultType, and the filters come from the mutable properties set before buildSql is called.
 * Clauses are appended in a fixed order: selection, optional last-used subquery, FROM, the fixed
 * read-only, addable and club conditions, text search, equipment, body part, activity type, then
 * the caller's extraClauses. Only ACTIVITY_DEFINITION gets ORDER BY and paging. Club ids are read
 * from application preferences on every build, so one builder can yield different SQL as those
 * preferences change, and toString returns the same string as buildSql.
 */
package activity.query

import activity.db.ActinstTable
import platform.app.common.BaseApplication as AppBase
import app.database.DbHelper
import app.db.activitydef.ActivityDefTable

class SqlQueryBuilder(val resultType: ResultType) {

    /**
     * COUNT yields a single count column. ACTIVITY_DEFINITION selects eight definition columns,
     * and EQUIPMENT_LIST selects the equipment column and its keys.
     */
    enum class ResultType {
        COUNT,
        ACTIVITY_DEFINITION,
        EQUIPMENT_LIST
    }

    /**
     * Has an effect only with ACTIVITY_DEFINITION, where it adds a last_used column and sorts by
     * it after the muscle ranking.
     */
    var includeLastUsed = false
    var searchText: String? = null
    /**
     * A null or empty set, or one containing "all_equipment", adds no equipment filter.
     */
    var equipmentFilters: Set<String>? = setOf()
    var bodyPart: String? = null
    /**
     * When true, this keeps only rows whose activity type column equals 0.
     */
    var excludeDeleted = false
    /**
     * Appended verbatim after all built filters and before ORDER BY, so each clause must supply
     * its own leading connective, such as " AND ".
     */
    val extraClauses = mutableListOf<String>()
    /**
     * Paging is applied only when both pageSize and pageNumber are non-null, and only for
     * ACTIVITY_DEFINITION.
     */
    var pageSize: Int? = null
    var pageNumber: Int? = null

    fun buildSql(): String {
        val query = StringBuilder()

        when (resultType) {
            ResultType.COUNT -> {
                query.append("SELECT COUNT(0) AS count")
            }
            ResultType.ACTIVITY_DEFINITION -> {
                query.append("SELECT ".newBuilder().appendThree("def.", ActivityDefTable.actDefIdColumn, ", ").appendThree("def.", ActivityDefTable.videoColumn, ", ").appendThree("def.", ActivityDefTable.thumbnailFemaleColumn, ", ").appendThree("def.", ActivityDefTable.activityTypeColumn, ", ").appendThree("def.", ActivityDefTable.nameColumn, ", ").appendThree("def.", ActivityDefTable.muscPrimColumn, ", ").appendThree("def.", ActivityDefTable.equipmentColumn, ", ").append("def.").append(ActivityDefTable.proColumn).toString())
            }
            ResultType.EQUIPMENT_LIST -> {
                query.append("SELECT ".newBuilder().appendThree("def.", ActivityDefTable.equipmentColumn, ", ").append("def.").append(ActivityDefTable.equipmentKeysColumn).toString())
            }
        }

        if (resultType == ResultType.ACTIVITY_DEFINITION && includeLastUsed) {
            // The correlated subquery takes the latest modified time among this definition's
            // non-deleted instances. It yields NULL when there are none.
            query.append(" ,(".newBuilder().appendThree(" SELECT MAX(", "i.", ActinstTable.modifiedColumn).appendThree(") FROM ", ActinstTable.tableName, " AS i").appendThree(" WHERE i.", ActinstTable.deletedColumn, " = 0").appendThree(" AND i.", ActinstTable.actDefIdColumn, " = ").append("def.").append(ActivityDefTable.actDefIdColumn).append(" ) as last_used").toString())
        }

        query.append(" FROM ".newBuilder().append(ActivityDefTable.tableName).append(" AS def").toString())

        query.append(" WHERE ".newBuilder().append("def.").append(ActivityDefTable.readOnlyColumn).append(" = 0").toString())
        query.append(" AND ".newBuilder().append("def.").append(ActivityDefTable.addableColumn).append(" = 1").toString())

        val appPrefs = AppBase.prefs
        // A stored superclub id of 0 means none is set. Only a nonzero id adds the extra OR
        // branch.
        val superClubId = appPrefs.sharedPreferences.getLong("primary_club.superclub_id", 0)
        val useSuperClub = superClubId != 0L
        // The parentheses keep the club OR branches from loosening the AND conditions around them.
        query.append(" AND (".newBuilder().append(ActivityDefTable.clubIdColumn).append(" IS NULL OR ").append(ActivityDefTable.clubIdColumn).append(" = ").append(AppBase.prefs.clubId))
        if (useSuperClub) {
            query.appendThree(" OR ", ActivityDefTable.clubIdColumn, " = ").append(superClubId)
        }
        query.append(") ")

        // The text is escaped and then split on whitespace, and every word must match one of the
        // name, search, equipment or primary-muscle columns. For example, "bench press" produces
        // two OR groups joined by AND. Null or empty text adds nothing. A leading space produces
        // an empty first word whose LIKE '%%' matches any non-null value.
        query.append(searchText?.let {
            StringBuilder().apply {
                if (it.isNotEmpty()) {
                    val safeSearchText = DbHelper.escape(it)
                    val safeColumn = ActivityDefTable.safeNameColumn
                    val nameSearchClauses = safeSearchText.split(Regex("\\s+")).toTypedArray()
                    if (nameSearchClauses.isNotEmpty()) {
                        append(" AND (")
                        for (i in nameSearchClauses.indices) {
                            if (0 < i) {
                                append(" AND ")
                            }
                            val name = nameSearchClauses[i]
                            append("(")
                            append(safeColumn.newBuilder().appendThree(" LIKE '%", name, "%'"))
                            append(" OR ")
                            append(ActivityDefTable.searchColumn.newBuilder().appendThree(" LIKE '%", name, "%'"))
                            append(" OR ")
                            append(ActivityDefTable.equipmentColumn.newBuilder().appendThree(" LIKE '%", name, "%'"))
                            append(" OR ")
                            append(ActivityDefTable.muscPrimColumn.newBuilder().appendThree(" LIKE '%", name, "%'"))
                            append(")")
                        }
                        append(") ")
                    }
                }
            }.toString()
        } ?: "")

        // Keywords are OR-ed together. "without_equipment" matches rows with NULL equipment keys.
        // Any other key must be the first, last, middle or only entry of the comma-separated list:
        // for "dumbbell" the patterns are 'dumbbell,%', '%,dumbbell', '%,dumbbell,%' and =
        // 'dumbbell'.
        equipmentFilters?.takeIf { it.isNotEmpty() && !it.contains("all_equipment") }?.let { keywords ->
            val keywordFilters = StringBuilder(" AND (")
            for (i in keywords.indices) {
                if (0 < i) {
                    keywordFilters.append(" OR ")
                }
                val keyword = keywords.elementAt(i)
                if ("without_equipment" == keyword) {
                    keywordFilters.append(StringBuilder().append(ActivityDefTable.equipmentKeysColumn).append(" IS NULL").toString())
                } else {
                    val escapedKeyword = DbHelper.escape(keyword)
                    keywordFilters.append(StringBuilder().append(ActivityDefTable.equipmentKeysColumn).append(" LIKE '").append(escapedKeyword).append(",%'").toString())
                    keywordFilters.append(" OR ").append(ActivityDefTable.equipmentKeysColumn).append(" LIKE '%,").append(escapedKeyword).append('\'')
                    keywordFilters.append(" OR ").append(ActivityDefTable.equipmentKeysColumn).append(" LIKE '%,").append(escapedKeyword).append(",%'")
                    keywordFilters.append(" OR ").append(ActivityDefTable.equipmentKeysColumn).append(" = '").append(escapedKeyword).append('\'')
                }
            }
            keywordFilters.append(") ")
            query.append(keywordFilters.toString())
        }

        val workoutType = bodyPart
        // Example: "shoulders_front" yields the keywords shoulders_front, fullbody_all,
        // shoulders_all and shoulders_deltoidsmiddle, and a row matching any of them passes.
        // "chest" yields only chest and fullbody_all. fullbody_all must equal the whole keys
        // value, while the others are substring matches.
        val bodyPartFilters = when {
            workoutType.isNullOrEmpty() -> {
                ""
            }
            else -> {
                val bodyPartKeywords = ArrayList<String>()
                bodyPartKeywords.add(workoutType)
                bodyPartKeywords.add("fullbody_all")
                if (workoutType.contains("_")) {
                    // The cut is at the last underscore, so "legs_upper_quads" becomes
                    // "legs_upper_all".
                    bodyPartKeywords.add(workoutType.substring(0, workoutType.lastIndexOf("_") + 1) + "all")
                }
                if (workoutType.contains("shoulders_")) {
                    bodyPartKeywords.add("shoulders_deltoidsmiddle")
                }
                StringBuilder(" AND (").apply {
                    bodyPartKeywords.forEachIndexed { index, keyword ->
                        if (0 < index) {
                            append(" OR ")
                        }
                        if ("fullbody_all" == keyword) {
                            append(ActivityDefTable.muscPrimKeysColumn.newBuilder().appendThree(" = '", DbHelper.escape(keyword), "'"))
                        } else {
                            append(ActivityDefTable.muscPrimKeysColumn.newBuilder().appendThree(" LIKE '%", DbHelper.escape(keyword), "%'"))
                        }
                    }
                    append(") ")
                }.toString()
            }
        }
        query.append(bodyPartFilters)

        val addableHardnessFilter = when {
            excludeDeleted -> {
                " AND ".newBuilder().append(ActivityDefTable.activityTypeColumn).append(" = 0 ").toString()
            }
            else -> {
                ""
            }
        }
        query.append(addableHardnessFilter)

        query.append("")
        extraClauses.forEach {
            query.append(it)
        }

        if (resultType == ResultType.ACTIVITY_DEFINITION) {
            query.append(" ORDER BY ")

            // The ranking list holds the group "_all" keyword, then shoulders_deltoidsmiddle when
            // relevant, then the exact workoutType, numbered 1 upward. Sorting DESC puts higher
            // numbers first. CASE returns the first WHEN that matches, so a row matching several
            // keywords gets the lowest of their numbers.
            val orderByMuscs = when {
                workoutType.isNullOrEmpty() -> {
                    ""
                }
                else -> {
                    val prioritizedKeywords = ArrayList<String>()
                    if (workoutType.contains("_")) {
                        prioritizedKeywords.add(workoutType.substring(0, workoutType.lastIndexOf("_") + 1) + "all")
                    }
                    if (workoutType.contains("shoulders_")) {
                        prioritizedKeywords.add("shoulders_deltoidsmiddle")
                    }
                    prioritizedKeywords.add(workoutType)
                    StringBuilder().apply {
                        append(" CASE")
                        prioritizedKeywords.forEachIndexed { index, keyword ->
                            append(" WHEN")
                            append(StringBuilder().append(" def.").append(ActivityDefTable.muscPrimKeysColumn).append(" LIKE '%").append(DbHelper.escape(keyword)).append("%'").toString())
                            append(" THEN " + (index + 1).toString())
                        }
                        // The trailing comma is needed because the ord and name sort keys always
                        // follow.
                        append(" END DESC, ")
                    }.toString()
                }
            }
            query.append(orderByMuscs)

            if (includeLastUsed) {
                query.appendThree(" last_used", " DESC", ", ")
            }

            // Ties are broken by ord descending, then by name ascending.
            query.append(StringBuilder().append(" def.").append(ActivityDefTable.ordColumn).append(" DESC, ").toString())
            query.append(StringBuilder().append(" def.").append(ActivityDefTable.nameColumn).append(" ASC ").toString())

            val pageSize = pageSize
            val pageNumber = pageNumber
            if (pageNumber != null && pageSize != null) {
                // pageNumber counts from 1. pageSize 20 with pageNumber 3 gives LIMIT 20 OFFSET
                // 40, and pageNumber 0 or 1 gives offset 0.
                val offset = pageSize * Math.max(0, pageNumber - 1)
                query.append(" LIMIT ".newBuilder().append(pageSize).toString())
                query.append(" OFFSET $offset")
            }
        }

        return query.toString()
    }

    override fun toString(): String {
        return buildSql()
    }

    private fun String.newBuilder(): StringBuilder {
        return StringBuilder(this)
    }

    /**
     * Appends the three strings in order and returns the same builder, so calls can be chained.
     */
    private fun StringBuilder.appendThree(a: String, b: String, c: String): StringBuilder {
        return this.append(a).append(b).append(c)
    }
}
