/*
 * Covers the strength set rows of the activity editor and the separate strength editor. Setup
 * writes user id 7 and weight 80, inserts a squat definition with uses_weights and plans today's
 * activity. open() starts ActivityEditorActivity on the set field for a position and runs the main
 * looper until idle. row() then reaches one row inside the editor_strength_sets container. The
 * tests type into rows, remove and rebind rows, and read the results from the returned intent,
 * from the stored row or from squat.activity. The last tests open StrengthActivityEditorActivity
 * with the whole ActivityInfo and the rest picker for one set.
 */
package activity.editor;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import app.activity.editor.strength.StrengthSetView2;
import app.activity.info.ActivityInfo;
import app.activity.instruction.Instruction;
import app.activitydefinition.ActivityDefinitionMapper;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import app.resources.R;
import platform.app.common.BaseApplication;
import ui.activity.editor.InputFieldType;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;
import activity.planning.sync.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity editor's strength set rows: edits go into the sets, values are clamped, removed rows are trimmed. */
@RunWith(RobolectricTestRunner.class)
public class StrengthEditorTest {
    private ActivityInfo squat;

    @Before
    public void seedStrengthActivity() throws Exception {
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":21,\"name\":\"Squat\",\"url_id\":\"squat\",\"type\":1,\"difficulty\":2,\"met\":5,\"search\":\"squat\",\"uses_weights\":1}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
        squat = component.activityPlanner().loadActivityForDay(21, Timestamp.Companion.now()).toBlocking().value();
    }

    /**
     * Idling the main looper after setup lets posted work run before the tests look up rows by
     * index.
     */
    private ActivityEditorActivity open(int setPosition) {
        Intent intent = ActivityEditorActivity.createIntent(RuntimeEnvironment.getApplication(), InputFieldType.SET, setPosition,
                new ActivityEditableData(squat.activity, squat.activityDefinition, new ActivityFlowConfig()));
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Row i is child i of the strength container, in the same order as the activity's sets.
     */
    private static StrengthSetView2 row(ActivityEditorActivity editor, int i) {
        return (StrengthSetView2) ((ActivityEditorStrengthView) editor.findViewById(R.id.editor_strength_sets)).getChildAt(i);
    }

    @Test
    public void editedSetAndRemovedSetAreReturned() {
        ActivityEditorActivity editor = open(1);
        ((EditText) row(editor, 1).findViewById(R.id.set_value_input)).setText("15");
        ((EditText) row(editor, 1).findViewById(R.id.weight_input)).setText("20");
        // Removing row 0 after editing row 1 moves the edited set to index 0. The result then
        // holds 15 and 20 at index 0 and the old third set's 8 at index 1.
        row(editor, 0).findViewById(R.id.close_icon).performClick();
        // The removal only shows in the child count once the looper has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ActivityEditorStrengthView) editor.findViewById(R.id.editor_strength_sets)).getChildCount());
        editor.finish();

        ShadowActivity shadow = Shadows.shadowOf(editor);
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        ActivityEditableData result = (ActivityEditableData) shadow.getResultIntent().getSerializableExtra("extra_editable_data");
        List<Instruction> sets = result.getSets();
        assertEquals(2, sets.size());
        assertEquals(15, sets.get(0).quantity);
        assertEquals(20f, sets.get(0).weight.value, 0.01f);
        assertEquals(8, sets.get(1).quantity);
    }

    @Test
    public void valuesOutOfRangeAreClamped() {
        ActivityEditorActivity editor = open(0);
        EditText reps = (EditText) row(editor, 0).findViewById(R.id.set_value_input);
        // No idle follows the typing, so the field text and the set values are expected to change
        // right away.
        reps.setText("300");
        EditText weight = (EditText) row(editor, 0).findViewById(R.id.weight_input);
        weight.setText("1200");
        // 300 reps are clamped to 225 in the field and in the set, and 1200 weight to 999.9.
        assertEquals("225", reps.getText().toString());
        // These asserts read squat.activity itself, so the test expects the editor to write into
        // that same object.
        assertEquals(225, squat.activity.sets.get(0).quantity);
        assertEquals(999.9f, squat.activity.sets.get(0).weight.value, 0.01f);
    }

    @Test
    public void surplusRowsAreTrimmedFromTheEnd() {
        ActivityEditorActivity editor = open(0);
        ActivityEditorStrengthView view = (ActivityEditorStrengthView) editor.findViewById(R.id.editor_strength_sets);
        // Grows the sets to five by copying the first set twice and binds. It then cuts them back
        // to the first three and binds again.
        List<Instruction> five = new ArrayList<>(squat.activity.sets);
        five.add(five.get(0).copy());
        five.add(five.get(0).copy());
        squat.activity.sets = five;
        view.bindRows();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        squat.activity.sets = new ArrayList<>(five.subList(0, 3));
        view.bindRows();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Three rows remain and the third is numbered 3, so the extra rows were dropped from the
        // end.
        assertEquals(3, view.getChildCount());
        assertEquals("3", ((TextView) row(editor, 2).findViewById(R.id.set_number)).getText().toString());
    }

    @Test
    public void strengthEditorStoresEditedSetAndReturnsKcal() {
        // dirty is cleared before the insert, so a dirty stored row later shows that the editor
        // marked it.
        squat.activity.dirty = false;
        ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).activityStore().insertActivity(squat.activity).toBlocking().value();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrengthActivityEditorActivity.class)
                .putExtra(StrengthActivityEditorActivity.EXTRA_ACTIVITY_INFO, squat);
        StrengthActivityEditorActivity editor = Robolectric.buildActivity(StrengthActivityEditorActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((android.view.ViewGroup) editor.findViewById(R.id.sets)).getChildAt(1).performClick();
        ((EditText) editor.findViewById(R.id.input_set_value)).setText("15");
        ((EditText) editor.findViewById(R.id.input_weight)).setText("20");
        editor.finish();

        ShadowActivity shadow = Shadows.shadowOf(editor);
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        ActivityInfo result = (ActivityInfo) shadow.getResultIntent().getSerializableExtra(StrengthActivityEditorActivity.EXTRA_ACTIVITY_INFO);
        assertTrue(result.getState() > 0);
        Activity stored = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).activityQueries()
                .getActivityByLocalId(squat.activity.localId).toBlocking().value();
        assertEquals(15, stored.sets.get(1).quantity);
        assertEquals(20f, stored.sets.get(1).weight.value, 0.01f);
        // The set that was not edited keeps its default of 12.
        assertEquals(12, stored.sets.get(0).quantity);
        assertTrue(stored.dirty);
        // The kcal in the returned info's state is the same value the editor stored on the row.
        assertEquals(result.getState(), stored.kcal);
    }

    @Test
    public void restOfTheTappedSetIsPicked() {
        // The editor starts on the rest field for set 2, and the value picked there is expected in
        // that set's count.
        Intent intent = ActivityEditorActivity.createIntent(RuntimeEnvironment.getApplication(), InputFieldType.REST, 2,
                new ActivityEditableData(squat.activity, squat.activityDefinition, new ActivityFlowConfig()));
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class, intent).setup().get();
        app.common.dialog.text.UnitPickerDialog dialog = (app.common.dialog.text.UnitPickerDialog) editor.openPicker(InputFieldType.REST);
        ((EditText) dialog.findViewById(R.id.picker_value)).setText("60");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(60, squat.activity.sets.get(2).count);
    }
}
