package velrato.android.common.structure.domain.util;

import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * View helpers of the feature screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hidden, but keeps its space in the layout. */
    public static void makeInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** The colour with its alpha set to the given value (0 to 255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
