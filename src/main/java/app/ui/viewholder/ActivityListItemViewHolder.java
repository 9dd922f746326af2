package app.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.activitydefinition.ActivityDefinition;
import app.common.util.ViewUtils;
import app.db.activitydef.ActivityDefinitionRepository;
import app.di.ComponentProvider;
import app.workouteditor.activitylist.ActivityListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;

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
        showNames(name, Collections.singletonList(item.activity.definitionRemoteId));
    }

    /**
     * Shows the exercise definitions' names from activitydef, one a line, once read; until then, and
     * for a definition not stored, the exercise label with its id.
     */
    public static void showNames(TextView view, List<Long> definitionIds) {
        ActivityDefinitionRepository definitions = ComponentProvider.getComponent(view.getContext()).activityDefinitionRepository();
        List<String> labels = new ArrayList<>();
        List<Single<String>> names = new ArrayList<>();
        for (long id : definitionIds) {
            String label = view.getContext().getString(R.string.training_exercise_label, id);
            labels.add(label);
            names.add(definitions.findByRemoteId(id).map(ActivityDefinition::getName).onErrorReturn(error -> label));
        }
        view.setText(TextUtils.join("\n", labels));
        // A recycled row shows only the names of the ids bound last.
        view.setTag(definitionIds);
        if (!names.isEmpty()) {
            ViewUtils.async(Single.zip(names, parts -> TextUtils.join("\n", parts)), text -> {
                if (view.getTag() == definitionIds) {
                    view.setText(text);
                }
            });
        }
    }
}
