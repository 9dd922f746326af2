/*
 * Tints the switch thumb with the colour from BaseApplication.getPrimaryColor when checked, and
 * with a fixed colour otherwise. The colour is read once, when the view is built, as layout
 * inflation does through this two-argument constructor.
 */
package velrato.android.common.structure.presentation.widget.switchcompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import platform.app.common.BaseApplication;

/**
 * A switch whose thumb takes the club's primary colour when on.
 */
public class BrandAwareSwitch extends SwitchCompat {

    public BrandAwareSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        int primary = BaseApplication.getPrimaryColor(context);
        // The first matching state set wins, so the checked set must come before the empty set,
        // which matches every state.
        setThumbTintList(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{primary, 0xFFBDBDBD}));
    }
}
