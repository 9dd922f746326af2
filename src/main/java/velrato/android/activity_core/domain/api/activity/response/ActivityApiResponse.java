/*
 * The concrete response for activity lists: LoganSquare fills activities from the result key, and
 * getResults hands them to BaseApiResponse's callers.
 */
package velrato.android.activity_core.domain.api.activity.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

import java.util.List;

/** The activity API's answer: the activities in "result". */
@JsonObject
public class ActivityApiResponse extends BaseApiResponse<ActivityJsonModel> {
    @JsonField(name = "result") public List<ActivityJsonModel> activities;

    @Override
    public List<ActivityJsonModel> getResults() {
        // Null when the response has no result key.
        return activities;
    }
}
