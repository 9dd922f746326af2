/*
 * fetchSession chooses between two rest client calls: one by local id alone, and one with a
 * request whose URL names the remote session and the club. options and restClient must be set
 * first.
 */
package app.heartrate.session.request;

import activity.heartrate.api.RestClient;
import app.activity.heartrate.HeartRateActivity;
import app.android.common.structure.data.api.request.ApiRequest;
import app.heartrate.session.options.SessionOptions;
import app.heartrate.uri.HeartRateUri;

import z2.Observable;

/**
 * Fetches a session as the rest client does, on behalf of the club its options name (act_as_club).
 */
public class SessionRequestBuilder {
    public SessionOptions options;
    public RestClient restClient;

    public Observable fetchSession(Long localId, Long remoteId) {
        // A session without a remote id is fetched by its local id alone, without the club.
        if (remoteId == null) {
            return restClient.fetchSession(localId, null);
        }
        // Example: club 12 appends ?act_as_club=12 to the remote session's heart-rate URL.
        String url = new HeartRateUri(remoteId).getUrl() + "?act_as_club=" + options.clubId;
        return restClient.fetchSession(new ApiRequest() {
            @Override
            public String getUrl() {
                return url;
            }
        }, localId, remoteId);
    }
}
