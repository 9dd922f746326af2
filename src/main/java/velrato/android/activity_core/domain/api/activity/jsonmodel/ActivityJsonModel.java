/*
 * A LoganSquare-mapped data holder in which each public field binds to the JSON key in its
 * annotation. Boxed fields stay null when their key is absent, while primitives keep 0 or false.
 */
package velrato.android.activity_core.domain.api.activity.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * One activity as the activity API sends it, keyed as ActivityJsonBody writes it. Times are in
 * seconds.
 */
@JsonObject
public class ActivityJsonModel {
    @JsonField(name = "act_inst_id") public Long actInstId;
    @JsonField(name = "act_id") public long actDefId;
    @JsonField(name = "user_id") public Integer userId;
    @JsonField(name = "plan_id") public Long planId;
    @JsonField(name = "plan_inst_id") public Long planInstanceId;
    @JsonField(name = "plan_day_index") public Integer dayId;
    @JsonField(name = "order") public int order;
    /**
     * done and deleted are ints rather than booleans, matching the JSON values.
     */
    @JsonField(name = "done") public int done;
    @JsonField(name = "deleted") public int deleted;
    @JsonField(name = "timestamp") public Long timestamp;
    @JsonField(name = "timestamp_edit") public long modified;
    /**
     * Starts at 0, not null, so an absent key reads as 0.
     */
    @JsonField(name = "kcal") public Integer kcal = 0;
    @JsonField(name = "duration") public long duration;
    @JsonField(name = "sets_duration") public int setsDuration;
    @JsonField(name = "distance") public float distance;
    @JsonField(name = "speed") public float speed;
    @JsonField(name = "time_based") public boolean setTypeFlag;
    /**
     * The per-set lists stay null when their keys are absent.
     */
    @JsonField(name = "reps") public List<Integer> reps;
    @JsonField(name = "time_reps") public List<Integer> secondsInSets;
    @JsonField(name = "weights") public List<Float> weights;
    @JsonField(name = "rest_sets") public List<Integer> restAfterSets;
    @JsonField(name = "steps") public Integer steps;
    @JsonField(name = "rest_after_exercise") public Integer restAfterExercise;
    @JsonField(name = "external_activity_id") public String externalActivityId;
    @JsonField(name = "external_origin") public String externalOrigin;
    @JsonField(name = "note") public String coachNote;
    @JsonField(name = "personal_note") public String personalNote;
    @JsonField(name = "superset_with_next_act") public boolean linkedToNextInOrder;
}
