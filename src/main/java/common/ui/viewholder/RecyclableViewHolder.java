package common.ui.viewholder;

/**
 * A holder that lets go of what it holds when its row is recycled.
 */
public interface RecyclableViewHolder {
    void recycle();
}
