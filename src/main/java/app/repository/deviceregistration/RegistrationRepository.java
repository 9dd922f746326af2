/*
 * Wraps two preference strings in a RegistrationData.
 */
package app.repository.deviceregistration;

import app.model.deviceregistration.RegistrationData;
import platform.app.common.BaseApplication;

/**
 * Reads the device registration kept in the preferences: the token waiting to be registered and
 * the guid the server gave.
 */
public class RegistrationRepository {

    public RegistrationData getRegistrationData() {
        // Either value is null when nothing is stored, so RegistrationData gets a missing token or
        // guid as null.
        return new RegistrationData(
                BaseApplication.AppContext.preferences.getString("device_registration_token", null),
                BaseApplication.AppContext.preferences.getString("device_registration_remote_guid", null));
    }
}
