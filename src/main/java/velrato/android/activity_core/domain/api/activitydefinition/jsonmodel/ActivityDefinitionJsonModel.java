/*
 * A flat LoganSquare mapping of one definition. Text fields and matching key lists come in pairs,
 * such as equipment with equipment_keys and each muscle group string with its _keys list. Media
 * fields each have a _female counterpart. Boxed fields stay null when absent, while primitives
 * read 0.
 */
package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One activity definition as the definition API sends it. Flags are 0/1 ints, durations seconds.
 */
@JsonObject
public class ActivityDefinitionJsonModel {
    @JsonField(name = "act_id") public long actDefId;
    @JsonField(name = "name") public String name;
    @JsonField(name = "url_id") public String urlId;
    @JsonField(name = "type") public int type;
    @JsonField(name = "difficulty") public int difficulty;
    @JsonField(name = "tags") public List<String> tags;
    @JsonField(name = "def_duration") public long defDuration;
    /**
     * Unlike the other flags, this one maps to a boolean.
     */
    @JsonField(name = "uses_duration") public boolean usesDuration;
    @JsonField(name = "addable") public int addable;
    @JsonField(name = "search") public String search;
    @JsonField(name = "equipment") public String equipment;
    @JsonField(name = "equipment_keys") public List<String> equipmentKeys;
    @JsonField(name = "musc_prim") public String primaryMuscleGroups;
    @JsonField(name = "musc_prim_keys") public List<String> primaryMuscleGroupKeys;
    @JsonField(name = "musc_sec") public String secondaryMuscleGroups;
    @JsonField(name = "musc_sec_keys") public List<String> secondaryMuscleGroupKeys;
    @JsonField(name = "video") public String video;
    @JsonField(name = "video_female") public String videoFemale;
    @JsonField(name = "still") public String still;
    @JsonField(name = "still_female") public String stillFemale;
    @JsonField(name = "thumbnail") public String thumbnail;
    @JsonField(name = "thumbnail_female") public String thumbnailFemale;
    @JsonField(name = "youtube_id") public String youtubeId;
    @JsonField(name = "youtube_id_female") public String youtubeIdFemale;
    @JsonField(name = "order") public int order;
    @JsonField(name = "gps") public int gps;
    @JsonField(name = "met") public float met;
    /**
     * Boxed, so a definition sent without club_id keeps null rather than 0.
     */
    @JsonField(name = "club_id") public Long clubId;
    @JsonField(name = "pro") public int pro;
    @JsonField(name = "uses_weights") public int usesWeights;
    @JsonField(name = "readonly") public int readOnly;
    @JsonField(name = "is_class") public int isClass;
    @JsonField(name = "has_distance") public int hasDistance;
    @JsonField(name = "has_3d_animation") public int has3dAnimation;
    /**
     * Boxed floats, null when not sent.
     */
    @JsonField(name = "avatar_rotation") public Float avatarRotation;
    @JsonField(name = "avatar_scale") public Float avatarScale;
    @JsonField(name = "is_yoga_activity") public int isYogaActivity;
    @JsonField(name = "is_standing_animation") public int isStandingAnimation;
    /**
     * The default per-set lists stay null when not sent.
     */
    @JsonField(name = "def_reps") public List<Integer> defReps;
    @JsonField(name = "def_time_reps") public List<Integer> defSecondsInSets;
    @JsonField(name = "def_rest_sets") public List<Integer> defRestsAfterSets;
    @JsonField(name = "rest_after_exercise") public int restAfterExercise;
}
