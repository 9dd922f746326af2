/*
 * Covers each job reachable from the progress overview: switching pages, the metric cards,
 * tracking a value, the detail list, the unit shown, the metric selector, the body composition pie
 * and the QR check-in screen. Before each test, ProgressTestData.seed() fills the database and the
 * overview is built from the intent that Navigator.openProgressOverview() starts, so it opens the
 * way the app opens it. Tests wait with ProgressTestData.waitFor for work that lands after setup.
 * Results are read from views, from the bodymetrics table through count(), from the shared
 * preferences, and from analytics lines captured by ShadowLog under the FA tag.
 */
package app.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import app.model.bodymetric.BodyMetricDefinitionMapper;
import app.preload2.BodyMetricPreloader;
import app.progress.detail.adapter.ProgressDetailAdapter;
import app.progress.detail.adapter.ProgressDetailItem;
import app.progress.detail.view.ItemLongClickListener;
import app.progress.detail.view.ProgressDetailActivity;
import app.progress.overview.data.TimerTickAction;
import platform.app.common.BaseApplication;
import progress.metrics.selector.adapter.MetricsCheckObserver;
import progress.metrics.selector.model.BodyMetricsListItem;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.common.structure.presentation.widget.card.progress.view.PieChartView;
import velrato.android.common.ui.dialog.TextDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.progress.overview.view.ProgressOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;

