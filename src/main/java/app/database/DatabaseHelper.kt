/*
 * Creates and upgrades the app's SQLite schema through a list of Migration objects that subclasses
 * supply. Upgrades run in two phases. First, each database version step creates the tables
 * introduced at that step. Then each tables version step calls onUpgrade on every listed table;
 * the tables version is tracked in preferences under database_tables_version. A fresh install
 * creates all tables and records the current tables version, so later upgrades replay only newer
 * table steps.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.db.foodplan.FoodPlanTable
import app.club.db.goal.GoalMigration
import app.club.db.member.ClubMemberMigration
import app.db.memberpermission.MemberPermissionTable
import app.club.db.subscription.SubscribedContentMigration
import app.habits.schema.HabitTableSchema
import platform.app.common.BaseApplication.AppContext
import client.database.ClientDatabaseHelper
import client.workout.alarm.WorkoutAlarmRescheduler
import client.workout.db.WorkoutMigration
import com.crashlytics.android.Crashlytics

abstract class DatabaseHelper(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    /**
     * The order of this list is the order in which tables are created and upgraded.
     */
    abstract val tables: List<Migration>

    /**
     * Reads 0 when nothing has been stored yet, so the first upgrade replays every table step from
     * 1.
     */
    val storedTablesVersion: Int
        get() = AppContext.getInt("database_tables_version", 0)

    override fun onCreate(database: SQLiteDatabase) {
        database.beginTransaction()
        for (table in tables) {
            Crashlytics.log("creating table " + table.javaClass.simpleName)
            table.onCreate(database)
        }
        database.setTransactionSuccessful()
        database.endTransaction()
        // Written after the transaction commits, so freshly built tables count as already at the
        // current tables version.
        AppContext.preferences.edit().putInt("database_tables_version", DATABASE_TABLES_VERSION).apply()
    }

    override fun onUpgrade(database: SQLiteDatabase, currentVersion: Int, newVersion: Int) {
        Crashlytics.log("onUpgrade: currentVersion : " + currentVersion + " | newVersion : " + newVersion)
        Crashlytics.log("onUpgrade: currentTablesVersion : " + storedTablesVersion + " | newTablesVersion : " + DATABASE_TABLES_VERSION)

        // The tables version phase sits inside this check, so raising DATABASE_TABLES_VERSION
        // takes effect only together with a database version bump.
        if (newVersion > currentVersion) {

            // tables created here are skipped by the table version upgrades below
            val tablesToSkip = ArrayList<Migration>()

            var nextVersion = currentVersion
            // Steps one version at a time. For example, going from 103 to 106 creates the habit
            // table at 104, nothing at 105 and the goal table at 106.
            while (nextVersion < newVersion) {
                nextVersion++
                Crashlytics.log("onUpgrade: creating tables for version " + nextVersion)

                // The cast throws if the helper is not a ClientDatabaseHelper.
                val helper = this as ClientDatabaseHelper

                val tablesCreatedInVersion = ArrayList<Migration>()
                when (nextVersion) {
                    78 -> {
                        FoodPlanTable().onCreate(database)
                        tablesCreatedInVersion.add(FoodPlanTable())
                    }
                    // Pro builds get the member and permission tables at 81; other builds get only
                    // the member table, later at 89.
                    81 -> if (helper.isPro()) {
                        ClubMemberMigration().onCreate(database)
                        tablesCreatedInVersion.add(ClubMemberMigration())
                        MemberPermissionTable().onCreate(database)
                        tablesCreatedInVersion.add(MemberPermissionTable())
                    }
                    89 -> if (!helper.isPro()) {
                        ClubMemberMigration().onCreate(database)
                        tablesCreatedInVersion.add(ClubMemberMigration())
                    }
                    102 -> {
                        WorkoutMigration().onCreate(database)
                        tablesCreatedInVersion.add(WorkoutMigration())
                    }
                    104 -> {
                        HabitTableSchema().onCreate(database)
                        tablesCreatedInVersion.add(HabitTableSchema())
                    }
                    106 -> {
                        GoalMigration().onCreate(database)
                        tablesCreatedInVersion.add(GoalMigration())
                        // Workout alarms are rescheduled only in this package; step 110 does the
                        // same for two other packages.
                        if (helper.context.packageName == "com.example.fitness.client") {
                            WorkoutAlarmRescheduler().scheduler().rescheduleAll()
                        }
                    }
                    110 -> {
                        val packageName = helper.context.packageName
                        if (packageName == "com.example.fitness.pro.partnera"
                                || packageName == "com.example.fitness.pro.partnerb") {
                            WorkoutAlarmRescheduler().scheduler().rescheduleAll()
                        }
                    }
                    113 -> {
                        SubscribedContentMigration().onCreate(database)
                        tablesCreatedInVersion.add(SubscribedContentMigration())
                    }
                }

                tablesToSkip.addAll(tablesCreatedInVersion)
            }

            var nextTablesVersion: Int
            if (DATABASE_TABLES_VERSION > storedTablesVersion) {
                Crashlytics.log("onUpgrade: start upgrading to tablesVersion : " + DATABASE_TABLES_VERSION)

                nextTablesVersion = storedTablesVersion
                // For example, a stored 114 leads to steps 115 and 116, and each table's onUpgrade
                // is called once per step with that number.
                while (nextTablesVersion < DATABASE_TABLES_VERSION) {
                    nextTablesVersion++

                    Crashlytics.log("onUpgrade: upgrade to tableVersion : " + nextTablesVersion)

                    for (table in tables) {
                        if (tablesToSkip.contains(table)) {
                            continue
                        }

                        Crashlytics.log("onUpgrade: upgrading table " + table.javaClass.simpleName + " to version " + nextTablesVersion)

                        table.onUpgrade(database, nextTablesVersion)
                    }

                    // Stored after each step rather than once at the end, so storedTablesVersion
                    // reflects the last finished step.
                    AppContext.preferences.edit().putInt("database_tables_version", nextTablesVersion).apply()
                }

                Crashlytics.log("onUpgrade: finished upgrading tablesVersion to : $storedTablesVersion")
            }
        }
    }

    companion object {
        private const val DATABASE_TABLES_VERSION = 116
    }

}
