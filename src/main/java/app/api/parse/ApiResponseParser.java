/*
 * Turns a TimestampedResponse body into model objects. A subclass names the response class through
 * getApiResponseType, LoganSquare deserializes the body into that class, and its getResults are
 * copied into a fresh list that the caller owns.
 */
package app.api.parse;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.api.response.BaseApiResponse;

import app.barcode.result.model.TimestampedResponse;
import app.plan.sync.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ApiResponseParser<ApiResponseType extends BaseApiResponse, JsonModelType> {

    public abstract Class<ApiResponseType> getApiResponseType();

    /**
     * Parse the JSON body of a response
     * @param timestampedResponse the response
     * @return a non-null list of JSON model types
     */
    public List<JsonModelType> parse(TimestampedResponse timestampedResponse) {
        ArrayList<JsonModelType> results = new ArrayList<>();

        try {
            ApiResponseType response = LoganSquare.parse(timestampedResponse.body, getApiResponseType());
            if (response != null && response.getResults() != null) {
                results.addAll(response.getResults());
            }
        } catch (IOException e) {
            // Parse failures are logged and swallowed. A null response or null results also leave
            // the list empty, so callers never get null or an IOException.
            Logger.logException(e);
        }

        return results;
    }

}
