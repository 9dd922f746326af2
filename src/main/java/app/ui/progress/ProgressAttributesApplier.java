/*
 * Function object that copies a CircularProgressBar's XML attributes from a TypedArray onto the
 * bar it was built with. Any attribute that is not set falls back to a fixed default. It writes
 * the bar's fields directly, except the animation duration, which goes through
 * setAnimationDuration. The stored progress value is turned into an angle rather than kept.
 */
package app.ui.progress;

import android.content.res.TypedArray;

import velrato.android.common.structure.presentation.widget.circularprogressbar.CircularProgressBar;

import app.res.StyleableIds;

import y1.o;
import y1.v.b.l;
import kotlin.jvm.internal.Intrinsics;
import y1.v.c.i_2;

/**
 * Initializes the CircularProgressBar with the attributes from the XML.
 */
public final class ProgressAttributesApplier extends i_2 implements l<TypedArray, o> {

    /**
     * The bar that every invoke call writes into; it is fixed at construction.
     */
    public final CircularProgressBar bar;

    @Override
    public o invoke(TypedArray $receiver) {
        if ($receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        CircularProgressBar circularProgressBar = this.bar;
        circularProgressBar.strokeWidth = $receiver.getDimension(StyleableIds.CircularProgressBar_stroke_width, 20f);
        circularProgressBar.strokeWidthPercentage = $receiver.getFloat(StyleableIds.CircularProgressBar_stroke_width_percentage, 0f);
        circularProgressBar.setAnimationDuration($receiver.getInt(StyleableIds.CircularProgressBar_animation_duration, 400));
        circularProgressBar.showText = $receiver.getBoolean(StyleableIds.CircularProgressBar_show_text, false);
        circularProgressBar.showRoundedCorners = $receiver.getBoolean(StyleableIds.CircularProgressBar_show_rounded_corners, false);
        // -1 is the color int 0xFFFFFFFF, opaque white, and is used for both colors when the
        // attribute is absent.
        circularProgressBar.progressColor = $receiver.getColor(StyleableIds.CircularProgressBar_progress_color, -1);
        circularProgressBar.textColor = $receiver.getColor(StyleableIds.CircularProgressBar_text_color, -1);
        // The progress is converted below using the bar's current maxAngle and maxProgress, so
        // those must already be set. For example, with maxAngle 360 and maxProgress 100, a
        // progress of 25 becomes an angle of 90.
        float progress = $receiver.getFloat(StyleableIds.CircularProgressBar_progress, 0f);
        CircularProgressBar circularProgressBar2 = this.bar;
        circularProgressBar2.progressAngle = circularProgressBar2.maxAngle / circularProgressBar2.maxProgress * progress;
        return o.a;
    }

    public ProgressAttributesApplier(CircularProgressBar circularProgressBar) {
        super(1);
        this.bar = circularProgressBar;
    }
}
