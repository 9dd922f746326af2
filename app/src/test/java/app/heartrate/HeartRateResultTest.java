/*
 * Robolectric tests of HeartRateMeasurementActivity for one stored run. Setup signs a user up
 * through the StandInServer and stores a "Run" activity definition with act_id 12. storedRun then
 * saves a run copied from that day's planned activity, with a given remote id. Each test opens the
 * screen by the run's local id and polls until the stats appear. It also checks which source the
 * samples came from: the server's list, which is then stored as a heart_rate_session row, a
 * session already stored locally, or neither, which leaves an empty graph.
 */
package app.heartrate;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Supplier;

import activity.heartrate.db.ApiSessionSource;
import activity.planning.sync.Activity;
import app.activity.heartrate.HeartRateActivity;
import app.activity.heartrate.HeartRateValue;
import app.activitydefinition.ActivityDefinitionMapper;
import app.data.user.UserRepository;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.R;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view.HeartRateMeasurementActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The heart-rate result of an activity: the stored session, else the server's (then stored). */
@RunWith(RobolectricTestRunner.class)
public class HeartRateResultTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private AppComponent component;

    @Before
    public void signInWithARun() throws Exception {
        server = StandInServer.start();
        // The server address must be in preferences before the sign-up; the stored weight of 80 is
        // part of the profile the activity planning reads.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putFloat("profile.weight", 80f).commit();
        new UserRepository(app).signUp("hr@example.org", "secret-1").toBlocking().value();
        component = ComponentProvider.getComponent(app);
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        // Stores the definition with act_id 12 so loadActivityForDay(12L, ...) finds it; its name
        // "Run" is the title the screen shows.
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\"}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A synced run (remote id given), stored; gives its local id. */
    private long storedRun(Long remoteId) {
        // Takes today's planned activity for definition 12 and copies its fields into a new
        // Activity, with a null local id and the given remote id.
        Activity a = component.activityPlanner().loadActivityForDay(12L, Timestamp.Companion.now()).toBlocking().value().activity;
        Activity run = new Activity(null, remoteId, a.definitionRemoteId, a.userId, a.restPeriodAfterExercise, a.steps,
                a.duration, true, a.kcal, a.speed, a.distance, null, null, null, null, null, 0, a.plannedFor, a.modified,
                a.sets, a.setType, null, null, null, null, false, null, false, false);
        component.activityStore().insertActivity(run).toBlocking().value();
        // Relies on insertActivity filling in run.localId on the object it was given.
        return run.localId;
    }

    private HeartRateMeasurementActivity open(long localId) {
        Intent intent = new Intent(app, HeartRateMeasurementActivity.class)
                .putExtra(HeartRateMeasurementActivity.EXTRA_ACTIVITY_LOCAL_ID, localId);
        // setup takes the screen through create, start and resume, so its loading starts here.
        return Robolectric.buildActivity(HeartRateMeasurementActivity.class, intent).setup().get();
    }

    private static String text(HeartRateMeasurementActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private long storedSessions() {
        return DatabaseUtils.queryNumEntries(component.database(), "heart_rate_session");
    }

    @Test
    public void theServersSessionIsShownWithItsStatsAndStored() throws Exception {
        // Remote id 900 is the id the server's samples are keyed by.
        long localId = storedRun(900L);
        long now = System.currentTimeMillis();
        server.heartRates(900L, new JSONArray()
                .put(new JSONObject().put("value", 60).put("timestamp", now))
                .put(new JSONObject().put("value", 80).put("timestamp", now + 1000))
                .put(new JSONObject().put("value", 70).put("timestamp", now + 2000)));

        HeartRateMeasurementActivity screen = open(localId);
        // Polls on the average since it appears only after the samples arrive: (60 + 80 + 70) / 3
        // = 70.
        waitFor(() -> "70".equals(text(screen, R.id.average_view)));

        assertEquals("Run", text(screen, R.id.title_view));
        assertEquals("60", text(screen, R.id.minimum_view));
        assertEquals("80", text(screen, R.id.maximum_view));
        // One row shows the server's samples were stored locally after being shown.
        assertEquals(1, storedSessions());
        // Three samples give the graph three children.
        assertEquals(3, ((android.view.ViewGroup) screen.findViewById(R.id.heart_rate_graph)).getChildCount());
    }

    @Test
    public void aStoredSessionIsShownWithoutAskingTheServer() {
        long localId = storedRun(901L);
        Timestamp now = Timestamp.Companion.now();
        // The session is saved locally under the run's local id, and the server gets no samples
        // for 901, so the values shown can only come from the database.
        new ApiSessionSource().saveSession(new HeartRateActivity(null, localId, 901L,
                Arrays.asList(new HeartRateValue(100, now), new HeartRateValue(121, now)), false)).toBlocking().value();

        HeartRateMeasurementActivity screen = open(localId);
        waitFor(() -> "121".equals(text(screen, R.id.maximum_view)));

        assertEquals("100", text(screen, R.id.minimum_view));
        // The average of 100 and 121 is 110.5, shown rounded as "111".
        assertEquals("111", text(screen, R.id.average_view));
    }

    @Test
    public void noSessionAnywhereShowsAnEmptyGraphAndStoresNothing() {
        long localId = storedRun(902L);

        HeartRateMeasurementActivity screen = open(localId);
        // Remote id 902 has no samples on the server and nothing stored, so the stats show "0".
        waitFor(() -> "0".equals(text(screen, R.id.average_view)));

        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.heart_rate_graph)).getChildCount());
        // Nothing found means no session row is written.
        assertEquals(0, storedSessions());
    }

    private static void waitFor(Supplier<Boolean> condition) {
        // 400 rounds of 25 ms make the ten-second limit; each round first runs the main looper's
        // queued tasks, so results from background threads reach the views before the check.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not done after 10 s");
    }
}
