/*
 * Reads a settings row's styled attributes into its fields. Index 1 gives the title, index 0 the
 * subtitle, and index 2 whether a divider shows. A null array throws.
 */
package app.ui.settings;

import android.content.res.TypedArray;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsItemView;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class SettingsItemAttrs extends i_2 implements l<TypedArray, o> {
    public final SettingsItemView itemView;

    public SettingsItemAttrs(SettingsItemView settingsItemView) {
        super(1);
        this.itemView = settingsItemView;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        SettingsItemView settingsItemView = this.itemView;
        settingsItemView.itemTitle = typedArray.getString(1);
        settingsItemView.itemSubtitle = typedArray.getString(0);
        // The divider shows unless the attribute is explicitly false; a missing title or subtitle
        // leaves the field null.
        settingsItemView.showDivider = typedArray.getBoolean(2, true);
        return o.a;
    }
}
