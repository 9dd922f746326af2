/*
 * Exercises the plan definition writer and queries, and the plan instance insert, select and
 * writer operations, against the app's SQLite database. The component and database come from the
 * Robolectric application before each test. Each test then writes rows through the component's
 * writers and reads them back through its queries. The writers fill in the local ids on the
 * objects they are given, so later calls can find rows by those ids. Results come back as single
 * values read with toBlocking().value().
 */
package app.plan;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.android.activity.core.model.planinstance.PlanInstance;
import app.planinstance.data.operation.InsertPlanInstanceOperation;
import app.database.query.QueryBuilder;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.measure.Timestamp;
import app.plan.definition.PlanDefinitionQueries;
import app.plan.definition.PlanDefinitionWriter;
import i.a.b.a.b.visibility.PlanDefinition;
import workout.filter.WorkoutFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Plan definitions (workouts) and plan instances in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class PlanStoreTest {
    /**
     * Set again before each test, so every test uses the component and database of the application
     * Robolectric has just created.
     */
    private AppComponent component;
    private SQLiteDatabase database;

    @Before
    public void openTheDatabase() {
        component = ComponentProvider.getComponent(RuntimeEnvironment.getApplication());
        database = component.database();
    }

    /**
     * A null remoteId makes a workout that was never synced; own sets createdByUser, which the
     * created-by-me filter checks.
     */
    private static PlanDefinition workout(Long remoteId, String name, Long clubId, boolean own) {
        PlanDefinition planDefinition = new PlanDefinition();
        planDefinition.remoteId = remoteId;
        planDefinition.name = name;
        planDefinition.clubId = clubId;
        planDefinition.createdByUser = own;
        return planDefinition;
    }

    private List<String> names(List<PlanDefinition> plans) {
        List<String> names = new ArrayList<>();
        for (PlanDefinition plan : plans) {
            names.add(plan.name);
        }
        return names;
    }

    @Test
    public void storedWorkoutsAreListedBySearchAndOwnOnlyAndFoundByRemoteId() {
        // An enabled platform_content feature for club 1 is in place before the listings; the
        // expected lists below hold with that row present.
        ContentValues feature = new ContentValues();
        feature.put("club_id", 1);
        feature.put("name", "platform_content");
        feature.put("enabled", 1);
        database.insert("club_feature", null, feature);
        PlanDefinitionWriter writer = component.planDefinitionWriter();
        // The insert reports how many workouts it stored, here all three.
        assertEquals(3, writer.insertPlanDefinitions(Arrays.asList(workout(5L, "Full body", null, false),
                workout(6L, "Legs day", null, false), workout(null, "My legs", null, true))).toBlocking().value().intValue());
        PlanDefinitionQueries queries = component.planDefinitionQueries();

        WorkoutFilter filter = new WorkoutFilter();
        // An empty filter lists all three workouts.
        assertEquals(Arrays.asList("Full body", "Legs day", "My legs"), names(queries.selectByFilter(filter, null).toBlocking().value()));
        filter.searchQuery = "legs";
        // The search "legs" matches "Legs day" and "My legs" regardless of case and of where the
        // word appears in the name.
        assertEquals(Arrays.asList("Legs day", "My legs"), names(queries.selectByFilter(filter, null).toBlocking().value()));
        filter.showOnlyCreatedByMe = true;
        // Adding showOnlyCreatedByMe leaves only the workout with createdByUser set.
        assertEquals(Collections.singletonList("My legs"), names(queries.selectByFilter(filter, 10).toBlocking().value()));
        assertEquals(1, queries.countByFilter(filter, null).toBlocking().value().intValue());
        filter.searchQuery = "swim";
        // The count follows the same filter, so a search with no match gives 0 rather than
        // failing.
        assertEquals(0, queries.countByFilter(filter, null).toBlocking().value().intValue());

        assertEquals("Legs day", queries.selectByRemoteId(6).toBlocking().value().name);
        // An unknown remote id gives a null value rather than an error.
        assertNull(queries.selectByRemoteId(99).toBlocking().value());
    }

    @Test
    public void savingASyncedWorkoutMarksItDirtyAndALocalOneIsDeleted() {
        PlanDefinitionWriter writer = component.planDefinitionWriter();
        PlanDefinition synced = workout(5L, "Synced", null, true);
        PlanDefinition local = workout(null, "Local", null, true);
        writer.insertPlanDefinitions(Arrays.asList(synced, local)).toBlocking().value();
        PlanDefinitionQueries queries = component.planDefinitionQueries();

        // synced.localId was filled in by the insert above, which is what lets selectByLocalId
        // find the row.
        assertEquals(1, writer.savePlanDefinition(synced).toBlocking().value().intValue());
        PlanDefinition stored = queries.selectByLocalId(synced.localId).toBlocking().value();
        // A workout that has a remote id is kept on save and flagged both dirty and modified.
        assertEquals(true, stored.dirty && stored.modified);

        assertEquals(1, writer.savePlanDefinition(local).toBlocking().value().intValue());
        // Saving a workout that has no remote id still reports one row, but the row is gone
        // afterwards.
        assertNull(queries.selectByLocalId(local.localId).toBlocking().value());
    }

    @Test
    public void nextOrderOnAnEmptyTableIsOne() {
        // Nothing in this test inserts a workout, so the table is empty and the next order starts
        // at 1.
        assertEquals(1, component.planDefinitionQueries().getNextOrder().toBlocking().value().intValue());
    }

    private static PlanInstance instance(long remoteId) {
        PlanInstance planInstance = new PlanInstance();
        planInstance.planInstanceId = remoteId;
        // Every instance points at plan definition 5, because the insert stores nothing for an
        // instance without one.
        planInstance.remotePlanDefinitionId = 5L;
        planInstance.userId = 7;
        planInstance.startDate = Timestamp.Companion.fromSeconds(1000);
        planInstance.endDate = Timestamp.Companion.fromSeconds(2000);
        return planInstance;
    }

    @Test
    public void aPlanInstanceKnownByItsRemoteIdReusesItsRowAndSoftDeleteFlagsIt() {
        PlanInstance first = instance(40);
        assertEquals(1, new InsertPlanInstanceOperation(Collections.singletonList(first)).get().toBlocking().value().intValue());
        PlanInstance again = instance(40);
        new InsertPlanInstanceOperation(Collections.singletonList(again)).get().toBlocking().value();
        // The second insert with the same planInstanceId reuses the first row's local id rather
        // than adding a row.
        assertEquals(first.localId, again.localId);
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "plan_instance"));

        // Marking deleted keeps the row and sets both deleted and dirty, as the select below
        // shows.
        assertEquals(1, component.planInstanceWriter().markPlanInstanceDeleted(first.localId).toBlocking().value().intValue());
        QueryBuilder query = new QueryBuilder().selectAll();
        query.addList("FROM", "plan_instance");
        PlanInstance stored = component.planInstanceSelectOperation().selectPlanInstances(query.build()).toBlocking().value().get(0);
        assertEquals(true, stored.deleted && stored.dirty);

        assertEquals(1, component.planInstanceWriter().markPlanInstanceClean(stored).toBlocking().value().intValue());
        // The row can be removed for good once it has been marked clean.
        assertEquals(1, component.planInstanceWriter().deletePlanInstance(stored).toBlocking().value().intValue());
        PlanInstance withoutPlan = instance(41);
        withoutPlan.remotePlanDefinitionId = null;
        // An instance with a null remotePlanDefinitionId is not stored, so the insert reports 0
        // rows.
        assertEquals(0, new InsertPlanInstanceOperation(Collections.singletonList(withoutPlan)).get().toBlocking().value().intValue());
    }
}
