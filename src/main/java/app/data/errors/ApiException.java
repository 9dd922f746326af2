package app.data.errors;

import app.data.http.BaseResponse;

/**
 * An API answer that was not a success; the message is the text to show, by default the answer's
 * status message.
 */
public class ApiException extends Exception {
    public final BaseResponse response;

    public ApiException(BaseResponse response) {
        this(response, response.getStatusMessage());
    }

    public ApiException(BaseResponse response, String message) {
        super(message);
        this.response = response;
    }
}
