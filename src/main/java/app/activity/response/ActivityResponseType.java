package app.activity.response;

import androidx.annotation.NonNull;

import app.api.parse.ApiResponseParser;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activity.response.ActivityApiResponse;

/**
 * Specifies how to parse a response from the Activity API endpoint.
 */
public final class ActivityResponseType extends ApiResponseParser<ActivityApiResponse, ActivityJsonModel> {

    /**
     * Tells the base parser which response class to use for replies from the Activity endpoint.
     */
    @NonNull
    @Override
    public Class<ActivityApiResponse> getApiResponseType() {
        return ActivityApiResponse.class;
    }
}
