/*
 * Hosts a single fragment: onCreate inflates the layout from getLayoutResId, installs the toolbar
 * as an up-enabled action bar, colours the status bar unless hasCustomStatusBarColor is set, then
 * puts getFragment() into R.id.content. Subclasses supply the fragment and may swap the layout.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseToolbarActivity;
import velrato.android.virtuagym.pro.sweatequityfit.R;

public abstract class SingleFragmentActivity extends BaseToolbarActivity {
    /**
     * Called in every onCreate, including after recreation, and its result replaces whatever is in
     * the content container.
     */
    public abstract Fragment getFragment();

    /** Set by a screen that shows its own toolbar instead of the one set up here. */
    public boolean isToolbarEnabled;

    /** Colours the navigation bar, and gives the view the bar's height as bottom padding. */
    public void setNonGestureBarColor(int colorRes, View view) {
        getWindow().setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, colorRes));
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                app.ui.viewutils.ViewUtils.getNavigationBarHeight(this));
    }

    /**
     * An overriding layout must still contain R.id.toolbar and R.id.content, which setupToolbar
     * and onCreate look up.
     */
    public int getLayoutResId() {
        return R.layout.activity_fragment_wrapper;
    }

    /**
     * Stores the toolbar in the inherited field and turns on the home and up buttons; it relies on
     * a Toolbar with id R.id.toolbar in the layout.
     */
    public void setupToolbar() {
        View findViewById = findViewById(R.id.toolbar);
        Toolbar toolbar = (Toolbar) findViewById;
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Saved state is not passed on, so the fragment manager restores no earlier fragments and
        // the one from getFragment() is always added anew.
        super.onCreate(null);
        setContentView(getLayoutResId());
        setupToolbar();
        if (!hasCustomStatusBarColor) {
            setStatusBarColor();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.content, getFragment());
        // commit() schedules the transaction, so the fragment is attached after onCreate returns.
        beginTransaction.commit();
    }
}
