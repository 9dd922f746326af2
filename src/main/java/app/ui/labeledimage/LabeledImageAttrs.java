/*
 * Applies styled attributes to a LabeledImageView. Index 0 supplies the image drawable through the
 * view's static image helper. Index 2 supplies the value text and index 1 the label text, both
 * through setters.
 */
package app.ui.labeledimage;

import android.content.res.TypedArray;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.structure.presentation.widget.labeledimage.LabeledImageView;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class LabeledImageAttrs extends i_2 implements l<TypedArray, o> {
    public final LabeledImageView labeledImage;

    public LabeledImageAttrs(LabeledImageView labeledImage) {
        super(1);
        this.labeledImage = labeledImage;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        // A null array fails fast rather than leaving the view half-configured.
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        // getDrawable and getString return null for an unset index, so missing attributes reach
        // the view as null.
        LabeledImageView.image(labeledImage, typedArray.getDrawable(0));
        labeledImage.setValue(typedArray.getString(2));
        labeledImage.setLabel(typedArray.getString(1));
        return o.a;
    }
}
