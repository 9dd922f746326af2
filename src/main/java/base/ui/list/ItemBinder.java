/*
 * Pairs one row view with a listener that draws an item into it, and keeps the last item drawn.
 */
package base.ui.list;

import android.view.View;

/**
 * Fills one row view with the item bound to it, through its listener.
 */
public class ItemBinder<T, I> {

    /** Shows an item in the row view. */
    public interface Listener<T, I> {
        void onBind(View view, I item);
    }

    public final View view;
    public final Listener<T, I> listener;
    public I item;

    public ItemBinder(View view, Listener<T, I> listener) {
        this.view = view;
        this.listener = listener;
    }

    public void bind(I item) {
        this.item = item;
        listener.onBind(view, item);
    }

    /**
     * Clears only the stored item; the view keeps whatever was last drawn in it.
     */
    public void unbind() {
        item = null;
    }
}
