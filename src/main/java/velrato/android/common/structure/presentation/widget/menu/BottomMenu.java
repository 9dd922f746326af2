/*
 * Builds a row of bottom-menu item views from a Menu. Callers must call setMenu and setListener
 * first, then updateMenu. updateMenu clears the row and inflates one view per visible item, with
 * its icon and title. Clicks on enabled items are sent to the listener. The menu field is read
 * directly, so calling updateMenu before setMenu fails.
 */
package velrato.android.common.structure.presentation.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.ViewUtils;
import app.core.resources.common.LayoutIds;
import app.core.resources.common.ResourceIds;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class BottomMenu extends LinearLayout {

    public Menu menu;
    public BottomMenu.OnMenuItemClickedListener listener;
    public BottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A callback to pass into a {@link BottomMenu}, so we are notified when one of its
     * menu items is clicked.
     */
    public interface OnMenuItemClickedListener {
        void onMenuItemClicked(MenuItem menuItem);
    }

    public final void updateMenu() {
        // The items are copied into a list first, so the visibility count and the filter read the
        // same snapshot.
        int itemCount = menu.size();
        List<MenuItem> menuItems = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            MenuItem menuItem = menu.getItem(i);
            Intrinsics.checkExpressionValueIsNotNull(menuItem, "item");
            menuItems.add(menuItem);
        }

        int visableItemCount = 0;
        for (MenuItem item : menuItems) {
            if (item.isVisible()) {
                visableItemCount++;
            }
        }
        // The weight sum equals the number of visible items. For example, five items with two
        // hidden give a sum of 3.
        setWeightSum(visableItemCount);

        // Old item views are removed, so calling this again rebuilds the row instead of adding to
        // it.
        removeAllViews();

        List<MenuItem> filteredMenuItems = new ArrayList<MenuItem>();
        for (MenuItem next : menuItems) {
            if (next.isVisible()) {
                filteredMenuItems.add(next);
            }
        }

        for (MenuItem item : filteredMenuItems) {
            View menuItemView = ViewUtils.inflate(this, LayoutIds.widget_bottom_menu_item, false);

            if (item.isEnabled()) {
                // The listener is read at click time, not now. It must be set before the first
                // click, but it may be set after this runs.
                menuItemView.findViewById(ResourceIds.item_clickable).setOnClickListener(view -> listener.onMenuItemClicked(item));
            } else {
                // Returning true consumes every touch, so a disabled item never receives a click.
                menuItemView.findViewById(ResourceIds.item_clickable).setOnTouchListener(
                        (view, motionEvent) -> true);
                menuItemView.setAlpha(.5f);
            }
            ((AppCompatImageView) menuItemView.findViewById(ResourceIds.icon)).setImageDrawable(item.getIcon());
            TextView label = (TextView) menuItemView.findViewById(ResourceIds.label);
            Intrinsics.checkExpressionValueIsNotNull(label, "menuItemView.label");
            label.setText(item.getTitle());
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            int bottomPadding = ViewUtils.getBottomPadding(context);
            // Each item gets the bottom padding from ViewUtils and no padding on the other sides.
            menuItemView.setPadding(0, 0, 0, bottomPadding);
            addView(menuItemView);
        }
    }

    public final OnMenuItemClickedListener getListener() {
        // Reading the listener before setListener throws instead of returning null.
        OnMenuItemClickedListener listener = this.listener;
        if (listener != null) {
            return this.listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
    }

    public final Menu getMenu() {
        Menu menu = this.menu;
        if (menu == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menu");
            throw null;
        } else {
            return menu;
        }
    }

    public final void setListener(OnMenuItemClickedListener callback) {
        // Null callbacks are rejected.
        if(callback == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            listener = callback;
        }
    }

    /**
     * Setting the menu does not rebuild the views. updateMenu must be called afterwards.
     */
    public final void setMenu(Menu menu) {
        if (menu == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            this.menu = menu;
        }
    }
}
