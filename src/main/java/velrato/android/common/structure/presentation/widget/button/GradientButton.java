package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import platform.app.common.BaseApplication;

/**
 * A button filled with a left-to-right gradient (the club's primary colour unless given), or drawn
 * as an outline.
 */
public class GradientButton extends AppCompatButton {
    public int leftGradient;
    public int rightGradient;

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftGradient = BaseApplication.getPrimaryColor(context);
        rightGradient = leftGradient;
        setAsGradient();
    }

    /** Filled with the gradient, with white text. */
    public void setAsGradient() {
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{leftGradient, rightGradient});
        background.setCornerRadius(cornerRadius());
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    /** Only an outline in the given colour, with text of that colour. */
    public void setAsOutlined(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setStroke(Math.round(getResources().getDisplayMetrics().density), color);
        background.setCornerRadius(cornerRadius());
        setBackground(background);
        setTextColor(color);
    }

    private float cornerRadius() {
        return 24 * getResources().getDisplayMetrics().density;
    }
}
