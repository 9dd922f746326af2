/*
 * Loads one workout by the local id in its intent, sorts it, and lays it out as an image strip,
 * day chips, the chosen day's exercises and linked-exercise rows. The load is an Rx subscription
 * delivered on the main thread; showWorkout fixes dayCount and calls showDay, which rebuilds chips
 * and exercise rows from workout and selectedDay. Taps return through the interfaces this activity
 * implements, which child listeners reach through their view's context.
 */
package app.workouteditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.planning.sync.Activity;
import app.R;
import app.common.list.ListItem;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.workouteditor.activitylist.ActivityListItem;
import app.workouteditor.imagelist.ActivityListAdapterDelegate;
import app.workouteditor.imagelist.AddDayAdapterDelegate;
import app.workouteditor.imagelist.AddDayItem;
import app.workouteditor.imagelist.DayAdapterDelegate;
import app.workouteditor.imagelist.DayOnClickListener;
import app.workouteditor.imagelist.WorkoutEditorDayItem;
import app.workouteditor.imagelist.LinkedActivitiesDelegate;
import app.workouteditor.imagelist.WorkoutImageAdapter;
import app.workouteditor.model.LinkedActivityItem;
import app.modules.fitness.structure.domain.model.activity.entity.ActivityEntity;
import app.modules.fitness.structure.presentation.screen.activity.detail.linked.presenter.LinkedItemLoader;
import app.modules.shared.resources.ids.ListItemIds;
import unnamed.LinkedActivityClickListener;
import app.workouteditor.model.WorkoutImageItem;
import app.plan.definition.PlanDefinitionSorter;
import app.ui.viewholder.ActivityListItemViewHolder;
import i.a.b.a.b.visibility.PlanDefinition;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The workout editor: the workout's image strip, its day chips with an add-day cell, and the exercises of the
 * chosen day; an exercise opens that day's training details, a long press lists the day's
 * exercises to link with it.
 */
