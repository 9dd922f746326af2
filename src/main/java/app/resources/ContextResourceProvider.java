/*
 * Implements ResourceProvider by forwarding each call to the Resources of the wrapped Context,
 * fetched anew on every call. The format helpers load a string and apply String.format with
 * Locale.ENGLISH, so their number output does not follow the device locale. The
 * getStringWithValues and quantity helpers instead pass their arguments to Resources, which
 * formats them itself.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import java.util.Locale;

public final class ContextResourceProvider implements ResourceProvider {

    public final Context context;

    public ContextResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @Override
    public String getString2(@StringRes int stringResId) {
        return getResources().getString(stringResId);
    }

    @Override
    public String[] getStringArray2(@ArrayRes int stringResId) {
        return getResources().getStringArray(stringResId);
    }

    @Override
    public String getQuantityStringWithAmount(@PluralsRes int pluralResId, int quantity, int amount) {
        // quantity picks the plural form and amount is the only format argument, so the two can
        // differ, e.g. quantity 1 with amount 5.
        return getResources().getQuantityString(pluralResId, quantity, amount);
    }

    @Override
    public String getQuantityStringWithArgs(@PluralsRes int pluralResId, int quantity, int formatArgs, Object args) {
        // formatArgs becomes the first format argument and args the second; args is not spread as
        // an array.
        return getResources().getQuantityString(pluralResId, quantity, formatArgs, args);
    }

    @Override
    public String getQuantityStringForCount(@PluralsRes int pluralResId, int amount) {
        // One number both selects the plural form and fills the placeholder, e.g. 3 picks the
        // English "other" form and prints 3.
        return getResources().getQuantityString(pluralResId, amount, amount);
    }

    @Override
    public boolean getBoolean2(@BoolRes int boolResId) {
        return getResources().getBoolean(boolResId);
    }

    @Override
    public TypedArray getTypedArray(@ArrayRes int typedArrayResId) {
        // Callers must recycle the returned TypedArray when done.
        return getResources().obtainTypedArray(typedArrayResId);
    }

    @Override
    public String formatString(@StringRes int stringResId, String string) {
        return String.format(Locale.ENGLISH, getResources().getString(stringResId), string);
    }

    @Override
    public String formatStringWithTwoArgs(@StringRes int stringResId, String string, String otherString) {
        return String.format(Locale.ENGLISH, getResources().getString(stringResId), string, otherString);
    }

    @Override
    public String formatStringWithThreeArgs(@StringRes int stringResId, String string, String firstOtherString, String secondOtherString) {
        return String.format(Locale.ENGLISH, getResources().getString(stringResId), string, firstOtherString, secondOtherString);
    }

    @Override
    public String formatStringWithAmount(@StringRes int stringResId, int amount) {
        // Locale.ENGLISH fixes the digits and separators, e.g. 1500 with %,d gives "1,500" on any
        // device.
        return String.format(Locale.ENGLISH, getResources().getString(stringResId), amount);
    }

    @Override
    public Drawable getDrawable2(@DrawableRes int drawableResId) {
        return getResources().getDrawable(drawableResId);
    }

    @Override
    public String getStringWithValues(@StringRes int stringResId, int firstValue, int secondValue) {
        return getResources().getString(stringResId, firstValue, secondValue);
    }

    @Override
    public String getQuantityStringWithValues(@PluralsRes int stringResId, int firstValue, Object secondValue) {
        // firstValue only selects the plural form; secondValue is the sole format argument.
        return getResources().getQuantityString(stringResId, firstValue, secondValue);
    }

    @Override
    public int getColor(@ColorRes int colorResId) {
        return getResources().getColor(colorResId);
    }

}
