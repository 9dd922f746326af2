/*
 * Runs ActivityBrowserResultHandler.handleResult on two browser results and reads the stored rows
 * back through activityQueries. Definitions 11 and 12 are mapped from JSON and stored first. The
 * handler's collaborators are wired by hand to the component's planner and store. RxAndroid's
 * main-thread scheduler is replaced by Schedulers.immediate() for the test and reset afterwards in
 * resetMainThread.
 */
package app.history.browser

import activity.health.resource.ActivityFlowMapper
import activity.health.resource.ActivitySaveRepository
import android.app.Activity
import android.content.Intent
import app.activitydefinition.ActivityDefinition
import app.activitydefinition.ActivityDefinitionMapper
import app.db.activitydef.ActivityDefinitionDataMapper
import app.di.ComponentProvider
import app.history.browser.view.ActivityBrowserResult
import app.measure.Timestamp
import com.bluelinelabs.logansquare.LoganSquare
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Scheduler
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import platform.app.common.BaseApplication
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig

/** A browser's picks for a day, handed to the result handler, become the day's rows in actinst. */
@RunWith(RobolectricTestRunner::class)
class ActivityBrowserResultTest {

    @After
    fun resetMainThread() {
        // RxAndroidPlugins is process-wide, so the immediate hook would otherwise stay registered
        // for later tests. AndroidSchedulers.reset drops its cached main-thread scheduler, so the
        // next lookup asks the plugins again.
        RxAndroidPlugins.getInstance().reset()
        AndroidSchedulers.reset()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun pickedDefinitionsAndAnEditedActivityAreStoredForTheDay() {
        // The user id and weight are in the profile before the mapper and handler read the
        // exercise user; the user id 7 comes back on the stored rows.
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit()
        val component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication())
        val mapper = ActivityDefinitionMapper().apply { userDetailsProvider = component.exerciseUser() }
        val definitions = mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":11,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"squat\"}," +
                        "{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\"}]",
                ActivityDefinitionJsonModel::class.java)) as List<ActivityDefinition>
        ActivityDefinitionDataMapper().insertActivityDefinitions(definitions).toBlocking().value()

        // Both save interactors get the component's own planner and store, so their rows land
        // where activityQueries reads them.
        val handler = ActivityBrowserResultHandler().apply {
            userDetails = component.exerciseUser()
            editableDataSaveInteractor = ActivityFlowMapper().apply {
                activityFactory = component.activityPlanner(); activityStore = component.activityStore()
            }
            activityMultipleSaveInteractor = ActivitySaveRepository().apply {
                activityFactory = component.activityPlanner(); activityStore = component.activityStore()
            }
        }
        // The main thread's deliveries run at once here.
        RxAndroidPlugins.getInstance().reset()
        // registerSchedulersHook throws if a hook is already registered, which is why the reset
        // comes just before it.
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler(): Scheduler = Schedulers.immediate()
        })
        // Reset after the registration, so the main-thread scheduler is looked up again through
        // the new hook.
        AndroidSchedulers.reset()
        // Yesterday is the day passed to every handleResult call.
        val day = Timestamp.daysFromToday(-1)
        // Wraps a result in the intent extra the handler reads, with RESULT_OK as the result code,
        // and blocks for the answer.
        fun handle(result: ActivityBrowserResult): ActivityBrowserResultHandler.DayActivities {
            return handler.handleResult(Activity.RESULT_OK, Intent().putExtra("extra_activity_browser_result", result), day)
                    .toBlocking().value()!!
        }

        // Multi mode names its picks only by definition id, 11 and 12, with a default flow config.
        val multi = handle(ActivityBrowserResult(ActivityBrowserResult.Mode.CREATE_MULTI_ACTIVITY,
                flowConfigData = ActivityBrowserResult.FlowConfigData(ActivityFlowConfig(), listOf(11L, 12L))))
        assertEquals(2, multi.count)
        // Each row is read again by local id, so the checks below see what was stored rather than
        // the returned objects.
        val stored = multi.activities!!.map { component.activityQueries().getActivityByLocalId(it.localId!!).toBlocking().value() }
        assertEquals(listOf(11L, 12L), stored.map { it.definitionRemoteId })
        // Both picks are planned for noon of yesterday, the day given to handleResult.
        assertEquals(listOf(day.noon().getMillis(), day.noon().getMillis()), stored.map { it.plannedFor!!.getMillis() })
        assertEquals(7, stored[0].userId)

        // An edited run is saved with its own duration on the day the flow chose.
        val run = stored[1]
        // stored[1] is the row for definition 12; below it is paired with definitions[1], the Run
        // definition.
        run.duration = app.format.Duration(600, java.util.concurrent.TimeUnit.SECONDS)
        val flowDay = Timestamp.daysFromToday(-2)
        val single = handle(ActivityBrowserResult(ActivityBrowserResult.Mode.CREATE_SINGLE_ACTIVITY,
                editableData = ActivityEditableData(run, definitions[1], ActivityFlowConfig(date = flowDay))))
        val saved = component.activityQueries().getActivityByLocalId(single.activities!![0].localId!!).toBlocking().value()
        assertEquals(600, saved.duration.totalSeconds)
        // The flow config's date, two days ago, is expected to win over yesterday, the day
        // handleResult was given.
        assertEquals(flowDay.noon().getMillis(), saved.plannedFor!!.getMillis())
    }
}
