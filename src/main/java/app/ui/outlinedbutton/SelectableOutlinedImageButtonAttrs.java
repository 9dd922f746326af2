/*
 * Copies styled attributes straight into the button's fields, each read by a fixed index. The
 * fields are text, shape, icon, color, selected state, stroke width and highlight. The array must
 * be non-null, or it throws before any field changes.
 */
package app.ui.outlinedbutton;

import android.content.res.TypedArray;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class SelectableOutlinedImageButtonAttrs extends i_2 implements l<TypedArray, o> {
    public final SelectableOutlinedImageButton button;

    public SelectableOutlinedImageButtonAttrs(SelectableOutlinedImageButton selectableOutlinedImageButton) {
        super(1);
        this.button = selectableOutlinedImageButton;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        SelectableOutlinedImageButton selectableOutlinedImageButton = this.button;
        selectableOutlinedImageButton.text = typedArray.getString(6);
        // An unset shape defaults to 0.
        selectableOutlinedImageButton.shape = typedArray.getInt(5, 0);
        selectableOutlinedImageButton.icon = typedArray.getDrawable(4);
        SelectableOutlinedImageButton selectableOutlinedImageButton2 = this.button;
        // An unset color falls back to the accent color resource, resolved through the array's own
        // Resources.
        selectableOutlinedImageButton2.color = typedArray.getInt(0, typedArray.getResources().getColor(R.color.accent));
        // Selected and highlighted default to false, and stroke width defaults to 0, when their
        // attributes are absent.
        selectableOutlinedImageButton2.selected = typedArray.getBoolean(2, false);
        selectableOutlinedImageButton2.strokeWidth = typedArray.getDimension(3, 0.0f);
        selectableOutlinedImageButton2.highlighted = typedArray.getBoolean(1, false);
        return o.a;
    }
}
