/*
 * Text watcher that, on each change, rereads the act-as-user-id field through the activity's view
 * cache, parses it as an int and writes the result to the int preference dev.act_as_user_id.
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

/**
 * Saves the entered user id into the preference, 0 when it is not a number.
 */
public final class ActAsUserIdWatcher implements TextWatcher {
    public final DevSettingsActivity activity;

    public ActAsUserIdWatcher(DevSettingsActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppCompatEditText editText = (BrandAwareEditText) activity._$_findCachedViewById(R.id.devsettings_act_as_user_id);
        // Reads the field rather than the s argument, so the stored value follows the field's
        // current text.
        String act_as_user_id = String.valueOf(editText.getText());
        int userId = 0;
        try {
            // "42" stores 42, while "", "-" or "3000000000" (beyond int range) throw and leave 0.
            userId = Integer.parseInt(act_as_user_id);
        } catch (NumberFormatException ignored) { }
        CommonHelpers.putIntPreference(BaseApplication.prefs.preferences, "dev.act_as_user_id", userId);
    }
}
