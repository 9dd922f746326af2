/*
 * Copies styled attributes from a TypedArray onto a rounded button's public fields when invoked
 * with that array. Defaults when an attribute is absent: outlined false, branding true, outlined
 * background colour 0, and a corner radius from the rounded_button_corner_radius dimension. The
 * int cast truncates the radius, so 7.8 becomes 7 pixels.
 */
package app.ui.styling;

import android.content.res.TypedArray;

import app.android.shared.res.DimenIds;
import app.android.shared.res.StyleableIds;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class BrandAwareRoundedButtonStyler extends i_2 implements l<TypedArray, o> {
    public final BrandAwareRoundedButton button;

    public BrandAwareRoundedButtonStyler(BrandAwareRoundedButton brandAwareRoundedButton) {
        super(1);
        this.button = brandAwareRoundedButton;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        // A null array is rejected before any field is written, so the button is never left partly
        // styled.
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        this.button.isOutlined = typedArray.getBoolean(StyleableIds.BrandAwareRoundedButton_is_outlined, false);
        this.button.useBranding = typedArray.getBoolean(StyleableIds.BrandAwareRoundedButton_use_branding, true);
        this.button.outlinedBackgroundColor = typedArray.getColor(StyleableIds.BrandAwareRoundedButton_outlined_background_color, 0);
        BrandAwareRoundedButton brandAwareRoundedButton = this.button;
        brandAwareRoundedButton.outerCorner = (int) typedArray.getDimension(StyleableIds.BrandAwareRoundedButton_buttonCornerRadius, brandAwareRoundedButton.getResources().getDimension(DimenIds.rounded_button_corner_radius));
        return o.a;
    }
}
