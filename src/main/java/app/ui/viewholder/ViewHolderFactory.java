package app.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the holder for an inflated row of items of type T.
 */
public interface ViewHolderFactory<T> {
    RecyclerView.ViewHolder bindView(View view);
}
