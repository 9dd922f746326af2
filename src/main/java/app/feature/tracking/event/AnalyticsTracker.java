/*
 * Reports user actions, screen views and user properties to Firebase Analytics. The track methods
 * turn their inputs into a map of EventParameter to string. sendActionWithMap or sendScreenEvent
 * copy that map into a Bundle keyed by each parameter's name, and sendEvent logs the Bundle under
 * the ActionEvent's technical name. Screen views are not separate event types: each one goes out
 * as SCREEN_EVENT, with the screen's name in the screen_name parameter. setUserProperties reads
 * the public userDetails and clubFeatures fields, so callers must assign both before calling it;
 * the event methods need neither.
 */
package app.feature.tracking.event;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import app.club.features.ClubFeatures;
import app.feature.club.membership.MembershipTier;
import app.plan.sync.Logger;
import platform.app.common.BaseApplication;
import user.profile.UserProfile;

import x0.f.a.d.k.m.qc;
import x0.f.a.d.n.a.n6;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    /**
     * Not set by the constructor; callers assign it from outside before setUserProperties runs.
     */
    public UserProfile userDetails;
    /**
     * Also assigned from outside; setUserProperties reads it for the freemium properties.
     */
    public ClubFeatures clubFeatures;
    /**
     * Fetched once in the constructor and used by every send and property call.
     */
    public final FirebaseAnalytics analytics;
    public final Context context;

    /**
     * A null context throws before any field is set; the context is kept so setUserProperties can
     * read the package name.
     */
    public AnalyticsTracker(final Context context2) {
        if (context2 != null) {
            this.context = context2;
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context2);
            Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(context)");
            this.analytics = instance;
        } else {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * A null map still sends the event, just with an empty Bundle. Otherwise each entry is stored
     * under its parameter's name, e.g. {METHOD -> "manual"} becomes Bundle key "method" with value
     * "manual".
     */
    public final void sendActionWithMap(ActionEvent action, Map<EventParameter, String> map) {
        if (map == null) {
            sendEvent(action, new Bundle());
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<EventParameter, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey().getParameterName(), entry.getValue());
        }
        sendEvent(action, bundle);
    }

    /**
     * The event name comes from the action, e.g. ACTION_SYNC_STARTED is logged as
     * "action_sync_started", with the given Bundle as its parameters.
     */
    public final void sendEvent(ActionEvent action, Bundle bundle) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        String technicalName = action.getTechnicalName();
        // Hand the event to whichever analytics backend the instance was set up with
        if (firebaseAnalytics.c) {
            firebaseAnalytics.b.c(null, technicalName, bundle, false, true, null);
        } else {
            n6 eventLogger = firebaseAnalytics.a.s();
            eventLogger.G("app", technicalName, bundle, false, true, eventLogger.a_5.n.b());
        }
        Logger.log(AnalyticsTracker.class.getSimpleName(), ActionEvent.SCREEN_EVENT.getTechnicalName() + " : " + bundle);
    }

    /**
     * The map is iterated directly with no null check, so callers must pass one; the event is
     * always SCREEN_EVENT.
     */
    public final void sendScreenEvent(Map<EventParameter, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<EventParameter, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey().getParameterName(), entry.getValue());
        }
        sendEvent(ActionEvent.SCREEN_EVENT, bundle);
    }

    /**
     * Passes a null map, so the action is sent with no parameters.
     */
    public final void trackAction(ActionEvent actionEvent) {
        if (actionEvent != null) {
            sendActionWithMap(actionEvent, null);
        } else {
            Intrinsics.checkNotNullParameter(null, "actionEvent");
            throw null;
        }
    }

    /**
     * Both arguments are required; a null for either throws before anything is sent.
     */
    public final void trackActionWithParams(ActionEvent actionEvent, EventParams eventParams) {
        if (actionEvent == null) {
            Intrinsics.checkNotNullParameter(null, "actionEvent");
            throw null;
        } else if (eventParams != null) {
            sendActionWithMap(actionEvent, eventParams.getParams());
        } else {
            Intrinsics.checkNotNullParameter(null, "parameters");
            throw null;
        }
    }

    /**
     * For example, Screen.HOME_ME yields a "screen_event" event whose Bundle is {screen_name:
     * "home_me"}.
     */
    public final void trackScreen(Screen screen) {
        if (screen != null) {
            EventParams eventParams = new EventParams();
            eventParams.addParam(EventParameter.SCREEN_NAME, screen.getScreenName());
            sendScreenEvent(eventParams.getParams());
            return;
        }
        Intrinsics.checkNotNullParameter(null, "screen");
        throw null;
    }

    /**
     * The screen name is added to the caller's own EventParams object, so that object changes
     * after the call.
     */
    public final void trackScreenWithParams(Screen screen, EventParams eventParams) {
        if (screen == null) {
            Intrinsics.checkNotNullParameter(null, "screen");
            throw null;
        }
        // The screen name is added after the caller's parameters, so it rides along with them in
        // one event.
        eventParams.addParam(EventParameter.SCREEN_NAME, screen.getScreenName());
        sendScreenEvent(eventParams.getParams());
    }

    /**
     * The given string becomes the METHOD parameter of an ACTION_SYNC_STARTED event; it is not
     * null-checked here.
     */
    public final void trackSyncMethod(String str) {
        ActionEvent actionEvent = ActionEvent.ACTION_SYNC_STARTED;
        EventParams eventParams = new EventParams();
        EventParams eventParams2 = eventParams;
        eventParams2.addParam(EventParameter.METHOD, str);
        trackActionWithParams(actionEvent, eventParams);
    }

    /**
     * The URL becomes the SOURCE parameter of a WEB_PAGE screen view, i.e. a "screen_event" event
     * with screen_name "webview".
     */
    public final void trackWebPage(String str) {
        if (str != null) {
            EventParams eventParams = new EventParams();
            EventParams eventParams2 = eventParams;
            eventParams2.addParam(EventParameter.SOURCE, str);
            trackScreenWithParams(Screen.WEB_PAGE, eventParams2);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "url");
        throw null;
    }

    /**
     * Every read of userDetails or clubFeatures throws if the field is still null.
     */
    public final void setUserProperties() {
        // Set unique User ID. After this, all the rest of the User properties below
        // will be associated with this ID.
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        UserProfile userProfile = this.userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The numeric user id is sent as decimal text, e.g. 42 becomes "42".
        String userId = String.valueOf(userProfile.getUserId());
        if (firebaseAnalytics.c) {
            qc client = firebaseAnalytics.b;
            x0.f.a.d.k.m.c setIdTask = new x0.f.a.d.k.m.c(client, userId);
            client.c_3.execute(setIdTask);
        } else {
            firebaseAnalytics.a.s().I("app", "_id", userId, true);
        }

        // Records the app's package name, read from the stored context.
        this.analytics.setUserProperty("vg_app_id", this.context.getPackageName());
        FirebaseAnalytics firebaseAnalytics2 = this.analytics;
        UserProfile userProfile2 = this.userDetails;
        if (userProfile2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        firebaseAnalytics2.setUserProperty("user_gender", userProfile2.getGender().getInitial());
        FirebaseAnalytics firebaseAnalytics3 = this.analytics;
        UserProfile userProfile3 = this.userDetails;
        if (userProfile3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        firebaseAnalytics3.setUserProperty("user_age", String.valueOf(userProfile3.getAge()));
        FirebaseAnalytics firebaseAnalytics4 = this.analytics;
        UserProfile userProfile4 = this.userDetails;
        if (userProfile4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Boolean properties are sent as the strings "1" and "0", because setUserProperty takes
        // string values.
        firebaseAnalytics4.setUserProperty("user_has_club", userProfile4.isLoggedIn() ? "1" : "0");
        FirebaseAnalytics firebaseAnalytics5 = this.analytics;
        UserProfile userProfile5 = this.userDetails;
        if (userProfile5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        firebaseAnalytics5.setUserProperty("user_is_pro", userProfile5.getHasPendingSync() ? "1" : "0");
        UserProfile userProfile6 = this.userDetails;
        if (userProfile6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // A single check drives both member_is_coach and member_type: when the coach club id list
        // holds the client id, they become "1" and "staff", otherwise "0" and "client".
        boolean contains = userProfile6.getCoachClubIds().contains(Long.valueOf(userProfile6.getClientId()));
        UserProfile userProfile7 = this.userDetails;
        if (userProfile7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        boolean isClubManager = BaseApplication.AppContext.containsLong(userProfile7.getClientId(), "profile.admin_clubs");
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The preference reads below default to an empty string, so an id that was never stored
        // reads as "".
        String clubMemberId = BaseApplication.AppContext.preferences.getString("member.club_member_id", "");
        Intrinsics.checkExpressionValueIsNotNull(clubMemberId, "prefs.getString(PREFS_MEMBER_CLUB_MEMBER_ID, \"\")");
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        String externalMemberId = BaseApplication.AppContext.preferences.getString("member.external_member_id", "");
        Intrinsics.checkExpressionValueIsNotNull(externalMemberId, "prefs.getString(PREFS_ME\u2026R_EXTERNAL_MEMBER_ID, \"\")");
        this.analytics.setUserProperty("member_is_coach", contains ? "1" : "0");
        this.analytics.setUserProperty("member_type", contains ? "staff" : "client");
        this.analytics.setUserProperty("member_is_club_manager", isClubManager ? "1" : "0");
        // Empty ids are skipped rather than sent, so a missing id leaves any earlier value of the
        // property in place.
        if (clubMemberId.length() > 0) {
            this.analytics.setUserProperty("member_club_member_id", clubMemberId);
        }
        if (externalMemberId.length() > 0) {
            this.analytics.setUserProperty("member_external_id", externalMemberId);
        }
        UserProfile userProfile8 = this.userDetails;
        if (userProfile8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        boolean isLoggedIn = userProfile8.isLoggedIn();
        FirebaseAnalytics analytics2 = this.analytics;
        String clubId;
        // Logged-in users report their client id as club_id; everyone else reports "1".
        if (isLoggedIn) {
            UserProfile userProfile9 = this.userDetails;
            if (userProfile9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            clubId = String.valueOf(userProfile9.getClientId());
        } else {
            clubId = "1";
        }
        analytics2.setUserProperty("club_id", clubId);
        FirebaseAnalytics firebaseAnalytics6 = this.analytics;
        String clubName;
        // When logged in, the name comes from the primary_club.name preference (possibly "");
        // otherwise a fixed club name is used.
        if (isLoggedIn) {
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            clubName = BaseApplication.AppContext.preferences.getString("primary_club.name", "");
            Intrinsics.checkExpressionValueIsNotNull(clubName, "prefs.getString(PREFS_PRIMARY_CLUB_NAME, \"\")");
        } else {
            clubName = "Example Club";
        }
        firebaseAnalytics6.setUserProperty("club_name", clubName);
        FirebaseAnalytics firebaseAnalytics7 = this.analytics;
        ClubFeatures club = this.clubFeatures;
        if (club == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        firebaseAnalytics7.setUserProperty("club_is_freemium", club.isFreemium() ? "1" : "0");
        UserProfile userProfile10 = this.userDetails;
        if (userProfile10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // club_freemium_tier is set only when the user has coaching features and the club is
        // freemium. The tier falls back to MembershipTier.FREE's simple name when no tier is
        // stored.
        if (userProfile10.getHasCoachingFeatures()) {
            ClubFeatures club2 = this.clubFeatures;
            if (club2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            }
            if (club2.isFreemium()) {
                FirebaseAnalytics firebaseAnalytics8 = this.analytics;
                if (this.clubFeatures == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                    throw null;
                }
                BaseApplication.Preferences appConfig = BaseApplication.AppContext;
                String simpleName = MembershipTier.FREE.getSimpleName();
                String membershipTier = appConfig.preferences.getString("primary_club.coach_app_membership_tier", simpleName);
                Intrinsics.checkExpressionValueIsNotNull(membershipTier, "prefs.getString(PREFS_PR\u2026IP_TIER, FREE.simpleName)");
                firebaseAnalytics8.setUserProperty("club_freemium_tier", membershipTier);
            }
        }
    }
}
