/*
 * Remembers its bound item and reports a tap by handing itself to the listener, which then reads
 * getItem.
 */
package base.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder whose tap hands the holder to its listener; its binder fills the row.
 */
public class ClickableViewHolder<T, I> extends RecyclerView.ViewHolder {

    public interface OnItemClickedListener<T, I> {
        void onItemClicked(ClickableViewHolder<T, I> holder);
    }

    private final ItemBinder<? extends T, ? super I> itemBinder;
    private I item;

    public ClickableViewHolder(View view, OnItemClickedListener<T, I> clickListener, ItemBinder<? extends T, ? super I> binder) {
        super(view);
        this.itemBinder = binder;
        // The click listener is set once, at construction; before the first bind the listener sees
        // a null item.
        view.setOnClickListener(v -> clickListener.onItemClicked(this));
    }

    public I getItem() {
        return item;
    }

    public void bind(I item) {
        // The item is stored before the binder runs, so getItem is already current during binding.
        this.item = item;
        itemBinder.bind(item);
    }
}
