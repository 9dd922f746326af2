/*
 * Runs the activity definition path against a small HTTP server that the test starts itself, with
 * the app's preferences pointed at it. Setup stores the server address and a weight, signs a user
 * up and gives the server one definition payload to return. The first test fetches the definitions
 * through the component's request and writes them with the data mapper. It then reads one back by
 * remote id and builds a new activity from it through the detail interactor's suspend call. The
 * second test expects a RuntimeException both for an unknown remote id and after the server
 * address is emptied. Each test gets a fresh server, stopped in the @After method.
 */
package activity;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import activity.detail.model.ActivityDetailInteractor;
import app.activitydefinition.ActivityDefinition;
import app.activitydefinition.uri.ActivityDefinitionUri;
import app.data.user.UserRepository;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import platform.app.common.BaseApplication;
import standin.StandInServer;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.activity_core.domain.model.activitydefinition.Type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Definitions fetched from the API fill activitydef; the player page's data is built from them. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDefinitionsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private AppComponent component;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        // commit() writes synchronously, so the sign-up and component created next already read
        // this address and weight.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", server.address())
                .putFloat("profile.weight", 70f).commit();
        // toBlocking().value() waits for the sign-up to finish, so the component below is obtained
        // only after a user exists.
        new UserRepository(app).signUp("eve@example.org", "secret-1").toBlocking().value();
        component = ComponentProvider.getComponent(app);
        // act_id 21 is the remote id both tests look up later, and type 1 is what the first test
        // reads back as Type.STRENGTH.
        server.add("activity/definition", new JSONObject().put("act_id", 21).put("name", "Plank").put("url_id", "plank")
                .put("type", 1).put("difficulty", 2).put("met", 3.5).put("search", "plank").put("uses_duration", true)
                .put("equipment", "Mat").put("equipment_keys", new org.json.JSONArray().put("mat")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void fetchedDefinitionsAreStoredAndOpenAsANewActivityForThePlayerPage() throws Exception {
        List<ActivityDefinition> fetched = component.activityDefinitionRequest()
                .fetchActivityDefinitions(new ActivityDefinitionUri()).toBlocking().value();
        assertEquals(1, fetched.size());
        // The fetched list is inserted explicitly here, before findByRemoteId(21) is expected to
        // find it.
        new ActivityDefinitionDataMapper().insertActivityDefinitions(fetched).toBlocking().value();

        ActivityDefinition stored = component.activityDefinitionRepository().findByRemoteId(21).toBlocking().value();
        assertEquals("Plank", stored.getName());
        assertEquals(Type.STRENGTH, stored.getType());

        // runBlocking on the unconfined dispatcher calls the suspend createActivityData from Java
        // by handing it the continuation. Its Object result needs the cast; 21 is the definition's
        // remote id.
        ActivityDetailInteractor.ActivityCreationResult result = (ActivityDetailInteractor.ActivityCreationResult)
                BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) ->
                        component.activityDetailInteractor().createActivityData(0, 21, new ActivityFlowConfig(false, false), continuation));
        // The payload carries no sets, so the three sets and the 30 in the first come from the
        // creation path.
        assertEquals(3, result.getActivity().getSets().size());
        assertEquals(30, result.getActivity().getSets().get(0).quantity);
        assertEquals("Mat", result.getEquipmentItems().get(0).getName());
    }

    @Test
    public void anUnknownDefinitionFailsAndNoServerFailsTheFetch() {
        try {
            component.activityDefinitionRepository().findByRemoteId(999).toBlocking().value();
            fail("no definition 999");
        } catch (RuntimeException expected) {
            // String.valueOf turns a null message into the text "null", so a message without the
            // id fails the assertion rather than throwing.
            assertTrue(String.valueOf(expected.getMessage()).contains("999"));
        }
        // The address is emptied only after the lookup, which reads stored rows, so that only the
        // fetch runs without a server.
        BaseApplication.AppContext.preferences.edit().putString("dev.test_server_id", "").commit();
        try {
            component.activityDefinitionRequest().fetchActivityDefinitions(new ActivityDefinitionUri()).toBlocking().value();
            fail("no server set");
        } catch (RuntimeException expected) {
            // the request fails rather than answering no definitions
        }
    }
}
