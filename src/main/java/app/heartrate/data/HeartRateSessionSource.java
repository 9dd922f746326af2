/*
 * Chooses where one activity's heart-rate values come from, given the session the local database
 * lookup found. A found session's values are mapped directly. When none was found, the session is
 * fetched through the shared SessionRequestBuilder, using options from queryBuilder, if the user
 * profile reports coaching features, and through restClient otherwise. Every fetched session then
 * passes through SessionFetcher, which saves it before mapping its values.
 */
package app.heartrate.data;

import com.crashlytics.android.Crashlytics;

import app.activity.heartrate.HeartRateActivity;
import app.activity.info.ActivityInfo;
import app.heartrate.session.options.SessionOptions;
import app.heartrate.session.request.SessionRequestBuilder;

import java.util.List;

import z2.Observable;
import z2.t.Func1;
import z2.u.e.ScalarSynchronousObservable;

public class HeartRateSessionSource implements Func1<HeartRateActivity, Observable> {
    public final HeartRateRepository model;
    public final ActivityInfo activityInfo;

    public HeartRateSessionSource(HeartRateRepository model, ActivityInfo activityInfo) {
        this.model = model;
        this.activityInfo = activityInfo;
    }

    public Observable buildSessionRequest(ActivityInfo activityInfo, SessionOptions options) {
        SessionRequestBuilder builder = model.sessionRequestBuilder;
        // The options are written into the builder held by the repository, so each call overwrites
        // whatever options another caller set.
        builder.options = options;
        return builder.fetchSession(activityInfo.activity.localId, activityInfo.activity.remoteId)
                .b(model.new SessionFetcher());
    }

    @Override
    public Observable call(HeartRateActivity heartRateSession) {
        Observable result;
        // A null session means the database query returned nothing to use.
        if (heartRateSession != null) {
            Crashlytics.log("Got heart rate session from db");
            List values = heartRateSession.heartRateValues;
            result = new ScalarSynchronousObservable<>(values).d(model.new SessionListMapper());
        } else {
            Crashlytics.log("Got heart rate session from api");
            if (model.analyticsTracker.getHasCoachingFeatures()) {
                Observable optionsSource = model.queryBuilder.fetchAll();
                ActivityInfo activityInfo = this.activityInfo;
                result = optionsSource.b((Func1<SessionOptions, Observable>) options -> buildSessionRequest(activityInfo, options));
            } else {
                result = model.restClient.fetchSession(activityInfo.activity.localId, activityInfo.activity.remoteId)
                        .b(model.new SessionFetcher());
            }
        }
        return result;
    }
}
