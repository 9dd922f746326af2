/*
 * Robolectric tests for the progress screens: chart data from the body metric data source, the
 * value entry dialog, the metrics selector's search and checkboxes, and the check-in encryption
 * error. Before each test, seed fills the database and preferences through ProgressTestData and
 * builds an activity-scoped component from a bare FragmentActivity. Presenters and data sources
 * are taken from that component. Chart data is read by chaining DefinitionResolver into
 * DefinitionTimeFrameMapper and blocking on the Single. Results written on other threads are
 * awaited with waitFor, which idles the main looper between polls.
 */
package app.progress;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.R;
import app.di.ActivityComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import app.progress.overview.data.QrCheckinPresenter;
import app.progress.bodymetric.dialog.BodyMetricDialogPresenter;
import platform.app.common.BaseApplication;
import progress.metrics.selector.adapter.MetricsCheckObserver;
import progress.metrics.selector.adapter.SearchOpenClickListener;
import progress.metrics.selector.adapter.SearchQueryListener;
import progress.metrics.selector.model.BodyMetricsListItem;
import rx.Single;
import bodymetric.chart.DefinitionResolver;
import bodymetric.chart.DefinitionTimeFrameMapper;
import bodymetric.chart.BodyMetricChartDataSource;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity;
import velrato.android.virtuagym.Virtuagym;

import static app.progress.ProgressTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the progress jobs rest on: chart data, value entry, selector and check-in code. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {

    /**
     * Rebuilt before every test, so each test gets fresh presenters over the data seeded just
     * before.
     */
    private ActivityComponent component;

    @Before
    public void seed() {
        // Runs first, so every test starts with user id 7, the four definitions and the two weight
        // values.
        ProgressTestData.seed();
        // setup() drives the activity through create, start and resume, so it can host the
        // component.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        component = ComponentProvider.getComponent(activity).activityComponent(activity);
    }

    @Test
    public void unknownTypeFallsBackToWeightAndUnderTwoValuesGiveNoDelta() {
        BodyMetricChartDataSource source = component.bodyMetricChartDataSource();
        // A type with no definition does not fail; it resolves to the weight definition, which is
        // what this key check proves.
        BodyMetricDefinition fallback = (BodyMetricDefinition) Single.create(new DefinitionResolver<>(source, "no_such_type")).toBlocking().value();
        assertEquals("weight", fallback.key);

        // Waist gets exactly one value, dated now, while weight already has two seeded values.
        ProgressTestData.value(Virtuagym.database.getWritableDatabase(), "waist", 90f, System.currentTimeMillis());
        // A single value leaves nothing to compare against, so difference stays null.
        assertNull(chartData(source, "waist").difference);
        // The seeded weights are 80 kg twenty days ago and 78 kg yesterday, and 78 - 80 gives the
        // expected -2.
        assertEquals(-2f, chartData(source, "weight").difference, 0.001f);
    }

    @Test
    public void pastDatedWeightIsStoredButLeavesTheProfileWeight() {
        // The profile weight is preset to 78 so the last assertion can show that a past-dated
        // entry leaves it alone.
        BaseApplication.prefs.preferences.edit().putFloat("profile.weight", 78f).commit();
        BodyMetricDialogPresenter presenter = component.bodyMetricDialogPresenter();
        AtomicBoolean refreshed = new AtomicBoolean();
        // The entry is dated three days back, and the callback records whether the dialog asked
        // for a refresh.
        presenter.showBodyMetricDialog(component.bodyMetricDefinitionDataMapper().getDefinition("weight"), null,
                Timestamp.Companion.daysFromToday(-3), () -> refreshed.set(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.value_input)).setText("70");
        // The refresh callback has already run when the click returns, but the row is written
        // later, hence the waitFor below.
        dialog.findViewById(R.id.confirm_button).performClick();

        assertTrue(refreshed.get());
        // The saved row carries dirty = 1, unlike the seeded rows, which have 0.
        waitFor(() -> count("type = 'weight' AND value = 70 AND dirty = 1") == 1);
        assertEquals(78f, BaseApplication.prefs.preferences.getFloat("profile.weight", 0f), 0.001f);
    }

    @Test
    public void invalidDefinitionOpensNoDialog() {
        AtomicBoolean refreshed = new AtomicBoolean();
        // A null definition must open no dialog and must never call the refresh callback.
        component.bodyMetricDialogPresenter().showBodyMetricDialog(null, null, Timestamp.Companion.now(), () -> refreshed.set(true));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(refreshed.get());
    }

    @Test
    public void searchEscapesQuotesAndUncheckedRowsAreNotSaved() {
        ProgressMetricsSelectorActivity selector = Robolectric.buildActivity(ProgressMetricsSelectorActivity.class).setup().get();
        // The selector loads its list off the main thread, so the test waits until all six items
        // are there.
        waitFor(() -> selector.getAllItems().size() == 6);
        new SearchOpenClickListener(selector).onClick(null);
        // The apostrophe in the query must not break the lookup, and exactly one seeded name
        // contains it.
        new SearchQueryListener(selector).onQueryTextChanged("men's");
        waitFor(() -> selector.getPresenter().searchResults.size() == 1);
        assertEquals(View.VISIBLE, selector.findViewById(R.id.search_list).getVisibility());

        BodyMetricsListItem weight = (BodyMetricsListItem) selector.getAllItems().get(1);
        // Unchecks the row at position 1; once the selector finishes, no unchecked type may be
        // saved.
        new MetricsCheckObserver(selector).onOrderChanged(weight, false);
        selector.finish();
        // With the only change being an uncheck, the stored selection ends up empty.
        assertTrue(BaseApplication.prefs.getSelectedTypes().isEmpty());
    }

    @Test
    public void noEncryptorGivesTheEncryptionError() {
        // Built by hand with no encryptor set, and the view below records only the encryption
        // error.
        QrCheckinPresenter presenter = new QrCheckinPresenter();
        AtomicBoolean error = new AtomicBoolean();
        presenter.view = new QrCheckinPresenter.QrCheckinView() {
            public void showMessage(String message) { }
            public void showMessageResId(int message) { }
            public void showErrorResId(int e) { }
            public void showLoading() { }
            public void hideProgress() { }
            public void displayQrCode(String qrCode) { }
            public boolean isClubMember() { return false; }
            public void showEncryptionError() { error.set(true); }
        };
        // With no encryptor, encryptContent returns an empty string and reports through
        // showEncryptionError instead of throwing.
        assertEquals("", presenter.encryptContent("{}"));
        assertTrue(error.get());
    }

    /**
     * Resolves the definition for the type, then maps it to chart data for its time frame and
     * blocks for the result; an unknown type would chart weight.
     */
    private static BodyMetricChartDataSource.ChartData chartData(BodyMetricChartDataSource source, String type) {
        return (BodyMetricChartDataSource.ChartData) Single.create(new DefinitionResolver<>(source, type))
                .flatMap(new DefinitionTimeFrameMapper<>(source)).toBlocking().value();
    }

    /**
     * Appends the caller's WHERE text to a COUNT(*) query; that query always returns one row, and
     * try-with-resources closes the cursor.
     */
    private static int count(String where) {
        try (android.database.Cursor cursor = Virtuagym.database.getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM bodymetrics WHERE " + where, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
