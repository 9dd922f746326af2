/*
 * Turns ActivityDefinition objects into activitydef rows and writes or deletes them through
 * ListWriteOperation, which calls executeItem once per definition and exposes the outcome through
 * get(). Inserts go through toContentValues, which fixes the stored form of every field: booleans
 * as 1 or 0, enum-like values as their ids, the duration as total seconds, and lists as comma text
 * or, for reps, bytes. Deletes match rows on the actdefid column by the definition's remote id.
 */
package app.db.activitydef;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.activitydefinition.ActivityDefinition;
import app.android.common.structure.data.database.operation.ListWriteOperation;
import app.plan.sync.Logger;

import java.util.List;

import z2.j;

/**
 * Writes exercise definitions to the activitydef table; a definition already stored (same actdefid)
 * is replaced.
 */
public class ActivityDefinitionDataMapper {

    public j<Integer> insertActivityDefinitions(List<ActivityDefinition> definitions) {
        return new ListWriteOperation<ActivityDefinition>(definitions) {
            @Override
            public int executeItem(ActivityDefinition definition) {
                // CONFLICT_REPLACE makes SQLite drop any stored row that clashes with a unique or
                // primary key constraint and insert this one, instead of failing.
                long rowId = database.insertWithOnConflict(ActivityDefTable.tableName, null, toContentValues(definition),
                        SQLiteDatabase.CONFLICT_REPLACE);
                // insertWithOnConflict returns -1 when the insert fails, so each definition counts
                // as 1 when written and 0 otherwise.
                return rowId > 0 ? 1 : 0;
            }
        }.get();
    }

    public j<Integer> delete(List<ActivityDefinition> definitions) {
        return new ListWriteOperation<ActivityDefinition>(definitions) {
            @Override
            public int executeItem(ActivityDefinition definition) {
                // Returns how many rows matched this definition's remote id, so a definition that
                // is not stored adds 0.
                return database.delete(ActivityDefTable.tableName, getSelection(ActivityDefTable.actDefIdColumn, definition.getRemoteId()),
                        getArgs(definition.getRemoteId()));
            }
        }.get();
    }

    /** The row of a definition, in the forms ActivityDefinitionMapper reads back. */
    public ContentValues toContentValues(ActivityDefinition definition) {
        ContentValues values = new ContentValues();
        values.put(ActivityDefTable.actDefIdColumn, definition.getRemoteId());
        values.put(ActivityDefTable.urlIdColumn, definition.getUrlId());
        values.put(ActivityDefTable.ordColumn, definition.getOrder());
        values.put(ActivityDefTable.nameColumn, definition.getName());
        values.put(ActivityDefTable.nameSafeColumn, definition.getNormalizedName());
        // getType, getDifficulty, getDuration and getSetType are dereferenced here and below, so
        // each must be non-null or this throws NullPointerException.
        values.put(ActivityDefTable.activityTypeColumn, definition.getType().getId());
        values.put(ActivityDefTable.metColumn, definition.getMet());
        values.put(ActivityDefTable.difficultyColumn, definition.getDifficulty().getId());
        values.put(ActivityDefTable.searchColumn, definition.getSearchField());
        values.put(ActivityDefTable.muscPrimColumn, definition.getPrimaryMuscleGroups());
        values.put(ActivityDefTable.muscSecColumn, definition.getSecondaryMuscleGroups());
        // Key lists are stored as comma text: keys 3 and 7 become "3,7"; see join for the null
        // case.
        values.put(ActivityDefTable.muscPrimKeysColumn, join(definition.getPrimaryMuscleGroupKeys()));
        values.put(ActivityDefTable.muscSecKeysColumn, join(definition.getSecondaryMuscleGroupKeys()));
        // Booleans are written as the ints 1 and 0, as in every flag column below.
        values.put(ActivityDefTable.usesWeightsColumn, definition.getUsesWeights() ? 1 : 0);
        values.put(ActivityDefTable.gpsColumn, definition.getGpsTrackable() ? 1 : 0);
        // The duration is kept as a whole number of seconds, so 2 minutes 30 seconds is stored as
        // 150.
        values.put(ActivityDefTable.defDurationColumn, definition.getDuration().getTotalSeconds());
        values.put(ActivityDefTable.videoColumn, definition.getVideoFileName());
        values.put(ActivityDefTable.videoFemaleColumn, definition.getFemaleVideoFileName());
        values.put(ActivityDefTable.stillColumn, definition.getStillFileName());
        values.put(ActivityDefTable.stillFemaleColumn, definition.getFemaleStillFileName());
        values.put(ActivityDefTable.thumbnailColumn, definition.getThumb());
        values.put(ActivityDefTable.thumbnailFemaleColumn, definition.getFemaleThumb());
        values.put(ActivityDefTable.proColumn, definition.isProOnly() ? 1 : 0);
        values.put(ActivityDefTable.readOnlyColumn, definition.getReadOnly() ? 1 : 0);
        values.put(ActivityDefTable.hasDistanceColumn, definition.getHasDistance() ? 1 : 0);
        values.put(ActivityDefTable.has3dAnimationColumn, definition.getHas3dAnimation() ? 1 : 0);
        values.put(ActivityDefTable.avatarRotationColumn, definition.getAvatarRotation());
        values.put(ActivityDefTable.avatarScaleColumn, definition.getAvatarScale());
        values.put(ActivityDefTable.isYogaActivityColumn, definition.isYogaActivity() ? 1 : 0);
        values.put(ActivityDefTable.isStandingAnimationColumn, definition.isStandingAnimation() ? 1 : 0);
        values.put(ActivityDefTable.clubIdColumn, definition.getClubId());
        values.put(ActivityDefTable.isClassColumn, definition.isClass() ? 1 : 0);
        values.put(ActivityDefTable.restAfterExerciseColumn, definition.getRestPeriodAfterExercise());
        values.put(ActivityDefTable.addableColumn, definition.isAddable() ? 1 : 0);
        values.put(ActivityDefTable.youtubeIdColumn, definition.getYoutubeId());
        values.put(ActivityDefTable.youtubeIdFemaleColumn, definition.getFemaleYoutubeId());
        values.put(ActivityDefTable.equipmentColumn, definition.getEquipment());
        values.put(ActivityDefTable.equipmentKeysColumn, join(definition.getEquipmentKeys()));
        values.put(ActivityDefTable.defSetTypeColumn, definition.getSetType().getId());
        // Reps per set go in as bytes from Logger.intListToBytes, unlike the seconds and rests
        // below, which are comma text; a null list is written as the bytes of an empty list.
        values.put(ActivityDefTable.defRepsColumn, Logger.intListToBytes(definition.getRepsInSets() == null
                ? new java.util.ArrayList<Integer>() : definition.getRepsInSets()));
        values.put(ActivityDefTable.defSecondsInSetsColumn, join(definition.getSecondsInSets()));
        values.put(ActivityDefTable.defRestsAfterSetsColumn, join(definition.getRestAfterSets()));
        return values;
    }

    /**
     * Null and an empty list both give "", so a reader of the row cannot tell them apart; each
     * element is written as its toString value.
     */
    private static String join(List<?> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }
}
