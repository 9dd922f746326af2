/*
 * Base screen that checks on each resume that the session is still usable and otherwise sends the
 * user to login, then may show an app-rating dialog and listens for sync errors. verifyLogin is
 * the shared check: onResume calls it while haveToCheckLogin is set, and SyncBusSubscriber calls
 * it through access$verifyLogin for every event on the sync error subject. A failing check either
 * opens login directly or goes through logoutWithMessage, which waits on the auth provider's
 * observable before opening login with a message and finishing. onCreate must run before the other
 * methods, because they throw while the injected fields are still null. onPause calls b() on the
 * collected subscriptions and notifies the reminder controller.
 */
package app.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.AccessToken;
import com.google.android.gms.common.GooglePlayServicesUtil;

import app.auth.AuthProvider;
import app.di.ActivityComponent;
import app.measure.Timestamp;
import app.reminder.ReminderNotificationController;
import app.sync2.SyncBus;
import app.ui.viewutils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import platform.app.common.BaseApplication;
import velrato.android.common.structure.presentation.base.BaseActivity;
import common.ui.rating.RateDialog;
import common.ui.rating.RateDialogListener;
import common.ui.rating.RateDialogPrefs;
import common.ui.rating.RateDialogPresenter;
import velrato.android.virtuagym.pro.sweatequityfit.R;
import app.di.ComponentProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import user.profile.UserProfile;

import java.util.HashMap;

import dagger.internal.Preconditions;

import y1.o;
import y1.v.b.l;
import y1.v.c.i_2;

import z2.j;
import z2.r;

/**
 * Subclasses inherit the session guard; clearing haveToCheckLogin before onResume skips the login
 * check but keeps the rating dialog and sync subscription.
 */
public abstract class SessionActivity extends BaseActivity {
    /**
     * Created lazily on the first lookup; maps a view id to the result of findViewById for it.
     */
    public HashMap _$_findViewCache;
    public Navigator fitnessNavigator;
    /**
     * When true, onResume runs verifyLogin first and stops there if it redirected or started a
     * logout.
     */
    public boolean haveToCheckLogin = true;
    public RateDialogPresenter rateDialogPresenter;
    public ReminderNotificationController reminderNotificationController;
    public AuthProvider sessionHandler;
    /**
     * Collects the sync-bus subscription added in each onResume and the logout subscription from
     * logoutWithMessage; onPause calls its b().
     */
    public final z2.a0.b subscriptions = new z2.a0.b();
    public SyncBus syncBus;
    public UserProfile userDetails;

    /**
     * Lets SyncBusSubscriber run the check; the returned flag is ignored there.
     */
    public static final boolean access$verifyLogin(SessionActivity sessionActivity) {
        return sessionActivity.verifyLogin();
    }

