/*
 * Turns activity definitions from two sources, a database row under a Cursor and a parsed JSON
 * model, into ActivityDefinition objects. Both paths turn integer flags into booleans and seconds
 * into a Duration. Both finish with the same ActivityDefinition constructor, passing the avatar
 * type from userDetailsProvider, which must be assigned before either path runs. An unknown
 * activity type code is wrapped in InvalidCursorException or InvalidJsonModelException and thrown
 * through sneakyThrow without a throws clause. fromJsonModels maps a batch through fromJsonModel
 * and drops the models that fail with that exception.
 */
package app.activitydefinition;

import android.database.Cursor;

import app.activity.category.ActivityCategory;
import app.activity.instruction.DurationUnit;
import app.activity.tag.ActivityTag;
import app.db.activitydef.ActivityDefTable;
import app.feature.tracking.model.AbstractMapper;
import app.format.Duration;
import app.plan.sync.Logger;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activitydefinition.Type;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.InvalidCursorException;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ActivityDefinitionMapper extends AbstractMapper implements AbstractMapper.JsonMapper, AbstractMapper.CursorMapper {
    /**
     * Supplies the avatar type given to every built definition. It is not assigned in this class,
     * and while it is null both fromCursor and fromJsonModel throw Kotlin's
     * UninitializedPropertyAccessException just before construction.
     */
    public UserProfile userDetailsProvider;

    /**
     * Reads the row at the cursor's current position, finding each column by name.
     * getColumnIndexOrThrow makes a missing column fail with IllegalArgumentException.
     */
    @Override
    public Object fromCursor(Cursor cursor) {
        // DEF_REPS is stored as a blob. Logger.toIntArray turns it into ints, which are then boxed
        // one by one into defRepsList for the constructor.
        int[] defReps = Logger.toIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActivityDefTable.DEF_REPS)));
        // Stops with a Kotlin null-check exception if toIntArray returns null.
        Intrinsics.checkExpressionValueIsNotNull(defReps, "BitFiddling.toIntArray(\n\u2026S\n            )\n        )");
        ArrayList defRepsList = new ArrayList();
        for (int rep : defReps) {
            defRepsList.add(Integer.valueOf(rep));
        }
        try {
            // Type.Companion.fromId throws this checked exception without declaring it
            if (false) {
                throw (Type.UnknownActivityDefinitionType) null;
            }
            // The column holds seconds, so a stored 90 becomes a Duration of 90 SECONDS.
            long durationSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefTable.DEF_DURATION));
            TimeUnit timeUnit = TimeUnit.SECONDS;
            Duration duration = new Duration(durationSeconds, timeUnit);
            // A stored 0 means no club and becomes null, while any other value, such as 42,
            // becomes Long 42. The column is read twice, once to test it and once to box it.
            Long clubId = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefTable.CLUB_ID)) == 0 ? null : Long.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefTable.CLUB_ID)));
            // The same zero-to-null rule applies to avatar rotation and scale, so a stored 0.0
            // reaches the definition as null.
            Float avatarRotation = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefTable.AVATAR_ROTATION)) == 0.0F ? null : Float.valueOf(cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefTable.AVATAR_ROTATION)));
            Float avatarScale = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefTable.AVATAR_SCALE)) == 0.0F ? null : Float.valueOf(cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefTable.AVATAR_SCALE)));
            DurationUnit.Companion companion = DurationUnit.Companion;
            // The set-type integer picks the DurationUnit. The JSON path derives the same id from
            // a boolean as 1 or 0.
            DurationUnit durationUnit = companion.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.DEF_SET_TYPE)));
            long activityDefinitionId = cursor.getLong(cursor.getColumnIndexOrThrow(ActivityDefTable.ACT_DEF_ID));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.NAME));
            // name, urlId and search must be non-null in the row; otherwise these checks throw.
            Intrinsics.checkExpressionValueIsNotNull(name, "CursorHelper.getString(cursor, NAME)");
            String urlId = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.URL_ID));
            Intrinsics.checkExpressionValueIsNotNull(urlId, "CursorHelper.getString(cursor, URL_ID)");
            boolean addable = Logger.readBooleanColumn(cursor, ActivityDefTable.ADDABLE);
            String search = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.SEARCH));
            Intrinsics.checkExpressionValueIsNotNull(search, "CursorHelper.getString(cursor, SEARCH)");
            // An id that Type does not know raises UnknownActivityDefinitionType, which is caught
            // below and rethrown as InvalidCursorException.
            Type type = Type.Companion.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.ACTIVITY_TYPE)));
            // The category is looked up from the DIFFICULTY column.
            ActivityCategory category = ActivityCategory.Companion.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.DIFFICULTY)));
            String equipmentListNames = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.EQUIPMENT));
            List<String> equipmentKeys = Logger.readStringListColumn(cursor, ActivityDefTable.EQUIPMENT_KEYS);
            String primaryMuscleGroupsNames = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.MUSC_PRIM));
            List<String> primaryMuscleGroupsKeys = Logger.readStringListColumn(cursor, ActivityDefTable.MUSC_PRIM_KEYS);
            String secondaryMuscleGroupsNames = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.MUSC_SEC));
            List<String> secondaryMuscleGroupsKeys = Logger.readStringListColumn(cursor, ActivityDefTable.MUSC_SEC_KEYS);
            String video = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.VIDEO));
            String videoFemale = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.VIDEO_FEMALE));
            String still = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.STILL));
            String stillFemale = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.STILL_FEMALE));
            String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.THUMBNAIL));
            String thumbnailFemale = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.THUMBNAIL_FEMALE));
            int order = cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.ORD));
            boolean gps = Logger.readBooleanColumn(cursor, ActivityDefTable.GPS);
            float met = cursor.getFloat(cursor.getColumnIndexOrThrow(ActivityDefTable.MET));
            boolean pro = Logger.readBooleanColumn(cursor, ActivityDefTable.PRO);
            boolean usesWeights = Logger.readBooleanColumn(cursor, ActivityDefTable.USES_WEIGHTS);
            boolean readOnly = Logger.readBooleanColumn(cursor, ActivityDefTable.READ_ONLY);
            boolean isClass = Logger.readBooleanColumn(cursor, ActivityDefTable.isClass);
            boolean hasDistance = Logger.readBooleanColumn(cursor, ActivityDefTable.hasDistance);
            boolean has3dAnimation = Logger.readBooleanColumn(cursor, ActivityDefTable.has3dAnimation);
            boolean isYogaActivity = Logger.readBooleanColumn(cursor, ActivityDefTable.isYogaActivity);
            // isTwoSided takes its value from the isStandingAnimation column, and the JSON path
            // mirrors this.
            boolean isTwoSided = Logger.readBooleanColumn(cursor, ActivityDefTable.isStandingAnimation);
            List<Integer> defSecondsInSets = Logger.readIntListColumn(cursor, ActivityDefTable.DEF_SECONDS_IN_SETS);
            List<Integer> defRestsAfterSets = Logger.readIntListColumn(cursor, ActivityDefTable.DEF_RESTS_AFTER_SETS);
            int restAfterExercise = cursor.getInt(cursor.getColumnIndexOrThrow(ActivityDefTable.restAfterExercise));
            String youtubeIdMale = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.YOUTUBE_ID));
            String youtubeIdFemale = cursor.getString(cursor.getColumnIndexOrThrow(ActivityDefTable.YOUTUBE_ID_FEMALE));
            UserProfile userProfile = this.userDetailsProvider;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            // On this path tags are always EmptyList.INSTANCE, unlike the JSON path, which builds
            // them from the model.
            return new ActivityDefinition(activityDefinitionId, name, urlId, addable, search, type, category, equipmentListNames, equipmentKeys, primaryMuscleGroupsNames, primaryMuscleGroupsKeys, secondaryMuscleGroupsNames, secondaryMuscleGroupsKeys, duration, video, videoFemale, still, stillFemale, thumbnail, thumbnailFemale, order, gps, met, clubId, pro, usesWeights, readOnly, isClass, hasDistance, has3dAnimation, avatarRotation, avatarScale, isYogaActivity, isTwoSided, durationUnit, defRepsList, defSecondsInSets, defRestsAfterSets, restAfterExercise, youtubeIdMale, youtubeIdFemale, userProfile.getAvatarType(), EmptyList.INSTANCE);
        } catch (Type.UnknownActivityDefinitionType e) {
            // sneakyThrow never returns, so this throw only satisfies the compiler. The checked
            // InvalidCursorException escapes although fromCursor does not declare it.
            throw sneakyThrow(new InvalidCursorException(e));
        }
    }

    /**
     * Maps each model in order. A model that fails with InvalidJsonModelException (an unknown
     * type) is printed and skipped, so the result can be shorter than the input and its indices
     * need not match. Any other exception from fromJsonModel ends the whole batch.
     */
    @Override
    public List fromJsonModels(List jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels");
        // Capacity is preset to the input size, which is the most the result can hold.
        ArrayList activityDefinitions = new ArrayList(jsonModels.size());
        int size = jsonModels.size();
        for (int i = 0; i < size; i++) {
            try {
                // fromJsonModel throws this checked exception without declaring it
                if (false) {
                    throw (InvalidJsonModelException) null;
                }
                // The cast requires every element to be an ActivityDefinitionJsonModel. Any other
                // type throws ClassCastException, which is not caught here.
                activityDefinitions.add(fromJsonModel((ActivityDefinitionJsonModel) jsonModels.get(i)));
            } catch (InvalidJsonModelException e) {
                e.printStackTrace();
            }
        }
        return activityDefinitions;
    }

    /**
     * Builds one definition from a parsed JSON model. An integer flag counts as true only when it
     * is exactly 1, so 2 or -1 become false. clubId, avatarRotation and avatarScale pass through
     * unchanged, unlike the cursor path, which turns 0 into null.
     */
    public ActivityDefinition fromJsonModel(ActivityDefinitionJsonModel jsonModel) {
        Intrinsics.checkParameterIsNotNull(jsonModel, "jsonModel");
        try {
            // Type.Companion.fromId throws this checked exception without declaring it
            if (false) {
                throw (Type.UnknownActivityDefinitionType) null;
            }
            Type type = Type.Companion.fromId(jsonModel.type);
            ActivityCategory category = ActivityCategory.Companion.fromId(jsonModel.difficulty);
            // A null tags list yields an empty list. Otherwise each name becomes one ActivityTag,
            // keeping order and duplicates.
            ArrayList tags = new ArrayList();
            List<String> tagNames = jsonModel.tags;
            if (tagNames != null) {
                for (String tagName : tagNames) {
                    tags.add(new ActivityTag(tagName));
                }
            }
            Duration duration = new Duration(jsonModel.defDuration, TimeUnit.SECONDS);
            // usesDuration true maps to DurationUnit id 1 and false to id 0.
            DurationUnit durationUnit = DurationUnit.Companion.fromId(jsonModel.usesDuration ? 1 : 0);
            long activityDefinitionId = jsonModel.actDefId;
            String name = jsonModel.name;
            String urlId = jsonModel.urlId;
            boolean addable = jsonModel.addable == 1;
            String search = jsonModel.search;
            String activityEquipmentListNames = jsonModel.equipment;
            List<String> equipmentKeys = jsonModel.equipmentKeys;
            String primaryMuscleGroupsNames = jsonModel.primaryMuscleGroups;
            List<String> primaryMuscleGroupsKeys = jsonModel.primaryMuscleGroupKeys;
            String secondaryMuscleGroupsNames = jsonModel.secondaryMuscleGroups;
            List<String> secondaryMuscleGroupsKeys = jsonModel.secondaryMuscleGroupKeys;
            String video = jsonModel.video;
            String videoFemale = jsonModel.videoFemale;
            String still = jsonModel.still;
            String stillFemale = jsonModel.stillFemale;
            String thumbnail = jsonModel.thumbnail;
            String thumbnailFemale = jsonModel.thumbnailFemale;
            int order = jsonModel.order;
            boolean gps = jsonModel.gps == 1;
            float met = jsonModel.met;
            Long clubId = jsonModel.clubId;
            boolean pro = jsonModel.pro == 1;
            boolean usesWeights = jsonModel.usesWeights == 1;
            boolean readOnly = jsonModel.readOnly == 1;
            boolean isClass = jsonModel.isClass == 1;
            boolean hasDistance = jsonModel.hasDistance == 1;
            boolean has3dAnimation = jsonModel.has3dAnimation == 1;
            Float avatarRotation = jsonModel.avatarRotation;
            Float avatarScale = jsonModel.avatarScale;
            boolean isYogaActivity = jsonModel.isYogaActivity == 1;
            boolean isTwoSided = jsonModel.isStandingAnimation == 1;
            List<Integer> defReps = jsonModel.defReps;
            List<Integer> defSecondsInSets = jsonModel.defSecondsInSets;
            List<Integer> defRestsAfterSets = jsonModel.defRestsAfterSets;
            int restAfterExercise = jsonModel.restAfterExercise;
            String youtubeIdMale = jsonModel.youtubeId;
            String youtubeIdFemale = jsonModel.youtubeIdFemale;
            UserProfile userProfile = this.userDetailsProvider;
            if (userProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            ActivityDefinition activityDefinition = new ActivityDefinition(activityDefinitionId, name, urlId, addable, search, type, category, activityEquipmentListNames, equipmentKeys, primaryMuscleGroupsNames, primaryMuscleGroupsKeys, secondaryMuscleGroupsNames, secondaryMuscleGroupsKeys, duration, video, videoFemale, still, stillFemale, thumbnail, thumbnailFemale, order, gps, met, clubId, pro, usesWeights, readOnly, isClass, hasDistance, has3dAnimation, avatarRotation, avatarScale, isYogaActivity, isTwoSided, durationUnit, defReps, defSecondsInSets, defRestsAfterSets, restAfterExercise, youtubeIdMale, youtubeIdFemale, userProfile.getAvatarType(), tags);
            return activityDefinition;
        } catch (Type.UnknownActivityDefinitionType e) {
            // This is thrown from inside a catch clause, so the catch (Exception) below does not
            // see it and does not log it. fromJsonModels catches it.
            throw sneakyThrow(new InvalidJsonModelException(e));
        } catch (Exception exception) {
            // Any other exception raised in the try body is logged through Logger.logException and
            // then rethrown unchanged.
            Logger.logException(exception);
            throw exception;
        }
    }

    // Throws a checked exception without declaring it, as the Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing checks it and the original Throwable is
        // thrown as is. Callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
