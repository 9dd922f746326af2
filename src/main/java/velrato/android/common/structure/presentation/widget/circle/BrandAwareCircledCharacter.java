package velrato.android.common.structure.presentation.widget.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.model.color.ClubColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;
import app.core.resources.common.DrawableRes;
import app.core.resources.common.FontRes;
import app.core.resources.common.Styleables;

/**
 * The purpose of this custom view is to do two things:
 * 1. Draw a circle behind a single character that's drawn with the SF UI Text semi-bold font
 * 2. Colorize the circle and text with a dynamic color. By default the club color is used,
 *    the color attribute only when the club color is 0.
 */
public class BrandAwareCircledCharacter extends View {

    public float textWidth;
    public float textBottom;
    public int color = 0;
    public float textDimension = 0;
    public ClubColor brandColors;
    public String character;
    public Drawable ringDrawable;
    public Drawable paddingDrawable;
    public TextPaint textPaint;

    public BrandAwareCircledCharacter(Context context, AttributeSet attrs) {
        super(context, attrs);

        brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.clubColor();
        color = brandColors.getColor();

        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.BrandAwareCircledCharacter, 0, 0);
        // A layout without the character attribute shows an empty circle.
        character = a.hasValue(Styleables.BrandAwareCircledCharacter_circledCharacterCharacter)
                ? a.getString(Styleables.BrandAwareCircledCharacter_circledCharacterCharacter) : "";
        // The club color wins; the color attribute is read only when the club color is 0, falling
        // back to black if the attribute is absent.
        if (color == 0) {
            color = a.getColor(Styleables.BrandAwareCircledCharacter_circledCharacterColor, Color.BLACK);
        }
        // The size attribute defaults to the field's initial value of 0, so a missing size gives
        // zero-size text.
        textDimension = a.getDimension(Styleables.BrandAwareCircledCharacter_circledCharacterSize, textDimension);

        ringDrawable = getContext().getResources().getDrawable(DrawableRes.white_ring);
        paddingDrawable = getContext().getResources().getDrawable(DrawableRes.white_circle_padding);
        a.recycle();
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        updatePaint();
    }

    /**
     * Recomputes the cached width and bottom used by onDraw and asks for a redraw, so every setter
     * that changes text, color or size must call it.
     */
    public final void updatePaint() {
        textPaint.setTextSize(textDimension);
        textPaint.setColor(color);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), FontRes.sf_ui_text_semi_bold));

        textWidth = textPaint.measureText(character);
        textBottom = textPaint.getFontMetrics().bottom;
        invalidate();
    }

    public String getCharacter() {
        return character;
    }

    public int getColor() {
        return color;
    }

    public Drawable getDrawable() {
        return ringDrawable;
    }

    public float getTextDimension() {
        return textDimension;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context c = getContext();
        // Rounds 3dp to whole pixels, e.g. density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8;
        // with no context the text gets no extra downward shift.
        int PADDING = c == null ? 0 : (int) (3 * c.getResources().getDisplayMetrics().density + 0.5);
        int width = getWidth();
        int height = getHeight();

        if (ringDrawable != null) {
            ringDrawable.setBounds(0, 0, width, height);
            // The ring is tinted on each draw, so a color set later through setColor also reaches
            // the ring.
            DrawableCompat.setTint(DrawableCompat.wrap(ringDrawable), color);
            ringDrawable.draw(canvas);
        }
        if (paddingDrawable != null) {
            paddingDrawable.setBounds(0, 0, width, height);
            paddingDrawable.draw(canvas);
        }

        // Horizontally centres the measured glyph width; the baseline sits at half the height plus
        // half the font's bottom metric, then moves down by PADDING.
        canvas.drawText(character, (width - textWidth) / 2.0f, (height + textBottom) / 2.0f + PADDING, textPaint);
    }

    public void setCharacter(String character) {
        this.character = character;
        updatePaint();
    }

    public void setColor(int color) {
        this.color = color;
        updatePaint();
    }

    /**
     * Unlike the other setters this does not refresh the paint, since only onDraw reads the
     * drawable.
     */
    public void setDrawable(Drawable drawable) {
        this.ringDrawable = drawable;
    }

    public void setTextDimension(float textDimension) {
        this.textDimension = textDimension;
        updatePaint();
    }
}
