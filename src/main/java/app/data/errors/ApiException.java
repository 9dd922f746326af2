/*
 * Turns a non-success BaseResponse into a checked exception that keeps the whole response, so
 * callers can check its status code while the exception message carries the text to show.
 */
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

    /** The server refused the request as the client's fault (4xx). */
    public boolean isClientError() {
        // The range is half-open, so 400 and 499 count as client errors and 500 does not.
        return response.statusCode >= 400 && response.statusCode < 500;
    }

    /** The text to show for this error. */
    public String getErrorMessage() {
        return getMessage();
    }
}
