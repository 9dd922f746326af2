/*
 * Robolectric tests that drive the modify-mode callback and its controller, the navigation
 * fragment with its animation listener, and the settings item view, all inside a plain
 * AppCompatActivity. The modify-mode test starts a support action mode with the callback and
 * stores the returned mode back on the callback, where the controller can reach it. It then
 * finishes the mode through the controller and expects exactly one destroy report. The navigation
 * test attaches the fragment, clicks its button and ends a fade by hand. The settings test feeds
 * attributes built in code instead of an inflated layout.
 */
package app.ui.pieces;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.ui.modifymode.ModifyModeCallback;
import app.ui.modifymode.ModifyModeController;
import app.ui.navigationlist.ClearViewsAnimationListener;
import app.ui.navigationlist.NavigationFragment;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The foundation pieces that no screen uses yet, used as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class FoundationPiecesTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void aModifyModeShowsItsMenuAndFinishingItTellsTheListener() {
        List<String> events = new ArrayList<>();
        // Both overrides return false: prepare reports no menu change and consumes no item click.
        // The delete item found later therefore comes from the base callback, not from these
        // hooks.
        ModifyModeCallback<ModifyModeCallback.ModifyModeListener> mode = new ModifyModeCallback<ModifyModeCallback.ModifyModeListener>(activity) {
            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                return false;
            }
        };
        // The listener is set before the mode starts, so the destroy that finishMode triggers is
        // recorded.
        mode.listener = () -> events.add("destroyed");
        // The controller receives this same callback object, so the actionMode stored on it two
        // statements later is what isModeActive and finishMode act on.
        ModifyModeController<ModifyModeCallback.ModifyModeListener, ModifyModeCallback<ModifyModeCallback.ModifyModeListener>> controller =
                new ModifyModeController<ModifyModeCallback.ModifyModeListener, ModifyModeCallback<ModifyModeCallback.ModifyModeListener>>(mode) {
                };

        mode.actionMode = activity.startSupportActionMode(mode);
        assertTrue(controller.isModeActive());
        assertNotNull(mode.actionMode.getMenu().findItem(R.id.action_modify_mode_delete));

        controller.finishMode();
        assertFalse(controller.isModeActive());
        // Exactly one event: finishing the mode must report the destroy once and only once.
        assertEquals(List.of("destroyed"), events);
    }

    @Test
    public void theNavigationListReportsItsButtonAndClearsItsRowsWhenItsAnimationEnds() {
        NavigationFragment fragment = new NavigationFragment();
        // commitNow attaches the fragment synchronously, so its views exist for findCachedView on
        // the following lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        List<String> events = new ArrayList<>();
        fragment.listener = () -> events.add("navigation");
        LinearLayout rows = (LinearLayout) fragment.findCachedView(R.id.navigation_list);
        // A child is added by hand so that the later count of zero proves the listener removed it.
        rows.addView(new TextView(activity));

        fragment.findCachedView(R.id.navigation_button).performClick();
        // The animation is never run. Calling onAnimationEnd directly with any animation is enough
        // to trigger the clearing.
        new ClearViewsAnimationListener(fragment).onAnimationEnd(new AlphaAnimation(1f, 0f));

        assertEquals(List.of("navigation"), events);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void aSettingsItemTakesItsTextsAndDividerFromTheLayoutsAttributes() {
        // The attribute values are given as strings, as in XML. The divider flag is parsed from
        // "false".
        SettingsItemView item = new SettingsItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settingsItemTitle, "Units")
                .addAttribute(R.attr.settingsItemSubtitle, "Metric")
                .addAttribute(R.attr.settingsItemShowDivider, "false")
                .build());

        assertEquals("Units", ((TextView) item.findViewById(R.id.settings_item_title)).getText().toString());
        assertEquals("Metric", ((TextView) item.findViewById(R.id.settings_item_subtitle)).getText().toString());
        // GONE rather than INVISIBLE, so the hidden divider also takes no space in the item.
        assertEquals(View.GONE, item.findViewById(R.id.settings_item_divider).getVisibility());
    }
}
