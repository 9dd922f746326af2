package app.fitness.common.core.model.sync.task.user;

import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.measure.Timestamp;
import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import user.profile.UserProfile;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for the user: reads the signed-in user from the server and stores their name in
 * the profile, then moves the USER sync point on.
 */
public class UserSyncTask extends BaseSyncTask {
    public ResultDataSource dataSource;
    public UserProfile userDetails;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            Timestamp syncStarted = Timestamp.Companion.now();
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "user";
                }
            }).subscribe(response -> {
                try {
                    JSONObject user = new JSONObject(response.body).getJSONObject("result");
                    userDetails.setName(user.optString("firstname"), user.optString("lastname"));
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                ClubTypeUpdater.update(ClubType.USER, syncStarted);
                subscriber.onSuccess(1);
            }, subscriber::onError);
        }
    }
}
