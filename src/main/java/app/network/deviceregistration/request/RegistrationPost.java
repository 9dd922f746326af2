/*
 * Describes the first registration request: a POST to the relative path device_registration, whose
 * JSON body is the registration body itself.
 */
package app.network.deviceregistration.request;

import org.json.JSONObject;

import app.network.deviceregistration.body.RegistrationBody;
import app.upload.UploadRequest;

/**
 * Registers this device for the first time.
 */
public class RegistrationPost extends UploadRequest {
    public final RegistrationBody body;

    public RegistrationPost(RegistrationBody body) {
        this.body = body;
    }

    @Override
    public String buildUrl() {
        // The path carries no guid, unlike RegistrationPut, which appends the registration data's
        // guid to the same base.
        return "device_registration";
    }

    @Override
    public JSONObject body() {
        return body;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
