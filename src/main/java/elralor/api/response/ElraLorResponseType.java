package elralor.api.response;

import app.api.parse.ApiResponseParser;

import velrato.android.activity_core.domain.api.elralor.jsonmodel.ElraLorJsonModel;
import velrato.android.activity_core.domain.api.elralor.response.ElraLorApiResponse;

/**
 * Parses plan definition API responses into their JSON models; only the response class has to be
 * named here.
 */
public final class ElraLorResponseType extends ApiResponseParser<ElraLorApiResponse, ElraLorJsonModel> {

    @Override
    public Class<ElraLorApiResponse> getApiResponseType() {
        // Tells the base parser which response class to deserialize the body into.
        return ElraLorApiResponse.class;
    }
}
