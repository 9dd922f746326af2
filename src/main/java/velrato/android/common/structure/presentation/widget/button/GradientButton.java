/*
 * Fills its background with a left-to-right gradient of leftGradient and rightGradient, which
 * GradientButtonStyler reads from the layout attributes before that background is built.
 * setAsOutlined and setAsGradient switch between an outline and the gradient at run time. Each
 * builds a new drawable, so either can follow the other any number of times.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import app.android.shared.res.StyleableIds;
import app.ui.styling.GradientButtonStyler;

/**
 * A button whose background runs from the left gradient colour to the right one.
 */
public class GradientButton extends AppCompatButton {
    public int leftGradient;
    public int rightGradient;

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.GradientButton, 0, 0);
        try {
            new GradientButtonStyler(this).invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
        // Text colour is left to the theme here; only setAsGradient forces white.
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{leftGradient, rightGradient}));
    }

    /** Filled with the gradient again, with white text. */
    public void setAsGradient() {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{leftGradient, rightGradient}));
        setTextColor(Color.WHITE);
    }

    /** Only an outline in the given colour, with text of that colour. */
    public void setAsOutlined(int colorRes) {
        // colorRes is a colour resource id, resolved through ContextCompat.
        int color = ContextCompat.getColor(getContext(), colorRes);
        GradientDrawable outline = new GradientDrawable();
        // Transparent fill, so whatever is behind the button shows inside the outline.
        outline.setColor(Color.TRANSPARENT);
        // The stroke is 1dp rounded to whole pixels: at density 1.5 it is round(1.5) = 2 px.
        outline.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        setBackground(outline);
        setTextColor(color);
    }
}
