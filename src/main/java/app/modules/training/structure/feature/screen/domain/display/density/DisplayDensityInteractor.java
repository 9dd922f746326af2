/*
 * Stores and reads one string under KEY in the given preferences. Writes use apply(), so a
 * following getDensity already sees the new value while the disk write finishes later.
 */
package app.modules.training.structure.feature.screen.domain.display.density;

import android.content.SharedPreferences;

/**
 * The display density the user chose for training details, kept in the preferences.
 */
public class DisplayDensityInteractor {
    public static final String KEY = "training_details.display_density";

    public final SharedPreferences preferences;

    public DisplayDensityInteractor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void updateDensity(String density) {
        preferences.edit().putString(KEY, density).apply();
    }

    /** The chosen density, or null before the user chose one. */
    public String getDensity() {
        return preferences.getString(KEY, null);
    }
}
