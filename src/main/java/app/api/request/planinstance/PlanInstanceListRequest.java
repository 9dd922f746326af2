package app.api.request.planinstance;

import android.net.Uri;

import app.model.sync.ClubTypeUpdater;
import app.sync2.ClubType;
import app.upload.UploadRequest;

/**
 * Reads the plan instances changed since the last plan instance sync: the user's own, or, with a
 * user id, that user's (a coach's client).
 */
public class PlanInstanceListRequest extends UploadRequest {
    public final long actAsUserId;

    /**
     * 0 means there is no user to act as, so the parameter is left out.
     */
    public PlanInstanceListRequest() {
        this(0L);
    }

    public PlanInstanceListRequest(long actAsUserId) {
        this.actAsUserId = actAsUserId;
    }

    @Override
    public String buildUrl() {
        // The sync point is read, in seconds, when the URL is built rather than at construction: a
        // stored point of 1000 s gives plan/instance?sync_from=1000.
        Uri.Builder builder = Uri.parse("plan/instance").buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(ClubTypeUpdater.timestampFor(ClubType.PLAN_INSTANCE).getSeconds()));
        // Only positive ids act as another user; 0 or a negative id reads the caller's own plan
        // instances.
        if (actAsUserId > 0) {
            builder.appendQueryParameter("act_as_user", String.valueOf(actAsUserId));
        }
        return builder.build().toString();
    }
}