import static app.progress.ProgressTestData.DAY;
import static app.progress.ProgressTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each job of the progress screens, from the overview as the Navigator opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProgressJobsTest {

    /**
     * Rebuilt by userInPoundsSeesTheWeightCardInLbs, so card() always reads from the overview
     * built last.
     */
    private ProgressOverviewActivity overview;

    @Before
    public void openOverview() {
        ProgressTestData.seed();
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        new Navigator(start).openProgressOverview();
        // getNextStartedActivity() hands over the intent Navigator started, extras included, so
        // the overview gets the same input as in the app.
        overview = Robolectric.buildActivity(ProgressOverviewActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pagesSwitchBetweenOverviewAndBodyComposition() {
        ViewPager pager = overview.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        // Page 1 is body composition and sets the presenter's flag; page 0 returns to the Progress
        // title.
        assertTrue(overview.presenter.isBodyCompositionSelected);
        assertEquals("Body composition", overview.getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals("Progress", overview.getTitle().toString());
        // The screen event is read from the log lines that analytics() collects under the FA tag.
        assertTrue(analytics().contains("logEvent app screen_event Bundle[{screen_name=progress_body_metrics}]"));
    }

    @Test
    public void cardShowsLastValueDeltaAndChart() {
        View card = card();
        // The card fills in after the seeded values load, so the title is polled before the other
        // fields are read.
        waitFor(() -> text(card, R.id.card_title).equals("Weight"));
        assertEquals("78.0 kg", text(card, R.id.card_value));
        // The seeded weights make the newest value 78.0 kg and its change -2.0 kg, shown with the
        // down indicator.
        assertEquals("-2.0 kg", text(card, R.id.card_delta));
        assertEquals("▼", text(card, R.id.delta_indicator));
        assertEquals(View.VISIBLE, card.findViewById(R.id.card_chart).getVisibility());
    }

    @Test
    public void trackedValueIsStoredDirtyAndBecomesTheProfileWeight() {
        View card = card();
        waitFor(() -> text(card, R.id.card_title).equals("Weight"));
        card.findViewById(R.id.track_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextDialog);
        ((EditText) dialog.findViewById(R.id.value_input)).setText("77.5");
        dialog.findViewById(R.id.confirm_button).performClick();

        // A tracked value is written as a new row flagged both dirty and manual; polling is needed
        // because the write lands after the click.
        waitFor(() -> count("type = 'weight' AND dirty = 1 AND manual = 1 AND value = 77.5") == 1);
        // The tracked weight also becomes the profile weight in the preferences.
        assertEquals(77.5f, BaseApplication.prefs.preferences.getFloat("profile.weight", 0f), 0.001f);
        // The analytics list is the failure message, so a missing content_name event shows what
        // was logged instead.
        assertTrue(analytics().toString(), analytics().stream().anyMatch(event -> event.contains("content_name=weight")));
    }

    @Test
    public void tappedCardOpensTheDetailListWhereValuesAreDeleted() {
        View card = card();
        waitFor(() -> text(card, R.id.card_title).equals("Weight"));
        card.performClick();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals("weight", intent.getStringExtra(ProgressDetailActivity.EXTRA_METRIC_TYPE));

        ProgressDetailActivity detail = Robolectric.buildActivity(ProgressDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.list);
        // Two items are the two seeded weight values.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A long click selects the item, which is what puts it in the presenter's selection.
        new ItemLongClickListener(detail).onItemLongClicked(firstItem(list));
        assertEquals(1, detail.presenter.getSelectedBodyMetrics().size());
        detail.presenter.deleteBodyMetrics(detail.presenter.getSelectedBodyMetrics());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Deleting leaves the row in the table, flagged deleted and dirty, and takes it off the
        // list.
        assertEquals(1, count("type = 'weight' AND deleted = 1 AND dirty = 1"));

        ProgressDetailActivity proOnly = Robolectric.buildActivity(ProgressDetailActivity.class,
                new Intent().putExtra(ProgressDetailActivity.EXTRA_METRIC_TYPE, "body_fat")).setup().get();
        waitFor(() -> "Body fat".equals(((Toolbar) proOnly.findViewById(R.id.toolbar)).getTitle()));
        proOnly.findViewById(R.id.fab_add).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // For body fat the add button shows a dialog other than the TextDialog used to enter
        // values, so the value cannot be added there.
        assertFalse(gate instanceof TextDialog);
    }

    @Test
    public void detailLoadsOnceAndOncePerPickedTimeFrame() {
        // A weight sixty days old lies outside the time frame first shown but inside the one
        // picked below.
        ProgressTestData.value(Virtuagym.database.getWritableDatabase(), "weight", 82f, System.currentTimeMillis() - 60 * DAY);
        View card = card();
        waitFor(() -> text(card, R.id.card_title).equals("Weight"));
        card.performClick();
        ActivityController<ProgressDetailActivity> controller = Robolectric.buildActivity(ProgressDetailActivity.class,
                shadowOf(overview).getNextStartedActivity()).create();
        RecyclerView list = controller.get().findViewById(R.id.list);
        int[] loads = {0, 0};
        // The observer is registered after create() and before start(), so it counts the first
        // load.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        controller.start().resume().visible();
        // loads[1] is only a poll counter: the condition turns true on the 40th call, so waitFor
        // runs a fixed number of rounds before loads are counted.
        waitFor(() -> ++loads[1] == 40);
        // After those rounds the adapter has changed once, and the old value is not in the list
        // yet.
        assertEquals(1, loads[0]);
        assertEquals(2, list.getAdapter().getItemCount());

        ((Spinner) controller.get().findViewById(R.id.content_type_selector)).setSelection(1);
        // The counter carries on from 40 to 80, giving the new time frame another 40 rounds.
        waitFor(() -> ++loads[1] == 80);
        assertEquals(2, loads[0]);
        // The wider time frame adds the old value as a third item, at index 2: 82.0 kg.
        assertEquals("82.0 kg", ((ProgressDetailItem) ((ProgressDetailAdapter) list.getAdapter()).getItems().get(2)).value);
    }

    @Test
    public void userInPoundsSeesTheWeightCardInLbs() {
        // Turning off metric weight has an effect only once the definitions are loaded again and a
        // new overview is built.
        BaseApplication.prefs.preferences.edit().putBoolean("profile.weight_uses_metric", false).commit();
        BodyMetricPreloader definitions = new BodyMetricPreloader(overview);
        definitions.definitionConverter = new BodyMetricDefinitionMapper();
        // The definitions are loaded again through the preloader's LoadCallback, blocking until
        // the load ends, so they pick up the pound setting.
        new z2.j<>(definitions.new LoadCallback()).toBlocking().value();
        // The new overview is built from the same intent as the first.
        overview = Robolectric.buildActivity(ProgressOverviewActivity.class, overview.getIntent()).setup().get();
        View card = card();
        waitFor(() -> text(card, R.id.card_title).equals("Weight"));
        // The 78 kg weight is shown in pounds: 78 × 2.2046 ≈ 171.96, rounded to 172.0.
        assertEquals("172.0 lbs", text(card, R.id.card_value));
    }

    @Test
    public void selectorSavesTheCheckedMetricsInOrder() {
        shadowOf(overview).clickMenuItem(R.id.menu_add_graphs);
        ProgressMetricsSelectorActivity selector = Robolectric.buildActivity(ProgressMetricsSelectorActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        // The selector lists six items, and waist is at index 4.
        waitFor(() -> selector.getAllItems().size() == 6);
        BodyMetricsListItem waist = (BodyMetricsListItem) selector.getAllItems().get(4);
        assertEquals("waist", waist.definition.key);
        RecyclerView list = selector.findViewById(R.id.select_list);
        list.measure(0, 0);
        // A RecyclerView that has not been measured and laid out has no view holders, so
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.checkbox).getVisibility());

        // Checking waist moves it up to index 2.
        new MetricsCheckObserver(selector).onOrderChanged(waist, true);
        assertEquals(waist, selector.getAllItems().get(2));
        // The selection is saved on finish, in list order: weight, then waist.
        selector.finish();
        assertEquals(Arrays.asList("weight", "waist"), BaseApplication.prefs.getSelectedTypes());
    }

    @Test
    public void bodyCompositionShowsTheNewestValuesAsSlicesAndReloadsPerTick() {
        ProgressTestData.value(Virtuagym.database.getWritableDatabase(), "body_fat", 25f, System.currentTimeMillis());
        // The body fat value was written straight to the database, so the presenter has to reload
        // before the pie can show it.
        overview.progressDataPresenter.reload();
        // The newest body fat value, 25, becomes the composition title "25.0 %" and the only
        // slice.
        waitFor(() -> text(overview.findViewById(R.id.composition_pie).getRootView(), R.id.composition_title).equals("25.0 %"));
        PieChartView pie = overview.findViewById(R.id.composition_pie);
        assertEquals(1, pie.getDataSet().getEntries().size());

        ProgressTestData.value(Virtuagym.database.getWritableDatabase(), "muscle_mass", 30f, System.currentTimeMillis());
        // One timer tick reloads the data, which picks up the muscle mass value and adds a second
        // slice.
        new TimerTickAction<Long>(overview.progressDataPresenter).call(1L);
        waitFor(() -> pie.getDataSet().getEntries().size() == 2);
    }

    @Test
    public void qrScreenShowsTheEncryptedCheckinCode() {
        shadowOf(overview).clickMenuItem(R.id.menu_qr_checkin);
        QrCodeGeneratorActivity qr = Robolectric.buildActivity(QrCodeGeneratorActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_code)).getDrawable());
        // The content built for the QR code comes back encrypted with the vg_checkin_qr=app:
        // prefix.
        assertTrue(qr.presenter.encryptContent(qr.presenter.buildQrCodeJson()).startsWith("vg_checkin_qr=app:"));
    }

    private static List<String> analytics() {
        List<String> sent = new ArrayList<>();
        // Collects the message of every log line written under the FA tag, which is where the
        // analytics events are checked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            sent.add(item.msg);
        }
        return sent;
    }

    private View card() {
        // The first card in the container, which in these tests is the weight card.
        return ((LinearLayout) overview.findViewById(R.id.cards_container)).getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static ProgressDetailItem firstItem(RecyclerView list) {
        return (ProgressDetailItem) ((ProgressDetailAdapter) list.getAdapter()).getItems().get(0);
    }

    private static int count(String where) {
        // The condition is pasted into the SQL as written, and the row count comes back as an int.
        try (Cursor cursor = Virtuagym.database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM bodymetrics WHERE " + where, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
