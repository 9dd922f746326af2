/*
 * Lookup of Android resources by id (strings, plurals, arrays, booleans, typed arrays, drawables
 * and colors) for callers that do not hold a Context; ContextResourceProvider fulfils it by
 * delegating to a Context's Resources.
 */
package app.resources;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/**
 * Access to resource methods.
 */
public interface ResourceProvider {

    String getString2(@StringRes int stringResId);

    String[] getStringArray2(@ArrayRes int stringResId);

    /**
     * quantity selects the plural form and amount fills the placeholder.
     */
    String getQuantityStringWithAmount(@PluralsRes int pluralResId, int quantity, int amount);

    /**
     * formatArgs and args are two separate format arguments, the first an int.
     */
    String getQuantityStringWithArgs(@PluralsRes int pluralResId, int quantity, int formatArgs, Object args);

    String getQuantityStringForCount(@PluralsRes int pluralResId, int amount);

    boolean getBoolean2(@BoolRes int boolResId);

    TypedArray getTypedArray(@ArrayRes int typedArrayResId);

    /**
     * The format methods take a resource whose placeholders match the count and types of the given
     * arguments.
     */
    String formatString(@StringRes int stringResId, String string);

    String formatStringWithTwoArgs(@StringRes int stringResId, String string, String otherString);

    String formatStringWithThreeArgs(@StringRes int stringResId, String string, String firstOtherString, String secondOtherString);

    String formatStringWithAmount(@StringRes int stringResId, int amount);

    Drawable getDrawable2(@DrawableRes int drawableResId);

    String getStringWithValues(@StringRes int stringResId, int firstValue, int secondValue);

    /**
     * firstValue selects the plural form and secondValue fills the placeholder.
     */
    String getQuantityStringWithValues(@PluralsRes int stringResId, int firstValue, Object secondValue);

    int getColor(@ColorRes int colorResId);

    /**
     * Gives direct access to the underlying Resources for lookups the other methods do not cover.
     */
    Resources getResources();
}
