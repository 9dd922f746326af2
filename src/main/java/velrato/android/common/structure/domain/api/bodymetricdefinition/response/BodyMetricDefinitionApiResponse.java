/*
 * Holds the parsed body metric definition list answer. LoganSquare sets the fields from "result"
 * and "timestamp", and getResults returns the definitions for code written against
 * BaseApiResponse.
 */
package velrato.android.common.structure.domain.api.bodymetricdefinition.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;

/** The body metric definition API's answer: the definitions in "result", and its time. */
@JsonObject
public class BodyMetricDefinitionApiResponse extends BaseApiResponse<BodyMetricDefinitionJsonModel> {
    /**
     * Has no initial list; getResults returns the parsed list itself, not a copy.
     */
    @JsonField(name = "result") public List<BodyMetricDefinitionJsonModel> definitions;
    /** When the answer was made, in seconds. */
    @JsonField(name = "timestamp") public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public List<BodyMetricDefinitionJsonModel> getResults() {
        return definitions;
    }
}
