package app.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.jalsarel.activitylist.ActivityListItem;

/**
 * An exercise row: a tap or a long press hands the row's item on.
 */
public class ActivityListItemViewHolder extends RecyclerView.ViewHolder {

    public interface Listener {
        void onActivityClicked(ActivityListItem item);

        /** A long press: the exercise's links are chosen. */
        void onActivityLongClicked(ActivityListItem item);
    }

    public final TextView name;
    public ActivityListItem item;

    public ActivityListItemViewHolder(View view, Listener listener) {
        super(view);
        name = view.findViewById(R.id.activity_name);
        view.setOnClickListener(v -> listener.onActivityClicked(item));
        view.setOnLongClickListener(v -> {
            listener.onActivityLongClicked(item);
            return true;
        });
    }

    public void bind(ActivityListItem item) {
        this.item = item;
        name.setText(itemView.getContext().getString(R.string.training_exercise_label, item.activity.definitionRemoteId));
    }
}
