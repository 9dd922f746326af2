/*
 * Renders the helper's rows: cards get a WorkoutViewHolder, and header and loading rows get a bare
 * holder over their layout. The workout count passed with each item list feeds only the header's
 * plural text.
 */
package app.workouts.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.workouts.list.item.WorkoutItem;
import common.ui.list.ListItem;
import velrato.android.virtuagym.pro.sweatequityfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The workouts list: the header (view type 2), workout cards (0) and the loading row (1).
 */
public final class WorkoutsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ListItem> items = new ArrayList<>();
    public int workoutCount;

    public void setItems(List<ListItem> items, int workoutCount) {
        this.items = items;
        this.workoutCount = workoutCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new WorkoutViewHolder(inflater.inflate(R.layout.item_workout, parent, false));
        }
        // Any type other than 0 and 1 inflates the header layout.
        int layout = viewType == 1 ? R.layout.item_workout_loading : R.layout.item_workout_header;
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The loading row has nothing to bind; the header is matched by its type 2 and not by
        // holder class, since it shares the bare holder.
        if (holder instanceof WorkoutViewHolder) {
            ((WorkoutViewHolder) holder).bind((WorkoutItem) item);
        } else if (item.getViewType() == 2) {
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.workout_count)).setText(view.getResources()
                    .getQuantityString(R.plurals.workouts_count, workoutCount, workoutCount));
        }
    }
}
