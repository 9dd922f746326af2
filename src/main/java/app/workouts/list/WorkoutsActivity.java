/*
 * Shows every workout that matches a default filter. load first puts up the header and a loading
 * row, then queries and replaces both with cards on the main thread. A card tap comes back through
 * openWorkout and starts the editor for that id. The subscription lasts until onDestroy.
 */
package app.workouts.list;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ComponentProvider;
import app.plan.definition.PlanDefinitionQueries;
import app.workouts.helper.WorkoutHelper;
import i.a.b.a.b.visibility.PlanDefinition;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import workout.filter.WorkoutFilter;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The workouts library (Screen.WORKOUT_OVERVIEW): the stored workouts the club's content allows,
 * as cards.
 */
public class WorkoutsActivity extends AppCompatActivity implements WorkoutCardClickListener.Host {
    /**
     * The same filter object goes both to the query and into the header row.
     */
    public final WorkoutFilter filter = new WorkoutFilter();
    public final WorkoutsAdapter adapter = new WorkoutsAdapter();
    private final WorkoutHelper helper = new WorkoutHelper();
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workouts);
        RecyclerView list = findViewById(R.id.workout_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        load();
    }

    public void load() {
        // The first pass passes a workoutCount of 0, so the header reads zero until results
        // arrive.
        adapter.setItems(helper.toListItems(filter, Collections.<PlanDefinition>emptyList(), true), 0);
        PlanDefinitionQueries queries = ComponentProvider.getComponent(this).planDefinitionQueries();
        // A failed query shows an empty list without the loading row, the same as a query with no
        // results.
        subscription = queries.selectByFilter(filter, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showWorkouts, error -> showWorkouts(Collections.<PlanDefinition>emptyList()));
    }

    private void showWorkouts(List<PlanDefinition> workouts) {
        // The count is passed on its own because the item list also holds the header.
        adapter.setItems(helper.toListItems(filter, workouts, false), workouts.size());
    }

    @Override
    public void openWorkout(long workoutId) {
        startActivity(app.workouteditor.WorkoutEditorActivity.intent(this, workoutId));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
