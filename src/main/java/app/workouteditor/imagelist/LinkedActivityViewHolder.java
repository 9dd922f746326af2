/*
 * Row holder for a linked activity that hands its view, click listener and binder to
 * ClickableViewHolder and keeps its own reference to the binder so recycle() can unbind the row.
 */
package app.workouteditor.imagelist;

import android.view.View;

import app.workouteditor.model.LinkedActivity;
import app.workouteditor.model.LinkedActivityItem;
import base.ui.list.ClickableViewHolder;
import base.ui.list.ItemBinder;
import common.ui.viewholder.RecyclableViewHolder;

public final class LinkedActivityViewHolder extends ClickableViewHolder<LinkedActivity, LinkedActivityItem> implements RecyclableViewHolder {

    /**
     * Raw-typed copy of the binder given to the superclass, kept so recycle() can reach it.
     */
    public final ItemBinder binder;

    @Override
    public void recycle() {
        this.binder.unbind();
    }

    public LinkedActivityViewHolder(View view, ClickableViewHolder.OnItemClickedListener<LinkedActivity, LinkedActivityItem> clickListener,
            ItemBinder<? extends LinkedActivity, ? super LinkedActivityItem> binder)
    {
        super(view, clickListener, binder);
        this.binder = binder;
    }
}
