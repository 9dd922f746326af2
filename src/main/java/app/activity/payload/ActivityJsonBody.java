/*
 * Serializes one activity into the JSON object sent to the activity upload endpoints: the
 * constructor writes every field under its API key as soon as the body is built. Optional values
 * are written through the nullable helpers. Duration and measures are reduced to plain numbers.
 * The per-set instruction list is split into parallel arrays.
 */
package app.activity.payload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import activity.planning.sync.ActivitySyncSource;
import app.activity.instruction.DurationUnit;
import app.activity.instruction.Instruction;
import app.data.api.error.JsonBody;
import app.format.Duration;
import app.measure.Distance;
import app.measure.Speed;
import app.measure.Timestamp;
import app.plan.sync.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ActivityJsonBody extends JsonBody {

    /**
     * Each argument maps to exactly one JSON key, except instructions, which become up to four
     * arrays, and durationUnit, which drives both time_based and the choice of array key.
     */
    public ActivityJsonBody(
            long remoteId,
            @Nullable Long instanceId,
            @Nullable Integer userId,
            @Nullable Long remotePlanId,
            @Nullable Long remotePlanInstanceId,
            @Nullable Integer dayIndex,
            int order,
            @Nullable Timestamp timestamp,
            @Nullable Timestamp timestampEdit,
            boolean completed,
            int kiloCalories,
            @NonNull Duration duration,
            @NonNull Distance distance,
            @NonNull Speed speed,
            @NonNull DurationUnit durationUnit,
            @NonNull List<Instruction> instructions,
            @Nullable Integer steps,
            @Nullable Integer restPeriod,
            @Nullable String integrationSyncIdentifier,
            @Nullable ActivitySyncSource integrationSyncSource,
            @Nullable String clientId,
            boolean shouldBeSupersetted,
            @Nullable String localizedDescription,
            @Nullable String personalNote) {

        // All puts share one try, so a JSONException skips every key after the failing one and
        // leaves the earlier keys in place.
        try {
            put("act_id", remoteId);
            putNullableLong("act_inst_id", instanceId);
            putNullableInt("user_id", userId);
            putNullableLong("plan_id", remotePlanId);
            putNullableLong("plan_inst_id", remotePlanInstanceId);

            // A null day index leaves plan_day_index out entirely.
            if (dayIndex != null) {
                put("plan_day_index", dayIndex.intValue());
            }

            putInt("order", order);
            // The completed flag is sent as an integer, so true becomes 1 and false becomes 0.
            put("done", completed ? 1 : 0);
            putTimestamp("timestamp", timestamp);
            putTimestamp("timestamp_edit", timestampEdit);
            putInt("kcal", kiloCalories);
            // Duration is flattened to a total second count; a 1 minute 30 second duration is sent
            // as 90.
            putLong("duration", duration.getTotalSeconds());
            putMeasure("distance", distance.value);
            putMeasure("speed", speed.value);
            // Only SECONDS counts as time based; REPS and any other unit send false.
            put("time_based", durationUnit == DurationUnit.SECONDS);

            // The three arrays stay index-aligned: entry i of each comes from instruction i, so
            // instructions with quantities 10 and 8 give values [10, 8] with their weights and
            // counts at the same positions.
            JSONArray values = new JSONArray();
            JSONArray weights = new JSONArray();
            JSONArray sets = new JSONArray();
            for (Instruction instruction : instructions) {
                values.put(instruction.quantity);
                weights.put(instruction.weight.getValue());
                sets.put(instruction.count);
            }

            // The quantities go under reps or time_reps depending on the unit; for any other unit
            // they are not sent at all, while weights and rest_sets still are.
            if (durationUnit == DurationUnit.REPS) {
                put("reps", values);
            } else if (durationUnit == DurationUnit.SECONDS) {
                put("time_reps", values);
            }

            put("weights", weights);
            put("rest_sets", sets);
            putNullableInt("steps", steps);
            putNullableInt("rest_after_exercise", restPeriod);
            putNullableString("external_activity_id", integrationSyncIdentifier);
            // external_origin is written only when a sync source exists, and then it holds the
            // source's technical name.
            if (integrationSyncSource != null) {
                putNullableString("external_origin", integrationSyncSource.getTechnicalName());
            }
            putNullableString("client_id", clientId);
            put("note", localizedDescription);
            put("personal_note", personalNote);
            put("superset_with_next_act", shouldBeSupersetted);
        } catch (JSONException exception) {
            Logger.logError(exception);
        }
    }
}
