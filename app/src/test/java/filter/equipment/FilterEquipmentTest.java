/*
 * Robolectric tests of the equipment filter screen and of the equipment and text filters in the
 * exercise search SQL. Before each test a user id is stored, and two exercise definitions are
 * parsed from JSON and inserted. One uses barbell and bench and has the search word chest; the
 * other uses dumbbell and has arms. The screen test opens the filter with dumbbell preselected,
 * polls until rows appear, checks their order and tick, then taps a row and reads the result. The
 * SQL test builds count queries and runs them against the same database through the count helper.
 */
package filter.equipment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import activity.query.SqlQueryBuilder;
import app.R;
import app.activitydefinition.ActivityDefinitionMapper;
import app.db.activitydef.ActivityDefinitionDataMapper;
import app.di.AppComponent;
import app.di.ComponentProvider;
import filter.equipment.view.FilterEquipmentActivity;
import platform.app.common.BaseApplication;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The exercise library's equipment filter: items from the definitions, selection first, a tap returns the key; the search SQL filters. */
@RunWith(RobolectricTestRunner.class)
public class FilterEquipmentTest {
    private AppComponent component;

    @Before
    public void seedDefinitions() throws Exception {
        // commit writes the user id synchronously, before anything below reads the preferences.
        BaseApplication.AppContext.preferences.edit().putInt("profile.user_id", 7).commit();
        component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
        // The mapper is given its user details provider by hand before it converts the models.
        mapper.userDetailsProvider = component.exerciseUser();
        // equipment holds the names shown in the list, while equipment_keys holds the keys that
        // the filter returns and the SQL matches.
        new ActivityDefinitionDataMapper().insertActivityDefinitions(mapper.fromJsonModels(LoganSquare.parseList("["
                + "{\"act_id\":31,\"name\":\"Bench press\",\"url_id\":\"bp\",\"type\":1,\"difficulty\":2,\"met\":5,\"search\":\"chest\",\"addable\":1,"
                + "\"equipment\":\"Barbell,Bench\",\"equipment_keys\":[\"barbell\",\"bench\"]},"
                + "{\"act_id\":32,\"name\":\"Curl\",\"url_id\":\"curl\",\"type\":1,\"difficulty\":2,\"met\":4,\"search\":\"arms\",\"addable\":1,"
                + "\"equipment\":\"Dumbbell\",\"equipment_keys\":[\"dumbbell\"]}]",
                ActivityDefinitionJsonModel.class))).toBlocking().value();
    }

    @Test
    public void listsEquipmentWithSelectionFirstAndReturnsPickedKey() throws Exception {
        FilterEquipmentActivity screen = Robolectric.buildActivity(FilterEquipmentActivity.class,
                FilterEquipmentActivity.createIntent(RuntimeEnvironment.getApplication(), "dumbbell")).setup().get();
        LinearLayout list = screen.findViewById(R.id.filter_equipment_items);
        // Each round advances the looper clock and also sleeps, to allow for loading off the main
        // thread; there are up to 200 rounds of 20 ms.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // all, barbell, bench, dumbbell, without: the selected one is moved to the front and checked
        assertEquals(5, list.getChildCount());
        CheckedTextView first = (CheckedTextView) list.getChildAt(0);
        assertEquals("Dumbbell", first.getText().toString());
        assertTrue(first.isChecked());
        // All equipment follows the moved selection, so barbell, bench and without take indices 2
        // to 4.
        assertEquals("All equipment", ((CheckedTextView) list.getChildAt(1)).getText().toString());

        // Index 3 is bench in that order, and the result carries its lower-case key rather than
        // the shown name.
        list.getChildAt(3).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("bench", shadow.getResultIntent().getStringExtra(FilterEquipmentActivity.EXTRA_SELECTED_KEY));
    }

    @Test
    public void searchSqlFiltersByEquipmentKeyAndWords() {
        SqlQueryBuilder builder = new SqlQueryBuilder(SqlQueryBuilder.ResultType.COUNT);
        // With no filters, both seeded definitions are counted.
        assertEquals(2, count(builder));
        builder.setEquipmentFilters(Collections.singleton("bench"));
        // Only the first definition has the bench key.
        assertEquals(1, count(builder));
        // all_equipment lifts the equipment restriction, leaving only the search text: arms
        // matches the curl alone, giving 1.
        builder.setEquipmentFilters(Collections.singleton("all_equipment"));
        builder.setSearchText("arms");
        assertEquals(1, count(builder));
    }

    private int count(SqlQueryBuilder builder) {
        // try-with-resources closes the cursor. The count query yields one row, read with
        // moveToFirst and column 0.
        try (Cursor cursor = component.database().rawQuery(builder.buildSql(), null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
