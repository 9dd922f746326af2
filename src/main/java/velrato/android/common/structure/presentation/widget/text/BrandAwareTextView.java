/*
 * Colours the text with the application component's goal colour when the view is built. In the
 * layout editor that step is skipped and the colour from the XML stays.
 */
package velrato.android.common.structure.presentation.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.util.ViewUtils;
import app.model.color.GoalColor;

/**
 * A text view whose text takes the club's primary colour.
 */
public class BrandAwareTextView extends AppCompatTextView {
    /**
     * Stays null in the layout editor.
     */
    public GoalColor brandColors;

    public BrandAwareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            brandColors = ViewUtils.getComponent(this).applicationComponent.goalColor();
            setTextColor(brandColors.getColor());
        }
    }
}
