/*
 * Converts workout activity records between three shapes: rows of the activity table read through
 * a Cursor, remote JSON models, and ContentValues for writing rows back. fromCursor and
 * fromJsonModel both rebuild the per-set Instruction list of an Activity from parallel per-set
 * arrays of reps or seconds, weights and rests. toContentValues flattens that list back into those
 * arrays, encoded as byte blobs. The three public unit fields are mutable shared state read on
 * every mapping call. Times are stored in milliseconds in the table but arrive in seconds from
 * JSON.
 */
package activity.planning.sync;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

import activity.db.ActinstTable;
import app.activity.instruction.DurationUnit;
import app.activity.instruction.Instruction;
import app.plan.sync.Logger;
import app.format.Duration;
import app.feature.tracking.model.AbstractMapper;
import app.measure.Distance;
import app.measure.DistanceUnit;
import app.measure.Speed;
import app.measure.SpeedUnit;
import app.measure.Timestamp;
import app.measure.Weight;
import app.measure.WeightUnit;
import app.util.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Maps activity rows and activity JSON models to Activity, and Activity back to ContentValues.
 * The three unit fields are applied as-is to every speed, distance and weight read, so set them
 * before mapping. No conversion happens here.
 */
public final class ActivityMapper extends AbstractMapper implements AbstractMapper.CursorMapper<Activity>, AbstractMapper.JsonMapper2<Activity, ActivityJsonModel> {
    /**
     * Unit attached to every Speed built here; toContentValues writes only the bare number, so the
     * unit never reaches the table.
     */
    public SpeedUnit velocityUnit;
    /**
     * Unit attached to per-set weights read from rows or JSON, but not to the placeholder set that
     * fromCursor builds for an empty list, which is always in kilograms.
     */
    public WeightUnit weightUnit;
    public DistanceUnit distanceUnit;

