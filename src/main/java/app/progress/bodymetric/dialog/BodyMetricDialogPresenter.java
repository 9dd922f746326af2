/*
 * Shows the entry dialog for one body metric and stores what the user confirms. The dialog comes
 * from bodyMetricDialogFactory and is prefilled with the current value when there is one. On
 * confirm, the value is dated, copied to the profile when it is today's weight, built into a
 * BodyMetric, reported to analytics, inserted through the repository, and then the caller's
 * callback runs. The public fields are assigned from outside and must be set before
 * showBodyMetricDialog is called; each insert's subscription joins the shared subscriptions.
 */
package app.progress.bodymetric.dialog;

import android.app.Dialog;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.presentation.progress.detail.view.BodyMetricDialogFactory;

import velrato.android.common.ui.dialog.TextDialog;
import app.common.dialog.text.base.listener.DialogListener;

import app.feature.tracking.event.ActionEvent;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.EventParameter;
import app.feature.tracking.event.EventParams;
import app.measure.Timestamp;
import app.database.bodymetrics.BodyMetricRepository;
import user.profile.UserProfile;

import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricInteractor;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import app.common.base.domain.data.entity.weight.MeasuredWeight;
import velrato.android.common.structure.domain.util.ViewUtils;
import velrato.android.common.structure.presentation.progress.BaseProgressTrackerBus;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class BodyMetricDialogPresenter {

    public BodyMetricDialogFactory bodyMetricDialogFactory;
    public BodyMetricRepository bodyMetricDataMapper;
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;
    public final BaseProgressTrackerBus progressTrackerBus = BaseProgressTrackerBus.getInstance();
    public BodyMetricInteractor bodyMetricFactory;

    /**
     * Each confirmed entry adds one insert subscription here; nothing in this class removes them.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public BodyMetricUnitSystemConverter bodyMetricUnitSystemConverter;

    public void showBodyMetricDialog(final BodyMetricDefinition bodyMetricDefinition, BodyMetric currentValue, final Timestamp timestamp, final Callback presenterRefreshCallback) {

        try {

            // For a definition it cannot build, the factory throws InvalidBodyMetricDefinition,
            // which the catch below handles, so no dialog is shown.
            TextDialog dialog = bodyMetricDialogFactory.create(bodyMetricDefinition);
            if (currentValue != null) {
                // The stored value is converted for this definition before it fills the dialog;
                // with a null currentValue the dialog keeps its own starting value.
                dialog.setValue(bodyMetricUnitSystemConverter.convert(currentValue, bodyMetricDefinition));
            }
            dialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    if (dialog == null) {
                        return;
                    }

                    // The cast relies on onConfirm receiving the TextDialog shown here.
                    float value = ((TextDialog) dialog).getValue();
                    // A null timestamp dates the entry at the moment of confirming, not the moment
                    // the dialog opened.
                    Timestamp trackTimestamp = timestamp != null ? timestamp : Timestamp.Companion.now();

                    // This profile write runs synchronously, before the insert below is started.
                    saveMeasuredWeightIfToday(bodyMetricDefinition, value, trackTimestamp);

                    Subscription subscription = trackBodyMetric(bodyMetricDefinition, value, trackTimestamp);
                    subscriptions.add(subscription);
                    // onChanged runs as soon as the insert is subscribed and does not wait for it
                    // to finish.
                    presenterRefreshCallback.onChanged();

                    dialog.dismiss();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    if (dialog != null) {
                        dialog.cancel();
                    }
                }
            });
            dialog.show();

        } catch (BodyMetricDialogFactory.InvalidBodyMetricDefinition invalidBodyMetricDefinition) {
            // The failure is only printed; the caller gets no callback and no dialog.
            invalidBodyMetricDefinition.printStackTrace();
        }
    }

    private void saveMeasuredWeightIfToday(BodyMetricDefinition bodyMetricDefinition, float value, Timestamp timestamp) {
        // Both conditions must hold. A weight dated yesterday goes only to the body metric store,
        // and a value of any other key never reaches the profile; the value keeps the profile's
        // current weight unit.
        if(timestamp.isToday() && Intrinsics.areEqual(bodyMetricDefinition.key, "weight")) {
            userDetails.saveMeasuredWeight(new MeasuredWeight(userDetails.getActiveUserId(), value, userDetails.getWeightUnit()));
        }
    }

    public void trackManualInput(BodyMetric bodyMetric) {
        EventParams params = new EventParams();
        // The content name is the metric's type, and the source is always "manual_input" because
        // this presenter only handles typed entries.
        params.addParam(EventParameter.CONTENT_NAME, bodyMetric.type);
        params.addParam(EventParameter.SOURCE, "manual_input");
        analyticsInteractor.trackActionWithParams(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, params);
    }

    /**
     * Builds the edited metric, logs it to analytics and inserts it. The completion action posts
     * to the progress bus once the insert has run.
     */
    private Subscription trackBodyMetric(BodyMetricDefinition selectedBodyMetric, float result, final Timestamp timestamp) {

        Single insertion;
        try {
            BodyMetric editedBodyMetric = bodyMetricFactory.createEditedBodyMetric(selectedBodyMetric, result, timestamp, true);
            // Analytics is told before the insert is made, so the event is recorded even if the
            // insert later fails.
            trackManualInput(editedBodyMetric);
            insertion = bodyMetricDataMapper.insert(editedBodyMetric);
        } catch (Exception e) {
            // The failure is logged and ends the insertion with it, so nothing is posted as tracked.
            Crashlytics.log(e.getMessage());
            insertion = Single.error(e);
        }
        // The subscription is returned so the confirm listener can add it to subscriptions.
        return ViewUtils.subscribeAndHandle(ViewUtils.applySchedulers(insertion), new BodyMetricTrackerAction(this));
    }

    public interface Callback {
        void onChanged();
    }
}
