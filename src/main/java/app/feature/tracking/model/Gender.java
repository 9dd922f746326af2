package app.feature.tracking.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.resources.DrawableRes2;
import app.resources.StringIds;

import java.util.Locale;

/**
 * Each gender pairs a name string resource, a one-letter lowercase initial and an icon drawable
 * resource.
 */
public enum Gender {
    MALE(StringIds.male, "m", DrawableRes2.gender_icon_male), FEMALE(StringIds.female, "f", DrawableRes2.gender_icon_female);

    /**
     * Initial used for a gender.
     */
    public String mInitial;

    public int mNameResId;

    public int mDrawableResId;

    /**
     * Create a gender.
     *
     * @param nameResId
     *            the resource ID of the name of this gender
     * @param initial
     *            the initial used for this gender
     * @param drawableResId
     *            the resource ID of the icon of this gender
     */
    Gender(int nameResId, String initial, int drawableResId) {
        mNameResId = nameResId;
        mInitial = initial;
        mDrawableResId = drawableResId;
    }

    /**
     * Get the gender based on the provided initials.
     *
     * @param initial
     *            The initial of the gender.
     * @return A gender that matches the provided initials, or null if the initial is empty.
     */
    @Nullable
    public static Gender from(@Nullable String initial) {
        Gender gender = null;
        // Null and empty initials both yield null rather than a default gender.
        if (!TextUtils.isEmpty(initial)) {
            // Only "f" in any case maps to FEMALE; every other non-empty string, such as "x",
            // falls back to MALE.
            gender = FEMALE.getInitial().equals(initial.toLowerCase(Locale.ENGLISH)) ? FEMALE : MALE;
        }
        return gender;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public String getInitial() {
        return mInitial;
    }

    public int getNameResId() {
        return mNameResId;
    }
}
