/*
 * Display calls for the developer settings screen. Each switch has an enabled and a disabled call,
 * ids arrive as ready-made text, and the options calls offer choices for the server, the acting
 * user and the club.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view

/**
 * What the developer settings screen shows: the server switches, the test server id, the user to
 * act as and the test account's club.
 */
interface DevSettingsView {
    fun showAcceptanceEnvironmentEnabled()
    fun showAcceptanceEnvironmentDisabled()
    fun showTestEnvironmentEnabled()
    fun showTestEnvironmentDisabled()
    fun showCurrentTestServerId(testServerId: String)
    fun showServerSelectionOptions()
    fun showActAsUserOptions()
    fun showActAsUserEnabled()
    fun showActAsUserDisabled()
    fun showCurrentActAsUserId(userIdText: String)
    fun showTestAccountClubIdOptions()
    fun showTestAccountClubId(clubIdText: String)
}
