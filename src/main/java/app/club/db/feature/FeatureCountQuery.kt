/*
 * Builds a SQL select expression that counts the club_feature rows whose name equals a given
 * column's name and whose enabled flag is 1, taking the table and column names from
 * ClubFeatureMigration.
 */
package app.club.db.feature

import app.database.query.ColumnFilter
import app.database.model.Column

class FeatureCountQuery : ColumnFilter() {

    // Counts the rows whose feature name matches the column and that are enabled
    fun countColumnSql(column: Column): String {
        val sb = StringBuilder()
        with (sb) {
            // count skips nulls, so non-matching rows add nothing. For a column named chat the
            // result is count(case when club_feature.name = 'chat' AND club_feature.enabled = 1
            // then 1 else null end) as chat.
            append("count(case when ")
            append(ClubFeatureMigration.tableName)
            append('.')
            append(ClubFeatureMigration.nameColumn)
            append(" = '")
            append(column.name)
            append("' AND ")
            append(ClubFeatureMigration.tableName)
            append('.')
            append(ClubFeatureMigration.enabledColumn)
            append(" = 1 then 1 else null end) as ")
            append(column.name)
        }

        return sb.toString()
    }
}
