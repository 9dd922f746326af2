/*
 * Keeps the settings screen's sync display in step with sync events. The callback classes in this
 * package call showLastSynced, onSyncFinished and onSyncFailed, and reach view and navigator
 * directly, while start and resume refresh the stored last-sync time. preferences, view and
 * navigator have to be set before any of these run.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import android.content.SharedPreferences;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import app.auth.AuthProvider;
import app.feature.tracking.event.AnalyticsTracker;
import app.model.color.AccentColor;
import app.sync2.ClubType;
import app.sync2.SyncBus;
import app.sync2.SyncServiceStarter;
import rx.Subscription;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import user.profile.UserProfile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

/**
 * Drives the settings screen: the last-sync text, the sync row and the logout. The screen and the
 * row clicks set and read its fields.
 */
public class SettingsPresenter {
    public SharedPreferences preferences;
    public UserProfile userSettings;
    public AccentColor accentColorSource;
    public SyncBus syncBus;
    public File appCache;
    public AuthProvider sessionHandler;
    public AnalyticsTracker analyticsInteractor;
    public Navigator navigator;
    public SyncServiceStarter syncCommander;
    public SettingsView view;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public Subscription subscription;
    /**
     * While true, resume leaves the sync icon as it is; onSyncFinished and onSyncFailed set it
     * back to false.
     */
    public boolean syncStarted;

    public SettingsView getView() {
        return view;
    }

    /** Shows when the app last synced. */
    public void start() {
        showLastSynced();
    }

    /** A sync that ended while the screen was away is shown as ended. */
    public void resume() {
        if (!syncStarted) {
            view.resetSyncIconRotation();
        }
        showLastSynced();
    }

    /** The end of a sync: the sync row takes taps again and shows the new time. */
    public void onSyncFinished() {
        syncStarted = false;
        view.resetSyncIconRotation();
        showLastSynced();
    }

    /**
     * Unlike onSyncFinished it leaves the last-sync text alone, so the previous time stays next to
     * the failure message.
     */
    public void onSyncFailed(String message) {
        syncStarted = false;
        view.resetSyncIconRotation();
        view.showFailSyncMessage(message);
    }

    public void showLastSynced() {
        // The value is epoch milliseconds under ClubType.SYNC's key; 0, also the default when
        // nothing is stored, means never synced, and then the view keeps whatever text it had.
        long lastSync = preferences.getLong(ClubType.SYNC.getKey(), 0L);
        if (lastSync > 0L) {
            String time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(lastSync));
            // The text is built with navigator's activity, in the device locale's medium date and
            // short time.
            view.showSuccessfulLastTimeSynced(navigator.activity.getString(R.string.settings_last_synced, time));
        }
    }

    public interface SettingsView {
        void showLoggingOutDialog();

        void hideLoggingOutDialog();

        void showLogoutDialog();

        void disableSyncSettings();

        void resetSyncIconRotation();

        void showSuccessfulLastTimeSynced(CharSequence text);

        void showFailSyncMessage(String text);

        /** Leaves the settings once the user is signed out. */
        void finish();
    }
}
