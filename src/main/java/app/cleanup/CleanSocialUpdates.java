/*
 * Clean task that runs DeleteAllSocialUpdates and passes its result to k, with a
 * ClearTypedDataTask for SocialUpdateType.SOCIAL_UPDATES and an ErrorLogger.
 */
package app.cleanup;

import app.base.sync.ClearTypedDataTask;
import app.sync.action.SocialUpdateType;
import app.rx.ErrorLogger;
import app.cache.clean.CleanTask;
import app.feature.socialupdate.SocialUpdateDataMapper;
import app.feature.socialupdate.operation.DeleteAllSocialUpdates;

import z2.p;

public class CleanSocialUpdates extends CleanTask {
    public SocialUpdateDataMapper socialUpdateCleaner;

    @Override
    public void call(Object o) {
        p singleSubscriber = (p) o;

        // The task is built around the caller's subscriber, a label and the data type it covers,
        // so the subscriber and the type travel together.
        ClearTypedDataTask action = new ClearTypedDataTask(singleSubscriber, "clean social updates", SocialUpdateType.SOCIAL_UPDATES);
        new DeleteAllSocialUpdates().get().k(action, new ErrorLogger());
    }
}
