/*
 * The club id is read from the preferences inside fromCallable, so the read happens at
 * subscription rather than when fetchAll is called.
 */
package app.heartrate.session.data;

import app.heartrate.session.options.SessionOptions;
import platform.app.common.BaseApplication;

import z2.Observable;

/**
 * The options a coach's session request takes: the club in use.
 */
public class SessionDataBuilder {

    public Observable<SessionOptions> fetchAll() {
        return Observable.fromSingle(rx.Single.fromCallable(() -> new SessionOptions(BaseApplication.prefs.getClubId())));
    }
}
