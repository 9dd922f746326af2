/*
 * Draws the button from its public fields, which the constructor hands, with the styled
 * attributes, to SelectableOutlinedImageButtonAttrs. Once a listener is set, a click flips checked
 * through setCheckedState, which copies it to selected and redraws; writing a field directly does
 * not redraw. onDraw fits a square above any text, then draws the shape, icon and text.
 */
package velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.R;
import app.ui.outlinedbutton.SelectableOutlinedImageButtonAttrs;

/**
 * A round (shape 0) or rounded-square button outlined in its colour, with an icon and a text under
 * it; selected it is filled with the colour, highlighted it is outlined more thickly.
 */
public class SelectableOutlinedImageButton extends View {
    public String text;
    public int shape;
    public Drawable icon;
    public int color;
    public boolean selected;
    public float strokeWidth;
    public boolean highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SelectableOutlinedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectableOutlinedImageButton, 0, 0);
        try {
            new SelectableOutlinedImageButtonAttrs(this).invoke(typedArray);
        } finally {
            typedArray.recycle();
        }
    }

    /** Checked (drawn selected); a tap flips it and tells the listener. */
    public boolean checked;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Replaces any click listener on the view; the state is flipped before the callback, so
        // the listener gets the new value.
        setOnClickListener(view -> {
            setCheckedState(!checked);
            listener.onCheckedChanged(checked);
        });
    }

    /** Sets the checked state without telling the listener. */
    public void setCheckedState(boolean checked) {
        this.checked = checked;
        setButtonSelected(checked);
    }

    public void setButtonSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = highlighted ? strokeWidth * 2 : strokeWidth;
        float textSize = getHeight() / 6f;
        // With text, room is kept below the square: a 200×120 view gives textSize 20 and side =
        // min(200, 120 − 30) = 90.
        float side = Math.min(getWidth(), getHeight() - (text == null ? 0 : textSize * 1.5f));
        bounds.set(stroke / 2, stroke / 2, side - stroke / 2, side - stroke / 2);
        paint.setColor(color);
        paint.setStyle(selected ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Shape 0 makes the radius half the side, a circle; any other shape uses side/8, which is
        // 11.25 for side 90.
        float radius = shape == 0 ? side / 2 : side / 8;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        if (icon != null) {
            // With side 90 the inset is 23, so the icon spans 23 to 67, the middle half of the
            // square.
            int inset = Math.round(side / 4);
            icon.setBounds(inset, inset, Math.round(side) - inset, Math.round(side) - inset);
            icon.draw(canvas);
        }
        if (text != null) {
            // Same colour but filled, since the shape pass left STROKE or FILL_AND_STROKE on the
            // shared paint.
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // Baseline under the square: 90 + 24 = 114 of the 120 height in the example above.
            canvas.drawText(text, side / 2, side + textSize * 1.2f, paint);
        }
    }
}
