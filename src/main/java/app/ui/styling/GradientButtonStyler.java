/*
 * Reads the left and right gradient colours from a TypedArray and stores them on the button when
 * invoked. Either colour is 0, which is fully transparent, when its attribute is absent. Only the
 * fields are set here; nothing is redrawn.
 */
package app.ui.styling;

import android.content.res.TypedArray;

import app.android.shared.res.StyleableIds;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.button.GradientButton;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class GradientButtonStyler extends i_2 implements l<TypedArray, o> {
    public final GradientButton button;

    public GradientButtonStyler(GradientButton gradientButton) {
        super(1);
        this.button = gradientButton;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        this.button.leftGradient = typedArray.getColor(StyleableIds.GradientButton_left_gradient, 0);
        this.button.rightGradient = typedArray.getColor(StyleableIds.GradientButton_right_gradient, 0);
        return o.a;
    }
}
