/*
 * Shows each list item as one exercise row. A single diary item fills a row alone, and a group of
 * linked items becomes one row whose names, done box and activated state sum up all of them.
 * Clicks and swipes report the adapter position to the listener, which must be set before the
 * first click or swipe. A swipe never removes a row here; the row is rebound in place.
 */
package app.diary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.common.list.ListItem;
import app.diary.group.DiaryGroup;
import app.diary.model.DiaryItem;
import app.ui.viewholder.ActivityListItemViewHolder;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The exercises of a training day: a tap or a sideways swipe on a row goes to the listener by
 * position.
 */
public final class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.RowHolder> {

    public interface ItemClickListener {
        void onItemSelected(int position);

        void onItemSwiped(int position);
    }

    /**
     * Replaced by setItems, not copied, so later changes to the list show only after a notify
     * call.
     */
    public List<ListItem> items = new ArrayList<>();
    public ItemClickListener listener;

    public void setItems(List<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** Lets a swipe on a row report the row and then put it back in place. */
    public void attachSwipe(RecyclerView recyclerView) {
        // With no drag directions and onMove returning false, only left and right swipes remain.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                listener.onItemSwiped(position);
                // ItemTouchHelper leaves the swiped view moved off screen, and rebinding the
                // position brings it back.
                notifyItemChanged(position);
            }
        }).attachToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types from getItemViewType inflate this same layout.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_training_exercise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        ListItem item = items.get(position);
        List<DiaryItem> rows = new ArrayList<>();
        if (item instanceof DiaryItem) {
            rows.add((DiaryItem) item);
        } else if (item instanceof DiaryGroup) {
            rows.addAll(((DiaryGroup) item).items);
        }
        List<Long> definitionIds = new ArrayList<>();
        // Both flags start true only when there are rows, then are ANDed per row. A group of three
        // with one unfinished exercise shows unchecked, and an item of any other type shows
        // neither flag.
        boolean selected = !rows.isEmpty();
        boolean done = !rows.isEmpty();
        for (DiaryItem row : rows) {
            definitionIds.add(row.activity.definitionRemoteId);
            selected &= row.selected;
            done &= row.isCompleted();
        }
        ActivityListItemViewHolder.showNames(holder.name, definitionIds);
        holder.done.setChecked(done);
        holder.itemView.setActivated(selected);
        // The position is read at click time, so it follows rows that moved since this bind.
        holder.itemView.setOnClickListener(view -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final CheckBox done;

        RowHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.exercise_name);
            done = itemView.findViewById(R.id.exercise_done);
        }
    }
}
