package velrato.android.activity_core.domain.api.elralor.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import velrato.android.activity_core.domain.api.elralor.jsonmodel.ElraLorJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

/** The plan definition API's answer: the plan definitions in "result", and its time. */
@JsonObject
public class ElraLorApiResponse extends BaseApiResponse<ElraLorJsonModel> {
    @JsonField(name = "result") public List<ElraLorJsonModel> planDefinitions;
    /** When the answer was made, in seconds. */
    @JsonField(name = "timestamp") public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public List<ElraLorJsonModel> getResults() {
        return planDefinitions;
    }
}
