package unnamed;

import android.view.View;

import app.modules.shared.resources.ids.ListItemIds;
import app.workouteditor.imagelist.LinkedActivityViewHolder;
import app.workouteditor.model.LinkedActivityItem;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import kotlin.jvm.internal.Intrinsics;

public final class LinkedActivityClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public LinkedActivityClickListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                {
                    // getItem() is called at click time, so the check uses whichever item the
                    // holder is bound to when tapped, not the one it held when the listener was
                    // made.
                    if (((LinkedActivityViewHolder) target).getItem().action == LinkedActivityItem.Action.SELECT) {
                        View itemView = ((LinkedActivityViewHolder) target).itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                        // The checkbox is found by id inside the row's itemView. A row layout
                        // lacking linked_activities_checkbox makes findViewById return null, and
                        // the not-null check throws.
                        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) itemView.findViewById(ListItemIds.linked_activities_checkbox);
                        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.linked_activities_checkbox");
                        View itemView2 = ((LinkedActivityViewHolder) target).itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                        BrandAwareCheckBox brandAwareCheckBox2 = (BrandAwareCheckBox) itemView2.findViewById(ListItemIds.linked_activities_checkbox);
                        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox2, "itemView.linked_activities_checkbox");
                        // Sets the opposite of the state just read, so an unchecked box becomes
                        // checked and a checked box becomes unchecked.
                        brandAwareCheckBox.setChecked(!brandAwareCheckBox2.isChecked());
                        return;
                    }
                    return;
                }
            case 1:
                {
                    // Same SELECT-only toggle as variant 0.
                    if (((LinkedActivityViewHolder) target).getItem().action == LinkedActivityItem.Action.SELECT) {
                        View itemView = ((LinkedActivityViewHolder) target).itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) itemView.findViewById(ListItemIds.linked_activities_checkbox);
                        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.linked_activities_checkbox");
                        View itemView2 = ((LinkedActivityViewHolder) target).itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                        BrandAwareCheckBox brandAwareCheckBox2 = (BrandAwareCheckBox) itemView2.findViewById(ListItemIds.linked_activities_checkbox);
                        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox2, "itemView.linked_activities_checkbox");
                        brandAwareCheckBox.setChecked(!brandAwareCheckBox2.isChecked());
                        return;
                    }
                    return;
                }
            default:
                throw null;
        }
    }
}
