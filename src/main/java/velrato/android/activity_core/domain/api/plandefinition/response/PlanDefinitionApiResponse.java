/*
 * Holds the parsed plan definition list answer. LoganSquare fills the annotated fields from the
 * JSON keys "result" and "timestamp", and getResults hands the plan definitions to code written
 * against BaseApiResponse.
 */
package velrato.android.activity_core.domain.api.plandefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

/** The plan definition API's answer: the plan definitions in "result", and its time. */
@JsonObject
public class PlanDefinitionApiResponse extends BaseApiResponse<PlanDefinitionJsonModel> {
    /**
     * No list is made up front, so the field holds whatever parsing set, and getResults returns
     * that same list rather than a copy.
     */
    @JsonField(name = "result") public List<PlanDefinitionJsonModel> planDefinitions;
    /** When the answer was made, in seconds. */
    @JsonField(name = "timestamp") public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public List<PlanDefinitionJsonModel> getResults() {
        return planDefinitions;
    }
}
