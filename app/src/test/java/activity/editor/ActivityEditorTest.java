/*
 * Drives the activity editor for a planned run. openRun writes user id 7 and weight 80, inserts a
 * run definition with has_distance, plans today's run and starts the editor on the distance field.
 * Each test opens a UnitPickerDialog through openPicker, types a value, confirms and finishes the
 * editor. It then reads the ActivityEditableData from the "extra_editable_data" extra of the
 * result intent through Robolectric's shadow.
 */
package activity.editor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.activity.info.ActivityInfo;
import app.activitydefinition.ActivityDefinitionMapper;
import app.common.dialog.text.UnitPickerDialog;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import app.ui.R;
import platform.app.common.BaseApplication;
import ui.activity.editor.InputFieldType;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData;
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityFlowConfig;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;

import static org.junit.Assert.assertEquals;

/** The activity editor: a picked distance derives the speed, and the edit goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEditorTest {

    @Test
    public void pickedDistanceDerivesSpeedAndIsReturned() throws Exception {
        ActivityEditorActivity editor = openRun();
        // openPicker gives back a general dialog type, so it is cast to reach the value field and
        // confirm button by id.
        UnitPickerDialog dialog = (UnitPickerDialog) editor.openPicker(InputFieldType.DISTANCE);
        ((EditText) dialog.findViewById(R.id.picker_value)).setText("10");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The result code and intent are read only after finish(), so the asserts check what the
        // editor hands back when it closes.
        editor.finish();

        ShadowActivity shadow = Shadows.shadowOf(editor);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ActivityEditableData result = (ActivityEditableData) shadow.getResultIntent().getSerializableExtra("extra_editable_data");
        assertEquals(10f, result.getActivity().distance.value, 0.01f);
        // 10 over the default 1800 s: 20 per hour
        assertEquals(20f, result.getActivity().speed.value, 0.01f);
    }

    @Test
    public void aKcalPickedByHandIsKeptWhenTheEditorCloses() throws Exception {
        ActivityEditorActivity editor = openRun();
        // With a null field type the test expects the picker to edit kcal, and 321 is checked on
        // the activity below.
        UnitPickerDialog dialog = (UnitPickerDialog) editor.openPicker(null);
        ((EditText) dialog.findViewById(R.id.picker_value)).setText("321");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        editor.finish();

        ActivityEditableData result = (ActivityEditableData) Shadows.shadowOf(editor).getResultIntent().getSerializableExtra("extra_editable_data");
        assertEquals(321, result.getActivity().kcal);
    }

    /**
     * Seeds preferences and the definition on every call, so each test starts from the same run
     * and weight.
     */
    private static ActivityEditorActivity openRun() throws Exception {
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).putFloat("profile.weight", 80f).commit();
        AppComponent component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        mapper.userDetailsProvider = component.exerciseUser();
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList(
                "[{\"act_id\":12,\"name\":\"Run\",\"url_id\":\"run\",\"type\":2,\"difficulty\":2,\"met\":8,\"search\":\"run\",\"has_distance\":1}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
        ActivityInfo run = component.activityPlanner().loadActivityForDay(12, Timestamp.Companion.now()).toBlocking().value();
        Intent intent = ActivityEditorActivity.createIntent(RuntimeEnvironment.getApplication(), InputFieldType.DISTANCE, 0,
                new ActivityEditableData(run.activity, run.activityDefinition, new ActivityFlowConfig()));

        // setup() takes the editor through create, start and resume, so its views and pickers
        // exist when the tests use them.
        return Robolectric.buildActivity(ActivityEditorActivity.class, intent).setup().get();
    }
}
