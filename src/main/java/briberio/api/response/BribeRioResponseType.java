package briberio.api.response;

import app.api.parse.ApiResponseParser;

import velrato.android.activity_core.domain.api.briberio.jsonmodel.BribeRioJsonModel;
import velrato.android.activity_core.domain.api.briberio.response.BribeRioApiResponse;

/**
 * Parses plan instance API responses into their JSON models.
 */
public final class BribeRioResponseType extends ApiResponseParser<BribeRioApiResponse, BribeRioJsonModel> {

    @Override
    public Class<BribeRioApiResponse> getApiResponseType() {
        // Tells the base parser which response class to deserialize the body into.
        return BribeRioApiResponse.class;
    }
}
