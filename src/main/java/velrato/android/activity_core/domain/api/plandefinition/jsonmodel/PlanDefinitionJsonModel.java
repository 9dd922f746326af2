/*
 * A LoganSquare mapping whose initialisers give the defaults for keys the JSON leaves out: visible
 * true, name empty, difficulty 1.
 */
package velrato.android.activity_core.domain.api.plandefinition.jsonmodel;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

/**
 * One plan definition as the plan definition API sends it, keyed as the plan_definition table's
 * columns; the duration is in seconds. Its exercises, if sent, come as activities.
 */
@JsonObject
public class PlanDefinitionJsonModel {
    /**
     * The boxed ids stay null when absent.
     */
    @JsonField(name = "plan_id") public Long planId;
    @JsonField(name = "club_id") public Long clubId;
    @JsonField(name = "ord") public int ord;
    @JsonField(name = "visible") public boolean visible = true;
    @JsonField(name = "name") public String name = "";
    @JsonField(name = "image_url") public String imageUrl;
    @JsonField(name = "duration") public long duration;
    @JsonField(name = "amount_of_days") public int amountOfDays;
    @JsonField(name = "amount_of_weeks") public int amountOfWeeks;
    @JsonField(name = "difficulty") public int difficulty = 1;
    @JsonField(name = "goal") public String goal;
    @JsonField(name = "equipment") public String equipment;
    @JsonField(name = "pro") public boolean pro;
    @JsonField(name = "created_by_user") public boolean createdByUser;
    /**
     * Nested activities are parsed with ActivityJsonModel and stay null when the key is missing.
     */
    @JsonField(name = "activities") public List<ActivityJsonModel> activities;
}
