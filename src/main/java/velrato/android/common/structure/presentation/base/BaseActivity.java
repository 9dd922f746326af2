/*
 * Base activity with window and toolbar helpers. The status and navigation bar helpers set window
 * colours, system UI flags and bottom padding. The toolbar helpers turn on the up indicator when a
 * support action bar exists, and make the navigation button finish the activity. The two
 * view-lookup methods give subclasses a plain findViewById with no caching.
 */
package velrato.android.common.structure.presentation.base;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's activities. Subclasses that keep their own cache of looked-up views override
 * the two view-lookup methods.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Forgets the views looked up so far; there is no cache here. */
    public void _$_clearFindViewByIdCache() {
    }

    /** The view with the given id in this activity's layout, or null. */
    public View _$_findCachedViewById(int id) {
        // Each call searches the view hierarchy again, since nothing is stored.
        return findViewById(id);
    }

    /** Lets the layout draw behind a transparent status bar. */
    @SuppressWarnings("deprecation")
    public void setStatusBarColor() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays the content out under the status bar, so views at the top need
        // their own offset, for example from getStatusBarHeight. LAYOUT_STABLE keeps that layout
        // steady when system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Colours the navigation bar, and gives the view the bar's height as bottom padding. */
    public void setNonGestureBarColor(int colorRes, View view) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorRes));
        // Replaces the bottom padding rather than adding to it, so calling this twice does not
        // double the gap.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                app.ui.viewutils.ViewUtils.getNavigationBarHeight(this));
    }

    /** The status bar's height in pixels. */
    public int getStatusBarHeight() {
        return app.ui.viewutils.ViewUtils.getStatusBarHeight(getResources());
    }

    /** The toolbar's up arrow closes this screen. */
    public void displayBackArrow(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        // Null unless a toolbar was set as the support action bar. The click handler below is
        // attached either way, so the button still finishes the activity.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /** The toolbar's close button finishes this screen. */
    public void displayCancel(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void setNavigationBarColor(int colorResId) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorResId));
    }
}
