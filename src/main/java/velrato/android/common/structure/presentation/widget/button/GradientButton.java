package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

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
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{leftGradient, rightGradient}));
    }
}
