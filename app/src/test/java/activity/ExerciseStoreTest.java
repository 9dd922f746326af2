package activity;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import activity.planning.sync.Activity;
import app.activity.info.ActivityInfo;
import app.activity.instruction.DurationUnit;
import app.activity.payload.ActivityJsonBody;
import app.activity.response.ActivityResponseType;
import app.activitydefinition.ActivityDefinition;
import app.activitydefinition.ActivityDefinitionMapper;
import app.barcode.result.model.TimestampedResponse;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import platform.app.common.BaseApplication;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The activity store, a day's activity with its kcal, and the activity JSON both ways. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseStoreTest {
    private static final long SQUAT = 11;
    private static final long RUN = 12;

    private AppComponent component;

    @Before
    public void seedUserAndDefinitions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit();
        component = ComponentProvider.getComponent(app);
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        List<ActivityDefinition> definitions = mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":11,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":1,\"met\":5,\"search\":\"squat\"},"
                        + "{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\"}]",
                ActivityDefinitionJsonModel.class));
        assertEquals(2, new ActivityDefinitionDataMapper().insertActivityDefinitions(definitions).toBlocking().value().intValue());
    }

    @Test
    public void aDayIsLoggedWithDefaultsAtNoonAndKcalFromWeightAndMet() {
        Timestamp day = Timestamp.Companion.now();
        ActivityInfo run = component.activityPlanner().loadActivityForDay(RUN, day).toBlocking().value();
        assertEquals(1800, run.getTimeline().getTotalSeconds());
        assertEquals(30, run.activity.restPeriodAfterExercise.intValue());
        assertEquals(day.noon().getMillis(), run.activity.plannedFor.getMillis());
        // 0.5 h x 80 kg x MET 8
        assertEquals(320, run.getState());

        ActivityInfo squat = component.activityPlanner().loadActivityForDay(SQUAT, day).toBlocking().value();
        assertEquals(DurationUnit.REPS, squat.activity.setType);
        assertEquals(Arrays.asList(12, 10, 8), Arrays.asList(squat.getInstruction(0).quantity,
                squat.getInstruction(1).quantity, squat.getInstruction(2).quantity));
        assertTrue(squat.activity.dirty);
    }

    @Test
    public void storedActivityReadsBackIsMarkedDoneWithKcalAndALocalOneIsRemoved() {
        ActivityInfo run = component.activityPlanner().loadActivityForDay(RUN, Timestamp.Companion.now()).toBlocking().value();
        run.activity.done = false;
        run.setState(0);
        assertEquals(1, component.activityStore().insertActivity(run.activity).toBlocking().value().intValue());
        long localId = run.activity.localId;

        assertEquals(1, component.activityCalorieUseCase().calculateCalories(run).toBlocking().value().intValue());
        Activity stored = component.activityQueries().getActivityByLocalId(localId).toBlocking().value();
        assertTrue(stored.done);
        assertEquals(320, stored.kcal);
        assertEquals(RUN, stored.definitionRemoteId);

        // Never synced, so saving it as deleted removes the row.
        assertEquals(1, component.activityStore().saveActivity(stored).toBlocking().value().intValue());
        assertNull(component.activityQueries().getActivityByLocalId(localId).toBlocking().value());
    }

    @Test
    public void anActivityBodyParsesBackFromTheServersEnvelope() throws Exception {
        Activity squat = component.activityPlanner().loadActivityForDay(SQUAT, Timestamp.Companion.now()).toBlocking().value().activity;
        ActivityJsonBody body = new ActivityJsonBody(squat.definitionRemoteId, 5L, 7, null, null, null, 2,
                squat.plannedFor, squat.modified, true, 40, squat.duration, squat.distance, squat.speed,
                squat.setType, squat.sets, null, 30, null, null, "c1", false, null, "note");
        String envelope = "{\"statuscode\":200,\"timestamp\":1,\"result\":[" + body + "]}";

        List<ActivityJsonModel> models = new ActivityResponseType().parse(new TimestampedResponse(200, "OK", envelope, "GET", "activity"));
        Activity parsed = component.activityMapper().fromJsonModels(models).get(0);
        assertEquals(5L, parsed.remoteId.longValue());
        assertEquals(SQUAT, parsed.definitionRemoteId);
        assertEquals(40, parsed.kcal);
        assertTrue(parsed.done);
        assertFalse(parsed.dirty);
        assertEquals(3, parsed.sets.size());
        assertEquals(10, parsed.sets.get(1).quantity);
        assertEquals("note", parsed.personalNote);
    }
}
