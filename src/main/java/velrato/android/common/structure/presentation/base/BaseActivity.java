package velrato.android.common.structure.presentation.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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
}