    /**
     * Returns true once it has redirected or started a logout, so the caller should stop. The
     * checks run in order: not logged in, Facebook login without a token, stored account error
     * flag, then coach account without stored coach clubs. Only the first failing check acts.
     */
    public final boolean verifyLogin() {
        // Read up front but acted on only after the login and Facebook checks pass.
        boolean hasAccountError = BaseApplication.AppContext.getBoolean("acount_error", false);
        // Not logged in: login opens with an empty message and the screen finishes at once, with
        // no logout call since there is no session to end.
        if (!BaseApplication.AppContext.isLoggedIn()) {
            Navigator activityNavigator = this.fitnessNavigator;
            if (activityNavigator != null) {
                activityNavigator.openLogin("", true);
                finish();
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fitnessNavigator");
            throw null;
        }
        // A Facebook session counts as valid only while the SDK holds a current access token that
        // has a token string; a missing token or a missing string both log out.
        if (BaseApplication.isFacebookLogin()) {
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            if ((currentAccessToken != null ? currentAccessToken.getToken() : null) == null) {
                String string = getString(R.string.logged_out_facebook_error_message);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.logge…t_facebook_error_message)");
                logoutWithMessage(string);
                return true;
            }
        }
        if (hasAccountError) {
            String string2 = getString(R.string.logged_out_account_error_message);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.logge…ut_account_error_message)");
            logoutWithMessage(string2);
            return true;
        }
        // Coach profiles need a non-empty "profile.coach_clubs" preference; an empty or absent
        // value logs out with the no-coach message. Other profiles skip this step.
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        } else if (userProfile.getHasCoachingFeatures()) {
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            } else if (!(!TextUtils.isEmpty(BaseApplication.AppContext.preferences.getString("profile.coach_clubs", "")))) {
                String string3 = getString(R.string.no_coach_error);
                Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.no_coach_error)");
                logoutWithMessage(string3);
                return true;
            }
        }
        // All checks passed, so callers carry on normally.
        return false;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops cached lookups but keeps the map; a null map means nothing was cached yet.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The first call for an id does findViewById and stores the result; later calls return the
        // stored view.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null result is stored too, but this null test treats it as a miss, so a missing view
        // is looked up again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Throws if called before onCreate has injected the profile.
     */
    public final UserProfile getUserDetails() {
        UserProfile userProfile = this.userDetails;
        if (userProfile != null) {
            return userProfile;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Fields are injected only after super.onCreate returns, so code that runs inside the base
        // class's onCreate still sees them as null.
        super.onCreate(bundle);
        ActivityComponent component = (ActivityComponent) ComponentProvider.getComponent(this).activityComponent(this);
        AuthProvider authProvider = component.appComponent.sessionHandler();
        // A null auth provider fails here rather than at the first logout.
        Preconditions.checkNotNull(authProvider, "Cannot return null from a non-@Nullable component method");
        this.sessionHandler = authProvider;
        this.fitnessNavigator = component.fitnessNavigator();
        this.rateDialogPresenter = component.rateDialogPresenter();
        this.reminderNotificationController = component.reminderNotificationController();
        // The bus is built here rather than injected; errorSubject, which onResume subscribes to,
        // is a static member shared by all instances.
        this.syncBus = new SyncBus();
        this.userDetails = component.userDetails();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which adds a fresh sync-bus subscription on every resume.
        this.subscriptions.b();
        ReminderNotificationController controller = this.reminderNotificationController;
        if (controller != null) {
            controller.onActivityPaused();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("reminderNotificationController");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the check redirected, the rating dialog and the sync subscription are skipped for
        // this resume.
        if (this.haveToCheckLogin && verifyLogin()) {
            return;
        }
        // The rating logic runs only when Google Play services report success (status 0): record
        // the first launch if missing, then decide whether to show the dialog.
        RateDialogPresenter presenter = this.rateDialogPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rateDialogPresenter");
            throw null;
        }
        boolean showDialog = false;
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(presenter.context) == 0) {
            if (presenter.rateDialogPrefs == null) {
                throw null;
            }
            // Store the first launch time if none is stored yet
            if (Timestamp.Companion.fromMillis(BaseApplication.AppContext.preferences.getLong("app.first_launch", 0L)).getSeconds() == 0L) {
                RateDialogPrefs prefs = presenter.rateDialogPrefs;
                Timestamp now = Timestamp.Companion.now();
                if (prefs == null) {
                    throw null;
                }
                BaseApplication.Preferences appConfig = BaseApplication.AppContext;
                long millis = now.getMillis();
                appConfig.preferences.edit().putLong("app.first_launch", millis).apply();
            }
            if (presenter.rateDialogPrefs == null) {
                throw null;
            }
            // Once rating is marked done, the dialog is never shown again.
            if (!BaseApplication.AppContext.getBoolean("app.rate_done", false)) {
                if (presenter.rateDialogPrefs == null) {
                    throw null;
                }
                Timestamp firstLaunch = Timestamp.Companion.fromMillis(BaseApplication.AppContext.preferences.getLong("app.first_launch", 0L));
                int remindDays = presenter.context.getResources().getInteger(R.integer.market_rate_remind_days);
                if (presenter.rateDialogPrefs == null) {
                    throw null;
                }
                // Example with remind days 7, first launch on day 0 and no reminder stored: on day
                // 3 the day-7 deadline is still ahead, so the block below hides the dialog; on day
                // 8 the block is skipped and the dialog shows.
                showDialog = true;
                // With a stored reminder, show again one day after it; without one, once the remind days since first launch have passed
                if (Timestamp.Companion.fromMillis(BaseApplication.AppContext.preferences.getLong("prefs_rate_dialog_remind_timestamp", 0L)).getSeconds() > 0L
                        || remindDays * 86400000L + firstLaunch.getMillis() >= System.currentTimeMillis()) {
                    if (presenter.rateDialogPrefs == null) {
                        throw null;
                    }
                    Timestamp remindTimestamp = Timestamp.Companion.fromMillis(BaseApplication.AppContext.preferences.getLong("prefs_rate_dialog_remind_timestamp", 0L));
                    Timestamp now = Timestamp.Companion.now();
                    long nowSeconds = now.getSeconds();
                    // With a reminder stored at second T the dialog needs now > T + 86400, a day
                    // later; without one, nextRemind is now itself, the strict test fails and the
                    // dialog stays hidden.
                    long nextRemind = remindTimestamp.getSeconds() > 0L ? remindTimestamp.getSeconds() + 86400L : nowSeconds;
                    if (!(now.getSeconds() > nextRemind)) {
                        showDialog = false;
                    }
                }
            }
            // The show time is recorded through setRemindTimestamp before the dialog opens, and
            // the dialog's listener reports back to the presenter.
            if (showDialog) {
                presenter.rateDialogPrefs.setRemindTimestamp(Timestamp.Companion.now());
                RateDialog dialog = new RateDialog(presenter.context);
                dialog.listener = new RateDialogListener(presenter);
                dialog.show();
            }
        }
        // Runs on every resume that passes the login check; each sync error then triggers
        // verifyLogin through SyncBusSubscriber.
        z2.a0.b compositeSubscription = this.subscriptions;
        SyncBus bus = this.syncBus;
        if (bus != null) {
            SyncBusSubscriber syncBusSubscriber = new SyncBusSubscriber<>(this);
            compositeSubscription.a(bus.subscribe(SyncBus.errorSubject, syncBusSubscriber));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        throw null;
    }

    /**
     * Starts logout through the auth provider's observable and, when the callback runs, opens
     * login showing the message and finishes this screen. The subscription is added to
     * subscriptions, so onPause reaches it as well.
     */
    public final void logoutWithMessage(final String message) {
        final AuthProvider authProvider = this.sessionHandler;
        if (authProvider != null) {
            j authObservable = authProvider.getAuthObservable();
            Intrinsics.checkExpressionValueIsNotNull(authObservable, "sessionHandler.logout()");
            // The value passed to invoke is ignored; only the fact that the callback ran matters.
            final class OnLoggedOut extends i_2 implements l<Object, o> {
                public OnLoggedOut() {
                    super(1);
                }

                @Override
                public o invoke(Object result) {
                    Navigator activityNavigator = SessionActivity.this.fitnessNavigator;
                    if (activityNavigator != null) {
                        // Unlike the not-logged-in path, login here gets the explanatory message.
                        activityNavigator.openLogin(message, true);
                        SessionActivity.this.finish();
                        return o.a;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fitnessNavigator");
                    throw null;
                }
            }
            final r subscribe = ViewUtils.subscribeAsync(authObservable, new OnLoggedOut());
            this.subscriptions.a(subscribe);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionHandler");
        throw null;
    }
}
