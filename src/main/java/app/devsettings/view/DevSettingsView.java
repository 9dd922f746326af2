/*
 * Callbacks a dev-settings screen implements so other code can show ids, progress, toasts and
 * saved state, or trigger cache clearing, restart or login.
 */
package app.devsettings.view;

public interface DevSettingsView {

    void onSettingsChanged();

    void hideKeyboard();

    void showTestAccountClubId(String testAccountClubId);

    void showTestServerId(String testServerId);

    void clearCache();

    void restartApp();

    void showProgress();

    void hideProgress();

    void showToast(String message);

    void refreshSettings();

    void showSettingsSaved();

    void showLoginScreen();

}
