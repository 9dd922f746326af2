/*
 * A response wrapper for definitions, read from the result key, plus a top-level timestamp exposed
 * by getTimestamp.
 */
package velrato.android.activity_core.domain.api.activitydefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

import java.util.List;

/** The definition API's answer (and the bundled definitions file): definitions in "result". */
@JsonObject
public class ActivityDefinitionApiResponse extends BaseApiResponse<ActivityDefinitionJsonModel> {
    @JsonField(name = "result") public List<ActivityDefinitionJsonModel> activityDefinitions;
    /**
     * Primitive, so a response without a timestamp reads 0.
     */
    @JsonField(name = "timestamp") public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public List<ActivityDefinitionJsonModel> getResults() {
        // Null when the result key is missing.
        return activityDefinitions;
    }
}
