/*
 * A plain immutable holder for one HTTP answer; all fields are public and final, and only the code
 * and message have getters.
 */
package app.api;

/**
 * An HTTP answer as read: status code and message, the body, and the method and URL of the
 * request it answers.
 */
public class BaseResponse {
    public final int code;
    public final String message;
    public final String body;
    public final String method;
    public final String url;

    public BaseResponse(int code, String message, String body, String method, String url) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.method = method;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
