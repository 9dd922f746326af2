/*
 * Seeds four activity instance rows through the app database, then runs the history repository on
 * a literal workout query and checks the counts it maps. The SELECT gives one workout with _id 5
 * and duration 40, so only rows whose local plan instance is 5 may count.
 */
package app.workout.history

import activity.db.ActinstTable
import android.content.ContentValues
import app.di.ComponentProvider
import app.workout.history.mapper.WorkoutHistoryItemMapper
import app.workout.history.model.WorkoutHistoryItemRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A workout's history row counts the activities of its plan instance and the done ones. */
@RunWith(RobolectricTestRunner::class)
class WorkoutHistoryCountsTest {

    @Test
    fun aWorkoutCountsItsActivitiesAndTheDoneOnes() {
        val database = ComponentProvider.getComponent(RuntimeEnvironment.getApplication()).database()
        // The last row belongs to another plan instance whose remote id equals the workout's duration.
        for ((planInstance, done) in listOf(5 to 1, 5 to 0, 6 to 1, 8 to 1)) {
            database.insertOrThrow(ActinstTable.tableName, null, ContentValues().apply {
                put(ActinstTable.actDefIdColumn, 12)
                put(ActinstTable.modifiedColumn, 0)
                put(ActinstTable.setTypeColumn, 0)
                put(ActinstTable.linkedToNextInOrderColumn, 0)
                put(ActinstTable.planInstLocalIdColumn, planInstance)
                if (planInstance == 8) put(ActinstTable.planInstIdColumn, 40)
                put(ActinstTable.doneColumn, done)
            })
        }
        val repository = WorkoutHistoryItemRepository()
        // The repository is built directly rather than through the component, so its mapper is
        // assigned before the query runs.
        repository.mapper = WorkoutHistoryItemMapper()

        val items = runBlocking {
            // runBlocking waits for the suspending query. The literal columns name the fields the
            // mapper reads: _id, duration, the two dates and name.
            repository.queryWorkoutHistoryItems("SELECT 5 AS _id, 40 AS duration, 0 AS start_date, 0 AS end_date, 'Legs' AS name")
        }
        assertEquals("Legs", items[0].planName)
        // Rows 5 to 1 and 5 to 0 give 2. A result of 3 would mean the instance 8 row, whose remote
        // id 40 equals the duration, was matched as well.
        assertEquals(2, items[0].totalActivities)
        // Of the two instance 5 rows, only the first has done set to 1.
        assertEquals(1, items[0].doneActivities)
    }
}
