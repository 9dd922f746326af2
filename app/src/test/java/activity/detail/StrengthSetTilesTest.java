/*
 * Checks that the strength tiles on the player page pass taps on to a listener. Setup writes user
 * id 7, inserts one squat definition with uses_weights set and plans today's activity for it.
 * tiles() builds a StrengthSetCollectionView under the app theme and binds it to editable data and
 * a listener that records each callback as text. The test reads set tiles from the view's first
 * child and rest tiles from its second, clicks them and compares the recorded list. It then
 * rebinds with a read-only flow and expects no taps.
 */
package activity.detail;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Before;

import app.activity.info.ActivityInfo;
import app.activitydefinition.ActivityDefinitionMapper;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import platform.app.common.BaseApplication;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView;

import static org.junit.Assert.assertEquals;

/** The player page's strength tiles: set, rest and add taps reach the listener; a read-only flow's tiles take none. */
@RunWith(RobolectricTestRunner.class)
public class StrengthSetTilesTest {

    /**
     * Callbacks are recorded in call order, so the assertion checks both which callbacks fired and
     * in what order.
     */
    private final List<String> taps = new ArrayList<>();
    private final StrengthSetCollectionView.Listener listener = new StrengthSetCollectionView.Listener() {
        @Override public void onSetClicked(int position) { taps.add("set " + position); }
        @Override public void onRestClicked(int position) { taps.add("rest " + position); }
        @Override public void onAddSetClicked() { taps.add("add"); }
    };

    private ActivityInfo squat;

    @Before
    public void seedStrengthActivity() throws Exception {
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).commit();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":21,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":2,\"met\":5,\"search\":\"squat\",\"uses_weights\":1}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
        squat = component.activityPlanner().loadActivityForDay(21, Timestamp.Companion.now()).toBlocking().value();
    }

    private StrengthSetCollectionView tiles(ActivityFlowConfig flow) {
        // The view is given the application context wrapped in AppTheme and an empty Robolectric
        // attribute set.
        StrengthSetCollectionView view = new StrengthSetCollectionView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.R.style.AppTheme),
                Robolectric.buildAttributeSet().build());
        view.updateData(new ActivityEditableData(squat.activity, squat.activityDefinition, flow), listener);
        return view;
    }

    @Test
    public void tapsReachTheListenerUnlessReadOnly() {
        StrengthSetCollectionView view = tiles(new ActivityFlowConfig());
        ViewGroup sets = (ViewGroup) view.getChildAt(0);
        ViewGroup rests = (ViewGroup) view.getChildAt(1);
        // Position 3 in the set row comes after the planned set tiles and is the add tile, so it
        // reports "add" rather than "set 3".
        sets.getChildAt(1).performClick();
        rests.getChildAt(0).performClick();
        sets.getChildAt(3).performClick();
        assertEquals(Arrays.asList("set 1", "rest 0", "add"), taps);

        taps.clear();
        // Each call to tiles() builds a new view; this three-argument config is the read-only flow
        // under test.
        StrengthSetCollectionView readOnly = tiles(new ActivityFlowConfig(true, false, 0));
        ((ViewGroup) readOnly.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, taps.size());
    }
}
