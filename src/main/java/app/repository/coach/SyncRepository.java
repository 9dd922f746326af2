/*
 * Builds a ClientInfo from the stored id and username of the selected coach client.
 */
package app.repository.coach;

import app.model.coach.ClientInfo;
import platform.app.common.BaseApplication;
import z2.j;

/**
 * Loads the coach client selected in the preferences.
 */
public class SyncRepository {

    public j<ClientInfo> loadClient() {
        // With no client stored, the id is 0 and the username is empty.
        return j.c(new ClientInfo(
                BaseApplication.AppContext.getInt("selected_coach_client.user_id", 0),
                BaseApplication.AppContext.preferences.getString("selected_coach_client.username", "")));
    }
}
