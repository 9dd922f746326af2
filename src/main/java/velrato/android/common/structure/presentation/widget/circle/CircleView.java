/*
 * Draws a filled circle whose colour comes from a colour-string attribute, or black when that
 * attribute is absent, with an optional soft drop shadow. The constructor reads the attributes and
 * hands the colour to initPaint, which builds the paint that onDraw uses; setFillColor rebuilds
 * that paint with a new colour.
 */
package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.resources.common.Styleables;

public class CircleView extends View {

    public Paint paint;
    public boolean useShadow = true;
    public String circleColor;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.PercentageCircle, 0, 0);
        try {
            circleColor = typedArray.getString(Styleables.PercentageCircle_circleColor);
            // The field's initial true is always overwritten here, so the shadow is off unless the
            // attribute sets it.
            useShadow = typedArray.getBoolean(Styleables.PercentageCircle_useShadow, false);
        } finally {
            typedArray.recycle();
        }

        // circleColor, when present, must be a parseable color string; a missing attribute leaves it
        // null, which parseColor cannot handle, so the paint's default black is used instead.
        initPaint(circleColor != null ? Color.parseColor(circleColor) : Color.BLACK);
    }

    public void initPaint(int circleColor) {

        setWillNotDraw(false);
        // Shadow layers on shapes need software rendering when hardware acceleration is on, so
        // this view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);

        if (useShadow) {
            int shadow_color = Color.argb(100, 0, 0, 0);
            // Blur radius 10 with no offset, in black at alpha 100 of 255.
            paint.setShadowLayer(10, 0, 0, shadow_color);
        }

        new Paint(Paint.ANTI_ALIAS_FLAG);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        setClickable(true);
        // The radius is half the width. A view wider than it is tall gets its circle clipped at
        // the top and bottom.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (float) getWidth() / 2.0f,
                paint);
    }

    public void setFillColor(int color) {
        initPaint(color);
    }
}
