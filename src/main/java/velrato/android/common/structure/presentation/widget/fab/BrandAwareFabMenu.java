/*
 * Floating action menu whose main button uses the goal colour from the activity's dependency
 * component, and which closes when the user touches outside it.
 */
package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.model.color.GoalColor;
import app.common.util.ViewUtils;
import app.di.ActivityComponent;

import com.github.clans.fab.FloatingActionMenu;

public class BrandAwareFabMenu extends FloatingActionMenu {

    public GoalColor brandColors;

    public BrandAwareFabMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        brandColors = ((ActivityComponent) ViewUtils.getComponent(this)).applicationComponent.goalColor();

        int primaryColor = brandColors.getColor();
        setMenuButtonColorNormal(primaryColor);
        // The pressed and normal colours are the same, so only the ripple marks a press.
        setMenuButtonColorPressed(primaryColor);
        setMenuButtonColorRipple(ViewUtils.withAlpha(Color.WHITE, 25));

        setAnimationDelayPerItem(20);
        setClosedOnTouchOutside(true);
    }
}