    @Override
    public Activity fromCursor(Cursor cursor) {
        // The DURATION column holds whole seconds, matching what toContentValues writes from
        // getTotalSeconds.
        long durationSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.DURATION));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Duration duration = new Duration(durationSeconds, timeUnit);
        // Speed and distance are stored as bare floats, so the same stored number means different
        // amounts depending on the unit fields set when this runs.
        float speedValue = cursor.getFloat(cursor.getColumnIndexOrThrow(ActinstTable.SPEED));
        SpeedUnit speedUnit = this.velocityUnit;
        Speed speed = new Speed(speedValue, speedUnit);
        float distanceValue = cursor.getFloat(cursor.getColumnIndexOrThrow(ActinstTable.DISTANCE));
        DistanceUnit distanceUnit = this.distanceUnit;
        Distance distance = new Distance(distanceValue, distanceUnit);
        ArrayList<Instruction> arrayList = new ArrayList<>();
        DurationUnit.Companion companion = DurationUnit.Companion;
        // The set type decides which per-set column is read below; a type that is neither REPS nor
        // SECONDS leaves the set list empty.
        DurationUnit setType = companion.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.SET_TYPE)));
        // Weights and rests are read for both set types, and their lengths need not match the reps
        // or seconds array.
        float[] weights = Logger.toFloatArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActinstTable.WEIGHTS_IN_SETS)));
        int[] restsAfterSets = Logger.getIntArray(cursor, ActinstTable.RESTS_AFTER_SETS);
        if (setType == DurationUnit.REPS) {
            int[] reps = Logger.toIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActinstTable.REPS_IN_SETS)));
            // The reps array alone sets the number of sets. With reps [10, 8, 6], weights [20.0]
            // and rests [60], the sets come out as 10×20 with rest 60, 8×0 with rest 30 and 6×0
            // with rest 30; extra weights or rests are ignored.
            if (!(reps.length == 0)) {
                for (int i = 0; i < reps.length; i++) {
                    float weightValue = i < weights.length ? weights[i] : 0.0f;
                    WeightUnit weightUnit = this.weightUnit;
                    arrayList.add(new Instruction(reps[i], new Weight(weightValue, weightUnit), DurationUnit.REPS, i < restsAfterSets.length ? restsAfterSets[i] : 30));
                }
            } else {
                // An empty reps blob still yields one placeholder set (1 rep, 0 kg, 30 s rest), so
                // a REPS activity read from the table never has an empty set list.
                arrayList.add(new Instruction(1, new Weight(0.0f, WeightUnit.KG), DurationUnit.REPS, 30));
            }
        } else if (setType == DurationUnit.SECONDS) {
            // Seconds are read through getIntArray rather than a raw blob, matching the
            // serializeIntList encoding that toContentValues uses for this column.
            int[] secondsInSets = Logger.getIntArray(cursor, ActinstTable.SECONDS_IN_SETS);
            if (!(secondsInSets.length == 0)) {
                for (int i = 0; i < secondsInSets.length; i++) {
                    float weightValue = i < weights.length ? weights[i] : 0.0f;
                    WeightUnit weightUnit = this.weightUnit;
                    arrayList.add(new Instruction(secondsInSets[i], new Weight(weightValue, weightUnit), DurationUnit.SECONDS, i < restsAfterSets.length ? restsAfterSets[i] : 30));
                }
            } else {
                // Same single placeholder as the reps case, but counted in seconds.
                arrayList.add(new Instruction(1, new Weight(0.0f, WeightUnit.KG), DurationUnit.SECONDS, 30));
            }
        }
        // A stored timestamp of zero or less is treated as unplanned and becomes null;
        // toContentValues writes null for an unplanned activity, so the null case depends on that
        // helper's handling.
        long timestampMillis = cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.TIMESTAMP));
        Timestamp timestamp = timestampMillis > 0 ? Timestamp.Companion.ofMillis(timestampMillis) : null;
        Timestamp.Companion timestampCompanion = Timestamp.Companion;
        // Unlike the planned timestamp, the modification time is taken as-is with no zero check.
        Timestamp modified = timestampCompanion.ofMillis(cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.MODIFIED)));
        String externalOriginName = cursor.getString(cursor.getColumnIndexOrThrow(ActinstTable.EXTERNAL_ORIGIN));
        // The origin is looked up by the technical name that toContentValues writes; how an
        // unknown or null name is handled is up to fromTechnicalName.
        ActivitySyncSource externalOrigin = ActivitySyncSource.Companion.fromTechnicalName(externalOriginName);
        // The local row id is always set from a cursor row, while fromJsonModel leaves it null.
        Long localId = cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.ID));
        Long remoteId = Logger.getLongOrNull(cursor, ActinstTable.ACTINST_ID);
        long definitionRemoteId = cursor.getLong(cursor.getColumnIndexOrThrow(ActinstTable.ACT_DEF_ID));
        Integer userId = Logger.getIntOrNull(cursor, ActinstTable.USER_ID);
        // These two are read with plain getInt, so unlike the columns read through the OrNull
        // helpers they are never null here.
        Integer restPeriodAfterExercise = cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.INST_REST_AFTER_EXERCISE));
        Integer steps = cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.STEPS));
        boolean done = Logger.getBoolean(cursor, ActinstTable.DONE);
        int kcal = cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.KCAL));
        Long planInstanceLocalId = Logger.getLongOrNull(cursor, ActinstTable.PLAN_INST_LOCAL_ID);
        Long planInstanceRemoteId = Logger.getLongOrNull(cursor, ActinstTable.PLAN_INST_ID);
        Long planDefinitionLocalId = Logger.getLongOrNull(cursor, ActinstTable.PLAN_DEFINITION_LOCAL_ID);
        Long planDefinitionRemoteId = Logger.getLongOrNull(cursor, ActinstTable.PLAN_ID);
        Integer planDayIndex = Logger.getIntOrNull(cursor, ActinstTable.DAY_ID);
        int order = cursor.getInt(cursor.getColumnIndexOrThrow(ActinstTable.ORD));
        String workoutNote = cursor.getString(cursor.getColumnIndexOrThrow(ActinstTable.COACH_NOTE));
        String personalNote = cursor.getString(cursor.getColumnIndexOrThrow(ActinstTable.PERSONAL_NOTE));
        String externalActivityId = cursor.getString(cursor.getColumnIndexOrThrow(ActinstTable.EXTERNAL_ACTIVITY_ID));
        boolean linkedToNextInOrder = Logger.getBoolean(cursor, ActinstTable.LINKED_TO_NEXT_IN_ORDER);
        String clientId = cursor.getString(cursor.getColumnIndexOrThrow(ActinstTable.CLIENT_ID));
        boolean dirty = Logger.getBoolean(cursor, ActinstTable.DIRTY);
        // The argument order must match the Activity constructor exactly. Many neighbouring
        // arguments share a type, so a swap would still compile.
        Activity activity2 = new Activity(localId, remoteId, definitionRemoteId, userId, restPeriodAfterExercise, steps, duration, done, kcal, speed, distance, planInstanceLocalId, planInstanceRemoteId, planDefinitionLocalId, planDefinitionRemoteId, planDayIndex, order, timestamp, modified, arrayList, setType, workoutNote, personalNote, externalActivityId, externalOrigin, linkedToNextInOrder, clientId, dirty, Logger.getBoolean(cursor, ActinstTable.DELETED));
        return activity2;
    }

    @Override
    public List<Activity> fromJsonModels(List<ActivityJsonModel> jsonModels) {
        // Keeps input order, one Activity per model, with no filtering of duplicates or deleted
        // entries.
        ArrayList arrayList = new ArrayList();
        int size = jsonModels.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(fromJsonModel(jsonModels.get(i)));
        }
        return arrayList;
    }

    /**
     * Builds an Activity that exists only remotely. The local ids and the client id are null, and
     * dirty is false, so the result counts as already in sync.
     */
    public Activity fromJsonModel(ActivityJsonModel jsonModel) {
        float weightValue;
        int restAfterSet;
        // JSON durations are seconds; for a non-empty set list this may be replaced by
        // setsDuration below.
        Duration duration = new Duration(jsonModel.duration, TimeUnit.SECONDS);
        Timestamp timestamp = null;
        // JSON times are epoch seconds, whereas table timestamps are milliseconds.
        Long timestampSeconds = jsonModel.timestamp;
        if (timestampSeconds != null) {
            timestamp = Timestamp.Companion.ofSeconds(timestampSeconds.longValue());
        }
        Timestamp modified = Timestamp.Companion.ofSeconds(jsonModel.modified);
        Speed speed = new Speed(jsonModel.speed, this.velocityUnit);
        Distance distance = new Distance(jsonModel.distance, this.distanceUnit);
        ArrayList<Instruction> arrayList = new ArrayList<>();
        // The boolean flag is turned into set-type id 1 when true and 0 when false, then resolved
        // through the same fromId lookup used for the SET_TYPE column.
        DurationUnit setType = DurationUnit.Companion.fromId(jsonModel.setTypeFlag ? 1 : 0);
        if (setType == DurationUnit.REPS) {
            List<Integer> reps = jsonModel.reps;
            // Unlike fromCursor, a null or empty reps list adds no placeholder, so the Activity
            // ends up with no sets.
            if (!(reps == null || reps.isEmpty())) {
                // A positive sets duration replaces the plain duration
                int setsDuration = jsonModel.setsDuration;
                // For example, duration 600 with setsDuration 450 gives 450 seconds; setsDuration
                // 0 keeps 600.
                if (setsDuration > 0) {
                    duration = new Duration((long) setsDuration, TimeUnit.SECONDS);
                }
                // As with the cursor path, the reps list sets the count; missing weights default
                // to 0 and missing rests to 30 seconds.
                int size = jsonModel.reps.size();
                for (int i = 0; i < size; i++) {
                    int quantity = jsonModel.reps.get(i).intValue();
                    List<Float> weights = jsonModel.weights;
                    if (weights == null || i >= weights.size()) {
                        weightValue = 0.0f;
                    } else {
                        weightValue = jsonModel.weights.get(i).floatValue();
                    }
                    Weight weight = new Weight(weightValue, this.weightUnit);
                    List<Integer> restsAfterSets = jsonModel.restAfterSets;
                    if (restsAfterSets == null || i >= restsAfterSets.size()) {
                        restAfterSet = 30;
                    } else {
                        restAfterSet = jsonModel.restAfterSets.get(i).intValue();
                    }
                    arrayList.add(new Instruction(quantity, weight, DurationUnit.REPS, restAfterSet));
                }
            }
        } else if (setType == DurationUnit.SECONDS) {
            List<Integer> secondsInSets = jsonModel.secondsInSets;
            // Same rules as the reps branch, with secondsInSets setting the number of sets.
            if (!(secondsInSets == null || secondsInSets.isEmpty())) {
                // A positive sets duration replaces the plain duration
                int setsDuration = jsonModel.setsDuration;
                if (setsDuration > 0) {
                    duration = new Duration((long) setsDuration, TimeUnit.SECONDS);
                }
                int size = jsonModel.secondsInSets.size();
                for (int i = 0; i < size; i++) {
                    int quantity = jsonModel.secondsInSets.get(i).intValue();
                    List<Float> weights = jsonModel.weights;
                    if (weights == null || i >= weights.size()) {
                        weightValue = 0.0f;
                    } else {
                        weightValue = jsonModel.weights.get(i).floatValue();
                    }
                    Weight weight = new Weight(weightValue, this.weightUnit);
                    List<Integer> restsAfterSets = jsonModel.restAfterSets;
                    if (restsAfterSets == null || i >= restsAfterSets.size()) {
                        restAfterSet = 30;
                    } else {
                        restAfterSet = jsonModel.restAfterSets.get(i).intValue();
                    }
                    arrayList.add(new Instruction(quantity, weight, DurationUnit.SECONDS, restAfterSet));
                }
            }
        }
        ActivitySyncSource externalOrigin = ActivitySyncSource.Companion.fromTechnicalName(jsonModel.externalOrigin);
        int order = jsonModel.order;
        // Orders below 1 are raised to 1, so 0 or -3 both become 1; a larger value passes through.
        if (order <= 1) {
            order = 1;
        }
        String note = jsonModel.coachNote;
        // An empty coach note is stored as null, so an empty string and an absent note look the
        // same afterwards.
        String workoutNote = !(note == null || note.length() == 0) ? jsonModel.coachNote : null;
        Long remoteId = jsonModel.actInstId;
        long definitionRemoteId = jsonModel.actDefId;
        Integer userId = jsonModel.userId;
        Integer restPeriodAfterExercise = jsonModel.restAfterExercise;
        Integer steps = jsonModel.steps;
        // Only the value 1 means done, so 0, 2 or any other value gives false; deleted below
        // follows the same rule.
        boolean done = jsonModel.done == 1;
        Integer kcal = jsonModel.kcal;
        Long planInstanceRemoteId = jsonModel.planInstanceId;
        Long planDefinitionRemoteId = jsonModel.planId;
        Integer planDayIndex = jsonModel.dayId;
        String personalNote = jsonModel.personalNote;
        String externalActivityId = jsonModel.externalActivityId;
        boolean linkedToNextInOrder = jsonModel.linkedToNextInOrder;
        boolean deleted = jsonModel.deleted == 1;
        // kcal is unboxed here, so the model must carry a kcal value. The argument order must
        // match the constructor, as in fromCursor.
        return new Activity(null, remoteId, definitionRemoteId, userId, restPeriodAfterExercise, steps, duration, done, kcal.intValue(), speed, distance, null, planInstanceRemoteId, null, planDefinitionRemoteId, planDayIndex, order, timestamp, modified, arrayList, setType, workoutNote, personalNote, externalActivityId, externalOrigin, linkedToNextInOrder, null, false, deleted);
    }

    /**
     * The ID column is not written, so these values suit both inserts, where the database assigns
     * the row id, and updates keyed by the caller.
     */
    public ContentValues toContentValues(Activity model) {
        ContentValues contentValues = new ContentValues();
        // Planned time goes to the table in milliseconds, the unit fromCursor reads back.
        Long timestampMillis = model.plannedFor == null ? null : Long.valueOf(model.plannedFor.getMillis());
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        // Splits the sets into three parallel lists by index: quantity, bare weight value and
        // count, which is written to RESTS_AFTER_SETS.
        for (Instruction instruction : model.sets) {
            arrayList.add(Integer.valueOf(instruction.quantity));
            arrayList2.add(Float.valueOf(instruction.weight.getValue()));
            arrayList3.add(Integer.valueOf(instruction.count));
        }
        contentValues.put(ActinstTable.ACTINST_ID, model.remoteId);
        contentValues.put(ActinstTable.ACT_DEF_ID, Long.valueOf(model.definitionRemoteId));
        contentValues.put(ActinstTable.USER_ID, model.userId);
        contentValues.put(ActinstTable.PLAN_DEFINITION_LOCAL_ID, model.planDefinitionLocalId);
        contentValues.put(ActinstTable.PLAN_ID, model.planDefinitionRemoteId);
        contentValues.put(ActinstTable.PLAN_INST_LOCAL_ID, model.planInstanceLocalId);
        contentValues.put(ActinstTable.PLAN_INST_ID, model.planInstanceRemoteId);
        contentValues.put(ActinstTable.DAY_ID, model.planDayIndex);
        contentValues.put(ActinstTable.ORD, Integer.valueOf(model.order));
        contentValues.put(ActinstTable.DONE, Integer.valueOf(model.done ? 1 : 0));
        contentValues.put(ActinstTable.DIRTY, Integer.valueOf(model.dirty ? 1 : 0));
        // The modification time is written through a shared helper, unlike the planned timestamp,
        // which is converted inline.
        CommonHelpers.putLongValue(model.modified, contentValues, ActinstTable.MODIFIED);
        contentValues.put(ActinstTable.TIMESTAMP, timestampMillis);
        contentValues.put(ActinstTable.STEPS, model.steps);
        // Duration is reduced to whole seconds, the unit fromCursor assumes.
        contentValues.put(ActinstTable.DURATION, Integer.valueOf(model.duration.getTotalSeconds()));
        contentValues.put(ActinstTable.DISTANCE, Float.valueOf(model.distance.value));
        contentValues.put(ActinstTable.SPEED, Float.valueOf(model.speed.value));
        contentValues.put(ActinstTable.KCAL, Integer.valueOf(model.kcal));
        contentValues.put(ActinstTable.COACH_NOTE, model.workoutNote);
        contentValues.put(ActinstTable.PERSONAL_NOTE, model.personalNote);
        contentValues.put(ActinstTable.INST_REST_AFTER_EXERCISE, model.restPeriodAfterExercise);
        contentValues.put(ActinstTable.LINKED_TO_NEXT_IN_ORDER, Integer.valueOf(model.linkedToNextInOrder ? 1 : 0));
        contentValues.put(ActinstTable.EXTERNAL_ACTIVITY_ID, model.externalActivityId);
        ActivitySyncSource activitySyncSource = model.externalOrigin;
        // With no origin the column is left out of the values, so an update keeps whatever origin
        // the row already had.
        if (activitySyncSource != null) {
            contentValues.put(ActinstTable.EXTERNAL_ORIGIN, activitySyncSource.getTechnicalName());
        }
        // A missing or empty client id is replaced by a fresh random UUID, but the model is not
        // updated. Calling this twice for the same id-less model produces two different ids, so
        // the caller should keep the values from one call.
        String str = TextUtils.isEmpty(model.clientId) ? UUID.randomUUID().toString() : model.clientId;
        contentValues.put(ActinstTable.CLIENT_ID, str);
        contentValues.put(ActinstTable.DIRTY, Integer.valueOf(model.dirty ? 1 : 0));
        contentValues.put(ActinstTable.DELETED, Integer.valueOf(model.deleted ? 1 : 0));
        DurationUnit durationUnit = model.setType;
        contentValues.put(ActinstTable.SET_TYPE, Integer.valueOf(durationUnit.getId()));
        // Only the column for the current set type holds data; the other gets an empty list. A set
        // type that is neither REPS nor SECONDS writes neither column.
        if (durationUnit == DurationUnit.REPS) {
            contentValues.put(ActinstTable.REPS_IN_SETS, Logger.intListToBytes(arrayList));
            contentValues.put(ActinstTable.SECONDS_IN_SETS, serializeIntList(new ArrayList()));
        } else if (durationUnit == DurationUnit.SECONDS) {
            contentValues.put(ActinstTable.REPS_IN_SETS, Logger.intListToBytes(new ArrayList()));
            contentValues.put(ActinstTable.SECONDS_IN_SETS, serializeIntList(arrayList));
        }
        String weightsColumn = ActinstTable.WEIGHTS_IN_SETS;
        // Unboxes the collected Float weights into a primitive array before encoding them.
        float[] weightValues = new float[arrayList2.size()];
        for (int i = 0; i < arrayList2.size(); i++) {
            weightValues[i] = ((Number) arrayList2.get(i)).floatValue();
        }
        // Weights are stored as the raw int bits of each float
        int length = weightValues.length;
        int[] weightBits = new int[length];
        for (int i = 0; i < length; i++) {
            // Each weight keeps its exact float bits, so 2.5 becomes 0x40200000; fromCursor
            // reverses this with toFloatArray.
            weightBits[i] = Float.floatToIntBits(weightValues[i]);
        }
        contentValues.put(weightsColumn, Logger.intArrayToBytes(weightBits));
        // Rests use serializeIntList, the encoding fromCursor reads back with getIntArray.
        contentValues.put(ActinstTable.RESTS_AFTER_SETS, serializeIntList(arrayList3));
        return contentValues;
    }
}
