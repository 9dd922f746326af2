/*
 * Runs sync types against a StandInServer through SyncTestSupport, which each test creates anew
 * and whose server is stopped afterwards. One test writes a local activity through the component's
 * store and runs ACTIVITY_SYNC. It then checks both the server's copy and the local row. Another
 * runs the plan definition preloader on the bundled files, and the third checks that the sync
 * after sign-in fetches activity definitions. Results are read straight from the component's
 * database with raw SQL.
 */
package app.sync

import activity.planning.sync.Activity
import app.activity.instruction.DurationUnit
import app.di.ComponentProvider
import app.format.Duration
import app.measure.Distance
import app.measure.DistanceUnit
import app.measure.Speed
import app.measure.SpeedUnit
import app.measure.Timestamp
import app.plan.definition.PlanDefinitionWriter
import app.preload.PlanDefinitionPreloader
import app.sync2.ClubType
import rx.Single
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import platform.app.common.BaseApplication
import velrato.android.common.structure.domain.sync.SyncService
import java.util.concurrent.TimeUnit

/** The activity sync: changed activities go to the server, plan definitions come from it. */
@RunWith(RobolectricTestRunner::class)
class ActivitySyncTest {
    private lateinit var support: SyncTestSupport

    @Before
    fun startServer() {
        support = SyncTestSupport()
    }

    @After
    fun stopServer() {
        support.server.stop()
    }

    @Test
    fun anActivitySyncSendsADirtyActivityAndFetchesPlanDefinitions() {
        support.signUp()
        support.server.add("plan/definition", JSONObject().put("plan_id", 41).put("name", "Strong start").put("amount_of_weeks", 4))
        // The activity is built without a remote id; the insert must set its localId, which the !!
        // below depends on to read it back.
        val activity = Activity(definitionRemoteId = 11, userId = BaseApplication.AppContext.getUserId(),
                restPeriodAfterExercise = 30, duration = Duration(600, TimeUnit.SECONDS), speed = Speed(0f, SpeedUnit.KPH),
                distance = Distance(0f, DistanceUnit.KM), recordedDate = Timestamp.now(), sets = mutableListOf(),
                setType = DurationUnit.REPS)
        val component = ComponentProvider.getComponent(support.app)
        component.activityStore().insertActivity(activity).toBlocking().value()

        support.sync(SyncService.SyncType.ACTIVITY_SYNC)

        // single() fails unless exactly one activity reached the server; its act_id must carry the
        // definition id 11.
        val sent = support.server.items("activity").single()
        assertEquals(11L, sent.getLong("act_id"))
        val stored = component.activityQueries().getActivityByLocalId(activity.localId!!).toBlocking().value()
        // The local row must take the act_inst_id the server assigned, and it must no longer be
        // dirty.
        assertEquals(sent.getLong("act_inst_id"), stored.remoteId)
        assertFalse(stored.dirty)
        // The plan definition added with plan_id 41 must arrive locally with its name and its four
        // weeks.
        component.database().rawQuery("SELECT name, amount_of_weeks FROM plan_definition WHERE plan_id = ?", arrayOf("41")).use {
            it.moveToFirst()
            assertEquals("Strong start", it.getString(0))
            assertEquals(4, it.getInt(1))
        }
    }

    @Test
    fun theBundledPlanDefinitionsArePreloadedWithTheFilesTime() {
        val preloader = PlanDefinitionPreloader(support.app)
        preloader.planDefinitionMapper = PlanDefinitionMapper()
        preloader.planDefinitionDataMapper = PlanDefinitionWriter()

        (Single.create(preloader.PlanDefinitionLoader()) as Single<*>).toBlocking().value()

        // The PLAN_DEFINITION sync timestamp must equal the fixed time of the bundled files, and
        // exactly two plan definitions must be stored.
        assertEquals(1_700_000_000_000L, support.syncTimestamp(ClubType.PLAN_DEFINITION))
        ComponentProvider.getComponent(support.app).database().rawQuery("SELECT COUNT(*) FROM plan_definition", null).use {
            it.moveToFirst()
            assertEquals(2, it.getInt(0))
        }
    }

    @Test
    fun theSyncAfterSignInFetchesChangedActivityDefinitions() {
        support.signUp()
        // One activity definition with act_id 77 is added. After the sync, exactly one activitydef
        // row must have that actdefid, and the ACTIVITY_DEFINITION timestamp must be above 0.
        support.server.add("activity/definition", JSONObject("{\"act_id\":77,\"name\":\"Burpee\",\"url_id\":\"burpee\",\"type\":1,\"difficulty\":2,\"met\":8,\"search\":\"burpee\"}"))

        support.sync(SyncService.SyncType.AFTER_AUTHENTICATION_SYNC)

        ComponentProvider.getComponent(support.app).database().rawQuery("SELECT COUNT(*) FROM activitydef WHERE actdefid = ?", arrayOf("77")).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
        assertTrue(support.syncTimestamp(ClubType.ACTIVITY_DEFINITION) > 0)
    }
}
