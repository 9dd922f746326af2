/*
 * Reads the styled attributes of a RoundedCornersInputEditText from a TypedArray and stores them
 * in that widget's public fields. When invoked, it first resolves fallback colours from the
 * widget's context, then copies the title, info, hint and mandatory strings and four colours onto
 * the editText it was built with. A string attribute that is absent comes back as null, while an
 * absent colour attribute falls back to the resolved colour.
 */
package app.text.input;

import android.content.res.TypedArray;

import androidx.core.content.ContextCompat;

import app.core.resources.ids.ColorIds;
import app.core.resources.ids.StyleableIds;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class AttributeApplier extends i_2 implements l<TypedArray, o> {
    /**
     * The widget whose fields invoke overwrites; it is fixed at construction.
     */
    public final RoundedCornersInputEditText editText;

    public AttributeApplier(final RoundedCornersInputEditText roundedCornersInputEditText) {
        super(1);
        this.editText = roundedCornersInputEditText;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        // A null array throws before any field is written, so the widget keeps its earlier values.
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        // Fallbacks come from the widget's own context, so they follow its theme; the hint
        // fallback reuses the same primary text colour as the title.
        int colourPrimary = ContextCompat.getColor(editText.getContext(), ColorIds.fg_text_primary);
        int colourSecondary = ContextCompat.getColor(editText.getContext(), ColorIds.fg_text_secondary);
        int colourHint = ContextCompat.getColor(editText.getContext(), ColorIds.fg_text_primary);
        int colourBackground = ContextCompat.getColor(editText.getContext(), ColorIds.off_white);

        editText.titleText = typedArray.getString(StyleableIds.RoundedCornersInputEditText_title_text);
        editText.titleTextColor = typedArray.getColor(StyleableIds.RoundedCornersInputEditText_title_textColor, colourPrimary);
        editText.infoText = typedArray.getString(StyleableIds.RoundedCornersInputEditText_info_text);
        editText.hintText = typedArray.getString(StyleableIds.RoundedCornersInputEditText_hint);
        editText.mandatoryText = typedArray.getString(StyleableIds.RoundedCornersInputEditText_mandatory_text);
        editText.inputTextColor = typedArray.getColor(StyleableIds.RoundedCornersInputEditText_input_textColor, colourSecondary);
        editText.inputHintTextColor = typedArray.getColor(StyleableIds.RoundedCornersInputEditText_input_hintTextColor, colourHint);
        editText.inputBackgroundColor = typedArray.getColor(StyleableIds.RoundedCornersInputEditText_input_backgroundColor, colourBackground);
        return o.a;
    }
}
