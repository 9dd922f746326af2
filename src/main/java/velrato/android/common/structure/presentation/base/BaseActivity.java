package velrato.android.common.structure.presentation.base;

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
        return findViewById(id);
    }

    /** Shows the toolbar's back arrow, which goes back like the back button. */
    public void displayBackArrow(Toolbar toolbar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Colours the system navigation bar (shown where gesture navigation is off) with the colour
     * resource, behind the screen's container view.
     */
    public void setNonGestureBarColor(int colorRes, View container) {
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, colorRes));
    }
}
