/*
 * Copies every field of a BaseResponse. ApiClient builds one only after the status check, so
 * errorBody and errorDetail come over as null.
 */
package app.android.common.structure.data.api.response;

import app.data.http.BaseResponse;

/** A successful answer of the API, its body kept as data. */
public class ApiResponse extends BaseResponse {

    public ApiResponse(BaseResponse response) {
        super(response.statusCode, response.statusMessage, response.data, response.errorBody, response.errorDetail);
    }
}
