/*
 * Text watcher that, on each change, rereads the club id field through the activity's view cache
 * and either stores it as a long preference under test_account_club_id or removes that key.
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

public final class TestAccountClubIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    public TestAccountClubIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppCompatEditText editText = (BrandAwareEditText) activity._$_findCachedViewById(R.id.devsettings_test_account_club_id);
        String clubId = String.valueOf(editText.getText());
        // Starts at 0 so unparsable text falls into the removal branch: "" or "abc" removes the
        // key, "-3" and "0" remove it too, and "15" stores 15.
        int id = 0;
        try {
            id = Integer.parseInt(clubId);
        } catch (NumberFormatException ignored) { }

        // Only positive ids are stored, anything else clears the preference
        if (id > 0) {
            // The int is widened to long for storage, so values never exceed the int range.
            CommonHelpers.putLongPreference(BaseApplication.prefs.preferences, "test_account_club_id", id);
        } else {
            CommonHelpers.removePreference(BaseApplication.prefs.preferences, "test_account_club_id");
        }
    }
}
