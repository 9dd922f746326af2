/*
 * Text watcher that copies the server id field's current text, unparsed, into the string
 * preference dev.test_server_id on each change.
 */
package app.devsettings.view;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;

import platform.app.common.BaseApplication;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import app.util.helpers.CommonHelpers;

public final class TestServerIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    public TestServerIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field through the activity's cache instead of using the s argument.
        AppCompatEditText editText = (BrandAwareEditText) activity._$_findCachedViewById(R.id.devsettings_server_id);
        // An empty field stores an empty string rather than removing the key; a null Editable
        // would become the text "null" through String.valueOf.
        String test_server_id = String.valueOf(editText.getText());
        CommonHelpers.putStringPreference(BaseApplication.prefs.preferences, "dev.test_server_id", test_server_id);
    }
}
