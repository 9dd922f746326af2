/*
 * Stores progress as an angle, not a value: setProgress converts with maxAngle over maxProgress
 * and getProgress converts back, so both must stay non-zero. ProgressAttributesApplier fills the
 * public fields from the layout's attributes before anything else. onDraw then draws one arc from
 * the top and, when showText is set, the rounded percentage in the centre. setAnimationDuration
 * only stores its value.
 */
package velrato.android.common.structure.presentation.widget.circularprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.StyleableIds;
import app.ui.progress.ProgressAttributesApplier;

/**
 * A ring that fills clockwise from the top with the progress (out of maxProgress), optionally
 * with the percentage in its middle.
 */
public class CircularProgressBar extends View {
    public float strokeWidth;
    public float strokeWidthPercentage;
    public boolean showText;
    public boolean showRoundedCorners;
    public int progressColor;
    public int textColor;
    public float maxAngle = 360f;
    public float maxProgress = 100f;
    public float progressAngle;
    public int animationDuration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.CircularProgressBar, 0, 0);
        try {
            new ProgressAttributesApplier(this).invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** The progress shown, out of maxProgress. */
    public float getProgress() {
        // With the defaults 360 and 100, an angle of 90 gives 90 / 360 × 100 = 25.
        return progressAngle / maxAngle * maxProgress;
    }

    public void setProgress(float progress) {
        // Progress 25 with the defaults gives 360 / 100 × 25 = 90 degrees.
        progressAngle = maxAngle / maxProgress * progress;
        invalidate();
    }

    public void setColor(int color) {
        progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A percentage stroke width is a share of the smaller side and wins over the fixed width.
        float size = Math.min(getWidth(), getHeight());
        // With strokeWidthPercentage 10 and a 200 px side, the stroke is 20 px.
        float stroke = strokeWidthPercentage > 0 ? size * strokeWidthPercentage / 100f : strokeWidth;
        // Inset by half the stroke so the whole ring stays inside the square: size 200 and stroke
        // 20 give bounds from 10 to 190.
        bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        // The one Paint is reset on every draw because the text step below changes its style and
        // colour.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Round caps reach half a stroke past each end of the arc.
        paint.setStrokeCap(showRoundedCorners ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(progressColor);
        canvas.drawArc(bounds, -90f, progressAngle, false, paint);
        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size / 4);
            // Moving the baseline by half of descent plus ascent centres the text vertically; the
            // value is getProgress rounded, so 33.4 shows 33%.
            canvas.drawText(Math.round(getProgress()) + "%", size / 2, size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
