/*
 * Gives DatabaseHelper what it needs to open the app's database: the context, the file name, the
 * version constant and the tables list, which holds one Migration per table. Most entries are
 * feature-specific table or schema classes. The last five reuse PlainTableMigration, each given
 * the TABLE name of a coach delete operation, so those tables need no class of their own. isPro
 * reads only the context's package name and touches no table.
 */
package client.database

import activity.db.ActinstTable
import activity.heartrate.db.HeartRateSessionTable
import app.activity.query.DescriptionTable
import android.content.Context
import app.achievements.definition.AchievementDefinitionTable
import app.achievements.instance.AchievementInstanceTable
import app.club.db.feature.ClubFeatureMigration
import app.club.db.goal.GoalMigration
import app.club.db.homescreen.HomeScreenSettingsMigration
import app.club.db.member.ClubMemberMigration
import app.club.db.subscription.SubscribedContentMigration
import app.database.DatabaseHelper
import app.database.Migration
import app.database.PlainTableMigration
import app.core.lib.domain.model.coachplan.operation.DeleteAllCoachPlans
import app.core.lib.domain.model.coachsocial.operation.DeleteAllCoachSocialData
import app.feature.coach.activity.operation.DeleteAllCoachActivities
import app.feature.coach.medical.operation.DeleteAllMedicalInfo
import app.feature.coachaccess.operation.DeleteAllCoachAccess
import app.database.banner.BannerTable
import app.database.bodymetrics.BodyMetricsTable
import app.db.activitydef.ActivityDefTable
import app.db.foodplan.FoodPlanTable
import app.db.memberpermission.MemberPermissionTable
import app.db.navigation.NavigationItemTable
import app.db.plan.PlanInstanceMigration
import app.plan.definition.PlanDefinitionTable
import app.db.socialupdate.SocialUpdateTable
import app.habits.schema.HabitTableSchema
import app.repository.groups.GroupsStore
import app.repository.notifications.NotificationTable
import client.workout.db.WorkoutMigration
import data.coachclient.db.CoachClientTable
import i.a.d.d.b.h.checkin.CheckInBarcodeSchema
import i.a.d.d.b.h.club.ClubSchema
import i.a.d.d.b.h.bodymetric.BodyMetricDefSchema

/**
 * The app's database. A new install creates every table below in onCreate; older databases get the
 * tables their version lacks from DatabaseHelper.onUpgrade.
 */
class ClientDatabaseHelper(val context: Context, name: String) : DatabaseHelper(context, name, DATABASE_VERSION) {

    /**
     * A property initialiser, so every Migration here is built once, when the helper is
     * constructed. HeartRateSessionTable has no parentheses, so it is a single object rather than
     * a new instance. The five PlainTableMigration entries differ only in the TABLE constant they
     * pass. A new table has to get its entry in this list to be among the Migration objects the
     * helper hands to DatabaseHelper.
     */
    override val tables: List<Migration> = listOf(
            ActinstTable(),
            ActivityDefTable(),
            AchievementDefinitionTable(),
            AchievementInstanceTable(),
            ClubFeatureMigration(),
            GoalMigration(),
            HomeScreenSettingsMigration(),
            ClubMemberMigration(),
            SubscribedContentMigration(),
            BannerTable(),
            BodyMetricsTable(),
            FoodPlanTable(),
            MemberPermissionTable(),
            NavigationItemTable(),
            PlanInstanceMigration(),
            PlanDefinitionTable(),
            SocialUpdateTable(),
            HabitTableSchema(),
            CheckInBarcodeSchema(),
            ClubSchema(),
            BodyMetricDefSchema(),
            WorkoutMigration(),
            HeartRateSessionTable,
            DescriptionTable(),
            GroupsStore(),
            NotificationTable(),
            CoachClientTable(),
            PlainTableMigration(DeleteAllCoachActivities.TABLE),
            PlainTableMigration(DeleteAllCoachPlans.TABLE),
            PlainTableMigration(DeleteAllCoachSocialData.TABLE),
            PlainTableMigration(DeleteAllCoachAccess.TABLE),
            PlainTableMigration(DeleteAllMedicalInfo.TABLE)
    )

    /**
     * Pro builds have a "pro" part in their package name, for example com.example.fitness.pro.partnera.
     */
    fun isPro(): Boolean = context.packageName.split('.').contains("pro")

    /**
     * A private const in the companion, so the constructor call in the class header can pass it
     * before any instance exists.
     */
    companion object {
        /**
         * The highest version DatabaseHelper.onUpgrade has a step for.
         */
        private const val DATABASE_VERSION = 113
    }
}
