/*
 * Material chip that styles itself in the club's primary color at construction, with the
 * sf_ui_text_regular font, a faint tint of the color as background and the full color for the
 * text.
 */
package app.ui.chip;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.chip.Chip;

import app.common.util.ViewUtils;
import app.injection.component.ViewSubcomponentImpl;
import app.model.color.ClubColor;
import app.res.FontIds;

import dagger.internal.Preconditions;

public final class PrimaryColorChip extends Chip {
    public ClubColor primaryColor;

    public PrimaryColorChip(Context context) {
        super(context, null);

        // Preconditions.checkNotNull throws NullPointerException with the given message if the
        // component returns a null color.
        ClubColor clubColor = ((ViewSubcomponentImpl) ViewUtils.getViewComponent(this)).appComponent.primaryColor();
        Preconditions.checkNotNull(clubColor, "Cannot return null from a non-@Nullable component method");
        this.primaryColor = clubColor;

        Typeface chipFont = ResourcesCompat.getFont(getContext(), FontIds.sf_ui_text_regular);
        setTypeface(chipFont);

        int color = primaryColor.getColor();
        ColorDrawable chipBackground = new ColorDrawable(color);
        // setAlpha scales the color's own alpha, so an opaque primary color becomes about 50 of
        // 255, roughly 20% opacity; this applies to the background only.
        chipBackground.setAlpha(50);
        setChipBackgroundColor(ColorStateList.valueOf(chipBackground.getColor()));
        setTextColor(primaryColor.getColor());
    }

    public final ClubColor getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Only stores the value; the colors already applied in the constructor stay as they are.
     */
    public final void setPrimaryColor(ClubColor primaryColor) {
        this.primaryColor = primaryColor;
    }
}