public class WorkoutEditorActivity extends AppCompatActivity implements DayOnClickListener.Host, ActivityListItemViewHolder.Listener,
        WorkoutImageAdapter.WorkoutImageListener {
    /**
     * Extra key for the workout's local id; onCreate reads it with 0 as the fallback when it is
     * absent.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_local_id";

    /**
     * Request code sent with the image-pick intent, so that its result can be told apart from
     * other requests.
     */
    public static final int REQUEST_IMAGE = 1;

    public final WorkoutImageAdapter imageAdapter = new WorkoutImageAdapter(this);
    public final EditorListAdapter dayAdapter = new EditorListAdapter();
    public final EditorListAdapter exerciseAdapter = new EditorListAdapter();
    public final EditorListAdapter linkedAdapter = new EditorListAdapter();
    public final LinkedItemLoader linkedItemLoader = new LinkedItemLoader();
    /**
     * Null until the load emits; showDay and the click handlers read it, so they rely on the
     * workout having arrived.
     */
    public PlanDefinition workout;
    /**
     * Number of day chips, never below 1; adding a day raises only this count and leaves the
     * workout's own data unchanged.
     */
    public int dayCount;
    public int selectedDay;
    private Subscription subscription;
    private Subscription linkedSubscription;

    public static Intent intent(Context context, long workoutLocalId) {
        return new Intent(context, WorkoutEditorActivity.class).putExtra(EXTRA_WORKOUT_ID, workoutLocalId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_editor);
        // Day chips report type 0 and the add-day cell reports AddDayItem.VIEW_TYPE; both
        // delegates must be in place before showDay sets items.
        dayAdapter.delegates.put(0, new DayAdapterDelegate());
        dayAdapter.delegates.put(AddDayItem.VIEW_TYPE, new AddDayAdapterDelegate());
        exerciseAdapter.delegates.put(ActivityListItem.VIEW_TYPE, new ActivityListAdapterDelegate(view -> new ActivityListItemViewHolder(view, this)));
        RecyclerView images = findViewById(R.id.image_list);
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        images.setAdapter(imageAdapter);
        RecyclerView days = findViewById(R.id.day_list);
        days.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        days.setAdapter(dayAdapter);
        RecyclerView exercises = findViewById(R.id.exercise_list);
        exercises.setLayoutManager(new LinearLayoutManager(this));
        exercises.setAdapter(exerciseAdapter);

        linkedAdapter.delegates.put(LinkedActivityItem.VIEW_TYPE, new LinkedActivitiesDelegate(
                holder -> new LinkedActivityClickListener(0, holder).onClick(holder.itemView), this::bindLinkedActivity));
        RecyclerView linked = findViewById(R.id.linked_list);
        linked.setLayoutManager(new LinearLayoutManager(this));
        linked.setAdapter(linkedAdapter);

        AppComponent component = ComponentProvider.getComponent(this);
        linkedItemLoader.activityQueries = component.activityQueries();
        PlanDefinitionSorter sorter = new PlanDefinitionSorter(component.activityQueries());
        // The workout is wrapped in a one-item list for the sorter, and the subscriber shows
        // element 0 of what comes back; an error in the query or the sort closes the editor.
        subscription = component.planDefinitionQueries().selectByLocalId(getIntent().getLongExtra(EXTRA_WORKOUT_ID, 0L))
                .flatMap(plan -> sorter.call(Collections.singletonList(plan)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(plans -> showWorkout(plans.get(0)), error -> finish());
    }

    public void showWorkout(PlanDefinition workout) {
        this.workout = workout;
        ((TextView) findViewById(R.id.workout_name)).setText(workout.name);
        // The strip has a single cell made from the workout's image address; a null or empty
        // address gives a cell with hasImage false.
        imageAdapter.submitList(Collections.singletonList(new WorkoutImageItem(workout.imageUrl, null)));
        // For example, 3 stored days with activity lists for 5 days gives 5 chips, and 0 with 0
        // still gives 1 chip.
        dayCount = Math.max(1, Math.max(workout.amountOfDays, workout.activities.size()));
        showDay(0);
    }

    /** Highlights the day's chip and lists its exercises. */
    public void showDay(int day) {
        selectedDay = day;
        // Chips are rebuilt in full on each call: dayIndex is 0-based and number is 1-based, so
        // index 2 is labelled 3 and is highlighted when it equals day.
        List<ListItem> chips = new ArrayList<>();
        for (int i = 0; i < dayCount; i++) {
            chips.add(new WorkoutEditorDayItem(i, i + 1, i == day));
        }
        chips.add(new AddDayItem());
        dayAdapter.setItems(chips);
        List<ListItem> rows = new ArrayList<>();
        // A day past the stored activity lists, such as one just added, gets no rows instead of an
        // index error.
        if (day < workout.activities.size()) {
            for (Activity activity : workout.activities.get(day)) {
                rows.add(new ActivityListItem(activity));
            }
        }
        exerciseAdapter.setItems(rows);
    }

    @Override
    public void onDayClicked(WorkoutEditorDayItem day) {
        showDay(day.getDayIndex());
    }

    /** The new day comes last and is shown, without exercises yet. */
    @Override
    public void onAddDayClicked() {
        // showWorkout recomputes dayCount from the workout, so a later emission of the load drops
        // any days added here.
        dayCount++;
        showDay(dayCount - 1);
    }

    /** A tapped image is selected, or deselected when it was. */
    @Override
    public void onImageClicked(WorkoutImageItem item) {
        // The item is changed in place and no new list is submitted, so the whole strip is redrawn
        // to show the change.
        item.isSelected = !item.isSelected;
        imageAdapter.notifyDataSetChanged();
    }

    /** The add button asks for an image to pick. */
    @Override
    public void onAddClicked() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    @Override
    public void onActivityClicked(ActivityListItem item) {
        startActivity(TrainingDetailsActivity.intent(this, workout.localId, selectedDay));
    }

    /** The exercise's links: a row per exercise of its day, the linked ones ticked. */
    @Override
    public void onActivityLongClicked(ActivityListItem item) {
        // The pressed exercise's rows arrive on the main thread, and a failure empties the linked
        // list instead of closing the editor.
        linkedSubscription = linkedItemLoader.load(new ActivityEntity(item.activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkedAdapter::setItems, error -> linkedAdapter.setItems(new ArrayList<>()));
    }

    public void bindLinkedActivity(View view, LinkedActivityItem item) {
        // The name is looked up from the linked activity's definition remote id, passed in as a
        // one-item list.
        ActivityListItemViewHolder.showNames(view.findViewById(R.id.linked_activity_name),
                Collections.singletonList(item.linkedActivity.activity.definitionRemoteId));
        CheckBox checkBox = view.findViewById(ListItemIds.linked_activities_checkbox);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not write into the item that was bound to it before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.checked);
        // Only SELECT rows can be ticked, and the NONE row stays disabled.
        checkBox.setEnabled(item.action == LinkedActivityItem.Action.SELECT);
        // A tick writes straight into item.checked, so the rows themselves hold the selection.
        checkBox.setOnCheckedChangeListener((button, checked) -> item.checked = checked);
    }

    @Override
    protected void onDestroy() {
        // linkedSubscription stays null until the first long press; unsubscribing keeps late
        // results from reaching a destroyed activity.
        if (linkedSubscription != null) {
            linkedSubscription.unsubscribe();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
