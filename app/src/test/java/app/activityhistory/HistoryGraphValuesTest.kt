/*
 * Builds activities directly and checks the value each graph item gives for a bar index, and the
 * maximum a graph takes over its items once an index is chosen with setType. For cardio, indices 0
 * to 3 are pace, speed, duration and distance. For strength, the checked indices cover summed
 * reps, volume, the heaviest weight, the best one-rep max and kcal.
 */
package app.activityhistory

import activity.planning.sync.Activity
import app.activity.instruction.DurationUnit
import app.activity.instruction.Instruction
import app.activityhistory.graph.ActivityHistoryGraphItemCardio
import app.activityhistory.graph.ActivityHistoryGraphItemStrength
import app.activityhistory.graph.CardioGraphItem
import app.activityhistory.graph.StrengthGraphItem
import app.activityhistory.model.ActivityHistoryItem
import app.format.Duration
import app.measure.Distance
import app.measure.DistanceUnit
import app.measure.Speed
import app.measure.SpeedUnit
import app.measure.Timestamp
import app.measure.Weight
import app.measure.WeightUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.activity_core.domain.model.activitydefinition.Type
import java.util.concurrent.TimeUnit

/** The history graph's values: cardio pace, speed, duration and distance; strength reps, volume, weights and kcal. */
@RunWith(RobolectricTestRunner::class)
class HistoryGraphValuesTest {

    /**
     * Only duration, distance, speed, kcal and the sets vary; every other constructor argument is
     * the same for each test activity.
     */
    private fun activity(seconds: Long, km: Float, kph: Float, kcal: Int, sets: List<Instruction>) = Activity(
            1L, null, 12L, 7, 30, 0, Duration(seconds, TimeUnit.SECONDS), true, kcal, Speed(kph, SpeedUnit.KPH),
            Distance(km, DistanceUnit.KM), null, null, null, null, null, 0, Timestamp.now().noon(), Timestamp.now(),
            sets, DurationUnit.REPS, null, null, null, null, false, null, false, false)

    @Test
    fun cardioBarsGivePaceSpeedDurationAndDistanceAndTheGraphTheLargestOfTheChosenOne() {
        val run = ActivityHistoryGraphItemCardio(ActivityHistoryItem(activity(1800, 5f, 10f, 320, listOf()), Type.CARDIO))
        // Pace is minutes per km: 1800 s over 5 km is 360 s per km, so 6 minutes, labelled 6:00.
        assertEquals(6f, run.valueFor(0), 0.001f)
        assertEquals("6:00", run.labelFor(0))
        assertEquals(10f, run.valueFor(1), 0.001f)
        // Duration is given in seconds, 1800 here.
        assertEquals(1800f, run.valueFor(2), 0.001f)
        assertEquals(5f, run.valueFor(3), 0.001f)
        // No distance: no pace.
        val walk = ActivityHistoryGraphItemCardio(ActivityHistoryItem(activity(2400, 0f, 0f, 100, listOf()), Type.CARDIO))
        assertEquals(0f, walk.valueFor(0), 0f)

        val graph = CardioGraphItem()
        graph.items = listOf(run, walk)
        // Type 2 picks duration, so the maximum is the walk's 2400 s rather than the run's 1800 s.
        graph.setType(2)
        assertEquals(2400f, graph.getMaxValue(), 0f)
    }

    @Test
    fun strengthBarsSumRepsAndVolumeAndTakeTheHeaviestSetAndBestOneRepMax() {
        val sets = listOf(Instruction(10, Weight(50f, WeightUnit.KG), DurationUnit.REPS, 30),
                Instruction(8, Weight(60f, WeightUnit.KG), DurationUnit.REPS, 30))
        val squat = ActivityHistoryGraphItemStrength(ActivityHistoryItem(activity(300, 0f, 0f, 40, sets), Type.STRENGTH))
        // Reps are summed over the sets: 10 + 8 = 18.
        assertEquals(18f, squat.valueFor(0), 0f)
        // Volume sums reps times weight: 10 x 50 + 8 x 60 = 500 + 480 = 980 kg.
        assertEquals(980f, squat.valueFor(2), 0.001f)
        assertEquals(60f, squat.valueFor(3), 0f)
        // 60 kg x (1 + 8 / 30) beats 50 kg x (1 + 10 / 30).
        assertEquals(76f, squat.valueFor(4), 0.001f)
        assertEquals(8f, squat.valueFor(5), 0.001f)
        // Index 6 gives the activity's 40 kcal.
        assertEquals(40f, squat.valueFor(6), 0f)

        val graph = StrengthGraphItem()
        graph.items = listOf(squat)
        // Index 9 lies past the strength values checked above, and the graph's maximum for it is
        // 0.
        graph.setType(9)
        assertEquals(0f, graph.getMaxValue(), 0f)
    }
}
