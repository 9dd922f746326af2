/*
 * Sends this device's registration data to the server and records the server's answer.
 * syncDeviceRegistration wraps DeviceRegistrationSubscriber, whose call picks one path per run.
 * Signed-out or guest users, and data without a token, hand 0L to the subscriber at once. Data
 * without a guid goes out as a RegistrationPost, and data with a guid and a non-empty token as a
 * RegistrationPut. Both requests share onRegistrationResponse, which on success clears the stored
 * token and stores the returned guid.
 */
package app.sync.deviceregistration;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import app.barcode.result.model.TimestampedResponse;
import platform.app.common.BaseApplication;
import app.model.deviceregistration.RegistrationData;
import app.network.deviceregistration.api.RegistrationApi;
import app.network.deviceregistration.body.RegistrationBody;
import app.network.deviceregistration.request.RegistrationPost;
import app.network.deviceregistration.request.RegistrationPut;
import app.plan.sync.Logger;
import app.repository.deviceregistration.RegistrationRepository;
import app.rx.ErrorLogger;
import app.sync2.task.BaseSyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import z2.j;
import z2.p;
import z2.t.b;

public class DeviceRegistrationSyncTask extends BaseSyncTask {

  public RegistrationRepository registrationRepository;
  public RegistrationApi registrationApi;

  public j<Number> syncDeviceRegistration() {
    return new j<>(new DeviceRegistrationSubscriber());
  }

  public class DeviceRegistrationSubscriber implements j.f {

    @Override public void call(Object o) {
      p subscriber = (p) o;
      RegistrationData registrationData;
      if (!BaseApplication.AppContext.isLoggedIn() || BaseApplication.AppContext.isGuest()) {
        subscriber.b(0L);
      } else if ((registrationData = registrationRepository.getRegistrationData()).token == null) {
        Crashlytics.log("returned DeviceRegistrationSyncTask, no registration token to sync");
        subscriber.b(0L);
      } else {
        // One handler serves both the POST branch and the PUT branch.
        b<TimestampedResponse> registrationAction = response -> onRegistrationResponse(
            subscriber, response);
        if (registrationData.guid == null) {
          Crashlytics.log("DeviceRegistrationSyncTask executing POST");
          RegistrationApi api = registrationApi;
          if (api.responseParser == null) {
            throw null;
          }
          RegistrationPost request = new RegistrationPost(new RegistrationBody(registrationData));
          // A failed request is logged through ErrorLogger and reported as 0L, the same value as
          // an unsuccessful response.
          api.apiClient.execute(request).k(registrationAction, error -> {
            new ErrorLogger().call(error);
            subscriber.b(0L);
          });
        } else if (!TextUtils.isEmpty(registrationData.token)) {
          Crashlytics.log("DeviceRegistrationSyncTask executing PUT");
          RegistrationApi api = registrationApi;
          if (api.responseParser == null) {
            throw null;
          }
          RegistrationPut request = new RegistrationPut(new RegistrationBody(registrationData));
          api.apiClient.execute(request).k(registrationAction, error -> {
            new ErrorLogger().call(error);
            subscriber.b(0L);
          });
        }
      }
    }

    /**
     * A successful response reports 1; any other reports 0, as a failed request does.
     */
    public void onRegistrationResponse(p subscriber, TimestampedResponse response) {
      if (response.isSuccessful()) {
        try {
          String remoteGuid = new JSONObject(response.body).getJSONObject("result")
              .getString("device_registration_guid");
          // The token is cleared and device_registration_remote_guid is saved together, and only
          // after the guid has been read from the body.
          BaseApplication.AppContext.preferences.edit().putString("device_registration_token", null).apply();
          BaseApplication.AppContext.preferences.edit().putString("device_registration_remote_guid", remoteGuid).apply();
        } catch (JSONException e) {
          // A body without result.device_registration_guid leaves both preferences unchanged, yet
          // the response still counts as successful and 1L is handed on.
          Logger.logException(e);
        }
        subscriber.b(1L);
      } else {
        subscriber.b(0L);
      }
    }
  }
}
