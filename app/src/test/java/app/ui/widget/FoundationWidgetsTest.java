package app.ui.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.R;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.ui.widget.SliderView;
import velrato.android.virtuagym.structure.presentation.widget.spinner.MultiSelectSpinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoundationWidgetsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void theSearchBarReportsItsQueryAndClosesOnCancel() {
        SearchBar bar = new SearchBar(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(bar);
        List<String> events = new ArrayList<>();
        bar.setOnQueryTextChangedListener(query -> events.add("query " + query));
        bar.setSearchBarClosedListener(() -> events.add("closed"));

        ((EditText) bar.findViewById(R.id.search)).setText("run");
        bar.findViewById(R.id.cancel_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Arrays.asList("query run", "query ", "closed"), events);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aBrandAwareFabMenuTakesTheClubsPrimaryColour() {
        BrandAwareFabMenu menu = new BrandAwareFabMenu(activity, Robolectric.buildAttributeSet().build());

        int primary = BaseApplication.getPrimaryColor(activity);
        assertNotEquals(0, primary);
        assertEquals(primary, menu.getMenuButtonColorNormal());
    }

    @Test
    public void theMultiSelectSpinnerCommitsOnOkAndRevertsOnCancel() {
        MultiSelectSpinner spinner = new MultiSelectSpinner(activity, null);
        spinner.setItems(Arrays.asList("Mon", "Tue", "Wed"));
        List<Object> selected = new ArrayList<>();
        spinner.setListener(new MultiSelectSpinner.OnMultipleItemsSelectedListener() {
            @Override
            public void onIndicesSelected(List<Integer> selection) {
                selected.add(selection);
            }

            @Override
            public void onItemsSelected(List<String> selection) {
                selected.add(selection);
            }

            @Override
            public void onSelectionCleared() {
                selected.add("cleared");
            }
        });

        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(Arrays.asList(0, 1), Arrays.asList("Mon", "Tue")), selected);
        assertEquals("Mon, Tue", spinner.getAdapter().getItem(0));

        spinner.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(2);
        assertEquals("Mon, Tue, Wed", spinner.getAdapter().getItem(0));
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("cleared", selected.get(2));
        assertEquals("Mon, Tue", spinner.getAdapter().getItem(0));

        // The reverted choice is what the next OK commits.
        spinner.performClick();
        click((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(0, 1), selected.get(3));
    }

    @Test
    public void theSliderReportsTheOptionClickedAndMarksItSelected() {
        SliderView slider = new SliderView(activity, null);
        slider.setOptions(Arrays.asList(R.string.search, R.string.cancel, R.string.dialog_button_ok), 0);
        activity.setContentView(slider);
        slider.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 300, 48);
        List<Integer> clicked = new ArrayList<>();
        slider.setListener(new SliderView.Listener() {
            @Override
            public void onSliderOpened() {
            }

            @Override
            public void onSliderClosed() {
            }

            @Override
            public void onOptionClicked(int position) {
                clicked.add(position);
            }
        });

        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250f, 20f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 255f, 20f, 0));

        assertEquals(Arrays.asList(2), clicked);
        assertEquals(activity.getColor(R.color.fg_text_primary), slider.getOptions().get(2).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.fg_text_tertiary), slider.getOptions().get(0).getCurrentTextColor());
    }

    /** The dialog hands button clicks on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
