/*
 * Mutable holder that groups a user profile, the empty model and a settings view in public fields.
 */
package app.devsettings.state;

import app.devsettings.model.DevSettingsPlaceholder;
import app.devsettings.view.DevSettingsView;
import user.profile.UserProfile;

public final class DevSettingsHolder {

    public UserProfile mSettings;

    public DevSettingsPlaceholder mModel;

    public DevSettingsView mView;

}
