/*
 * Describes the registration update request: its path is device_registration/ followed by the
 * registration data's guid, and its body is the registration JSON. It does not override getMethod,
 * so the method is whatever UploadRequest gives.
 */
package app.network.deviceregistration.request;

import org.json.JSONObject;

import app.network.deviceregistration.body.RegistrationBody;
import app.upload.UploadRequest;

/**
 * Updates this device's registration, under the guid the server gave it.
 */
public class RegistrationPut extends UploadRequest {
    public final RegistrationBody body;

    public RegistrationPut(RegistrationBody body) {
        this.body = body;
    }

    @Override
    public String buildUrl() {
        // A guid of "abc" gives device_registration/abc; a null guid is joined as the text null.
        return "device_registration/" + body.data.guid;
    }

    @Override
    public JSONObject body() {
        return body;
    }
}
