/*
 * Builds the JSON object sent for a device registration, with the given data's token and the fixed
 * platform value "android", and keeps the data so requests can read its guid.
 */
package app.network.deviceregistration.body;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.deviceregistration.RegistrationData;

/**
 * The registration as sent: this device's push token on the Android platform.
 */
public class RegistrationBody extends JSONObject {
    public final RegistrationData data;

    public RegistrationBody(RegistrationData data) {
        this.data = data;
        try {
            // Under org.json a null token removes the "token" key instead of storing null, so the
            // body then holds only the platform.
            put("token", data.token);
            put("platform", "android");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
