/*
 * Turns a timestamped API response into an AccessResult that carries the access expiry, and
 * supplies a client id from the user profile. parseAccessResponse reads result.access_until as
 * seconds and wraps it with Timestamp.ofSeconds.
 */
package app.grantaccess.data;

import app.access.AccessStore;
import app.barcode.result.model.TimestampedResponse;
import app.measure.Timestamp;
import app.plan.sync.Logger;
import user.profile.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessMapper {
    public UserProfile userDetails;
    public AccessStore accessStore;
  public static final AccessResult parseAccessResponse(app.grantaccess.data.AccessMapper grantAccessUseCase, TimestampedResponse apiResponse) {
    long accessUntil;
    try {
      JSONObject jResponse = new JSONObject(apiResponse.body);
      JSONObject jResult = jResponse.getJSONObject("result");
      // A missing result object, a missing access_until key or a value that cannot be read as a
      // long each throw JSONException and so land in the catch.
      accessUntil = jResult.getLong("access_until");
    } catch (JSONException e) {
      Logger.logError(e);
      // Falls back to 0 when the response cannot be parsed
      accessUntil = 0L;
    }
    return new AccessResult(apiResponse, Timestamp.Companion.ofSeconds(accessUntil));
  }

  public final long getClientId() {
    // Falls back to 1 when the user is not logged in
    return userDetails.isLoggedIn() ? userDetails.getClientId() : 1L;
  }

  public static class AccessResult {
    final public Timestamp access;
    public AccessResult(TimestampedResponse apiResponse, Timestamp access) {
      this.access = access;
    }
  }
}
