/*
 * Creates and binds the linked-activity rows of a delegate-based RecyclerView adapter.
 * onCreateViewHolder inflates the item layout and wraps it in a LinkedActivityViewHolder that
 * shares this delegate's click listener and gets a fresh ItemBinder built over the same view from
 * the stored listener. onBindViewHolder then passes each item to that holder's bind.
 */
package app.workouteditor.imagelist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.workouteditor.model.LinkedActivity;
import app.workouteditor.model.LinkedActivityItem;
import base.ui.list.ClickableViewHolder;
import base.ui.list.ItemBinder;
import app.common.util.ViewUtils;
import common.ui.adapter.AdapterDelegate;
import app.common.list.ListItem;
import velrato.android.virtuagym.pro.sweatequityfit.R;

public final class LinkedActivitiesDelegate implements AdapterDelegate {
    public final ClickableViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> clickListener;
    public final ItemBinder.Listener<LinkedActivity, LinkedActivityItem> holderFactory;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = ViewUtils.inflate(parent, R.layout.view_holder_linked_activities_item, false, 2);
        return new LinkedActivityViewHolder(itemView, this.clickListener, new ItemBinder<>(itemView, this.holderFactory));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        // Both casts assume the owning adapter routes only LinkedActivityItem entries and holders
        // made here to this delegate; anything else throws ClassCastException.
        LinkedActivityViewHolder viewHolder = (LinkedActivityViewHolder) holder;
        viewHolder.bind((LinkedActivityItem) item);
    }

    public LinkedActivitiesDelegate(ClickableViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> clickListener,
            ItemBinder.Listener<? extends LinkedActivity, ? super LinkedActivityItem> holderFactory) {
        this.clickListener = clickListener;
        // Unchecked cast narrowing the wildcard listener to exact types; it is not checked at
        // runtime, so a mismatch only surfaces where its values are used.
        this.holderFactory = (ItemBinder.Listener<LinkedActivity, LinkedActivityItem>) holderFactory;
    }
}
