package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import platform.app.common.BaseApplication;

/**
 * An activity with its own toolbar; unless a subclass colours the status bar itself, it takes the
 * club's primary colour.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public boolean hasCustomStatusBarColor;

    public void setStatusBarColor() {
        getWindow().setStatusBarColor(BaseApplication.getPrimaryColor(this));
    }
}
