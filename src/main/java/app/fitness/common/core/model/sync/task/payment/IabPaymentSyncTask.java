/*
 * Uploads one stored coach membership purchase as a JSON body to iab_payment and reports how many
 * it sent: 0L when nothing is stored, 1L once the server has accepted it. The stored text is
 * parsed before any request, so text that does not parse fails the step without a network call.
 * The entry is removed only in the success callback, so a failed upload leaves it for the next
 * run.
 */
package app.fitness.common.core.model.sync.task.payment;

import org.json.JSONObject;

import app.barcode.result.ResultDataSource;
import app.sync2.task.BaseSyncTask;
import app.upload.UploadRequest;
import platform.app.common.BaseApplication;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The sync step for in-app payments: sends the coach membership purchase that IabPaymentDataMapper
 * keeps in the preferences to the server, then drops it; with none kept it completes with 0.
 */
public class IabPaymentSyncTask extends BaseSyncTask {
    static final String COACH_MEMBERSHIP_PAYMENT = "coach.coach_membership_payment_data";
    public ResultDataSource dataSource;

    public class Sync implements Single.OnSubscribe<Number> {
        @Override
        public void call(SingleSubscriber<? super Number> subscriber) {
            String paymentJson = BaseApplication.AppContext.preferences.getString(COACH_MEMBERSHIP_PAYMENT, null);
            if (paymentJson == null) {
                subscriber.onSuccess(0L);
                return;
            }
            JSONObject payment;
            try {
                payment = new JSONObject(paymentJson);
            } catch (Exception e) {
                subscriber.onError(e);
                return;
            }
            dataSource.fetch(new UploadRequest() {
                @Override
                public String buildUrl() {
                    return "iab_payment";
                }

                @Override
                public JSONObject body() {
                    return payment;
                }
            }).subscribe(response -> {
                // Removed before onSuccess, so the pending purchase is already gone when the sync
                // reports it as sent.
                BaseApplication.AppContext.preferences.edit().remove(COACH_MEMBERSHIP_PAYMENT).apply();
                subscriber.onSuccess(1L);
            }, subscriber::onError);
        }
    }
}
