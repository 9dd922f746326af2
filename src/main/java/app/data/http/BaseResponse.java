/*
 * Holds one HTTP result and classifies it. A status from 200 to 299 is success, 0 or below is a
 * network failure, and a fixed set of codes counts as an auth error. The getters replace missing
 * values with defaults, and handleError logs an ApiException built from the response.
 */
package app.data.http;

import android.text.TextUtils;

import app.data.errors.ApiException;
import app.plan.sync.Logger;

public class BaseResponse {
  public int statusCode;
  public String statusMessage;
  public String data;
  public String errorBody;
  public String errorDetail;

  public BaseResponse(int statusCode, String statusMessage, String data, String errorBody, String errorDetail) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
    this.data = data;
    this.errorBody = errorBody;
    this.errorDetail = errorDetail;
  }

  public int getStatusCode() {
    // Non-positive codes map to -4, so 0 becomes -4; the raw field is left unchanged for the other
    // checks.
    return statusCode <= 0 ? -4 : statusCode;
  }

  public String getStatusMessage() {
    return TextUtils.isEmpty(statusMessage) ? "No statusMessage in result" : statusMessage;
  }

  /**
   * Reads the raw field, so a network failure with status 0 is never an auth error.
   */
  public boolean isAuthError() {
    return statusCode == 401
        || statusCode == 403
        || statusCode == 450
        || statusCode == 427
        || statusCode == 428;
  }

  /**
   * No answer came: the server could not be reached (no status code).
   */
  public boolean isNetworkError() {
    return statusCode <= 0;
  }

  public boolean isSuccessful() {
    return statusCode >= 200 && statusCode < 300;
  }

  public void handleError() {
    // Every status, listed or not, logs an ApiException built from this response. Unreachable
    // results arrive as -4 and take the default branch.
    switch (this.getStatusCode()) {
      default:
        Logger.logException(new ApiException(this));
        break;
      case 401:
        Logger.logException(new ApiException(this));
        break;
      case 420:
        Logger.logException(new ApiException(this));
        break;
      case 450:
        Logger.logException(new ApiException(this));
        break;
      case 503:
        Logger.logException(new ApiException(this));
        break;
      case 599:
        Logger.logException(new ApiException(this));
        break;
      case 403:
        Logger.logException(new ApiException(this));
        break;
      case 404:
        Logger.logException(new ApiException(this));
        break;
      case 427:
        Logger.logException(new ApiException(this));
        break;
      case 428:
        Logger.logException(new ApiException(this));
        break;
    }
  }

}
