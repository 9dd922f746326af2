/*
 * Fills a settings navigation view's fields from a styled-attribute array: icon, title, subtitle
 * and whether a chevron shows. It throws if the array is null.
 */
package app.ui.settings;

import android.content.res.TypedArray;

import kotlin.jvm.internal.Intrinsics;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

public final class SettingsNavigationAttrs extends i_2 implements l<TypedArray, o> {
    public final SettingsNavigationView navigationView;

    public SettingsNavigationAttrs(SettingsNavigationView settingsNavigationView) {
        super(1);
        this.navigationView = settingsNavigationView;
    }

    @Override
    public o invoke(TypedArray typedArray) {
        if (typedArray == null) {
            Intrinsics.checkNotNullParameter(null, "$receiver");
            throw null;
        }
        SettingsNavigationView settingsNavigationView = this.navigationView;
        settingsNavigationView.navigationIcon = typedArray.getDrawable(0);
        settingsNavigationView.navigationTitle = typedArray.getString(3);
        settingsNavigationView.navigationSubtitle = typedArray.getString(2);
        // The chevron shows by default; an unset icon, title or subtitle becomes null.
        settingsNavigationView.showChevron = typedArray.getBoolean(1, true);
        return o.a;
    }
}
