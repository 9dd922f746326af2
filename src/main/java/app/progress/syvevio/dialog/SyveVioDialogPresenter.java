package app.progress.syvevio.dialog;

import android.app.Dialog;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.presentation.progress.detail.view.SyveVioDialogFactory;

import velrato.android.common.ui.dialog.TextDialog;
import app.common.dialog.text.base.listener.DialogListener;

import app.feature.tracking.event.ActionEvent;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.EventParameter;
import app.feature.tracking.event.EventParams;
import app.measure.Timestamp;
import app.database.bodymetrics.SyveVioRepository;
import user.profile.UserProfile;

import velrato.android.common.structure.domain.model.syvevio.SyveVio;
import velrato.android.common.structure.domain.model.syvevio.SyveVioInteractor;
import velrato.android.common.structure.domain.model.syvevio.SyveVioUnitSystemConverter;
import app.common.base.domain.data.entity.weight.MeasuredWeight;
import velrato.android.common.structure.domain.util.ViewUtils;
import velrato.android.common.structure.presentation.progress.BaseProgressTrackerBus;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SyveVioDialogPresenter {

    public SyveVioDialogFactory syveVioDialogFactory;
    public SyveVioRepository syveVioDataMapper;
    public AnalyticsTracker analyticsInteractor;
    public UserProfile userDetails;
    public final BaseProgressTrackerBus progressTrackerBus = BaseProgressTrackerBus.getInstance();
    public SyveVioInteractor syveVioFactory;

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public SyveVioUnitSystemConverter syveVioUnitSystemConverter;

    /**
     * Opens an input dialog for one body metric definition and, on confirm, saves the value at the
     * given timestamp and asks the caller to refresh. If the factory rejects the definition, only
     * the stack trace is printed and no dialog appears.
     */
    public void showSyveVioDialog(final SyveVioDefinition syveVioDefinition, SyveVio currentValue, final Timestamp timestamp, final Callback presenterRefreshCallback) {

        try {

            TextDialog dialog = syveVioDialogFactory.create(syveVioDefinition);
            if (currentValue != null) {
                // The stored value is converted for this definition before it is shown, so the
                // field opens on the current measurement.
                dialog.setValue(syveVioUnitSystemConverter.convert(currentValue, syveVioDefinition));
            }
            dialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(Dialog dialog) {

                    // A null dialog gives no value to read, so nothing is saved and the refresh
                    // callback is not fired.
                    if (dialog == null) {
                        return;
                    }

                    float value = ((TextDialog) dialog).getValue();
                    // A null timestamp means "now", which also makes the entry count as today's
                    // weight.
                    Timestamp trackTimestamp = timestamp != null ? timestamp : Timestamp.Companion.now();

                    // Runs before the insert, so the profile weight is updated even if creating or
                    // inserting the metric fails.
                    saveMeasuredWeightIfToday(syveVioDefinition, value, trackTimestamp);

                    Subscription subscription = trackSyveVio(syveVioDefinition, value, trackTimestamp);
                    // Kept in the composite so the pending insert belongs to this presenter's
                    // subscriptions.
                    subscriptions.add(subscription);
                    // Called at once, not after the insert completes, so the caller may refetch
                    // before the new value is stored.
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

        } catch (SyveVioDialogFactory.InvalidSyveVioDefinition invalidSyveVioDefinition) {
            invalidSyveVioDefinition.printStackTrace();
        }
    }

    /**
     * Only a "weight" entry dated today updates the profile's measured weight; past-dated weights
     * and other metrics are left out. The weight is stored with the user's current weight unit.
     */
    private void saveMeasuredWeightIfToday(SyveVioDefinition syveVioDefinition, float value, Timestamp timestamp) {
        if(timestamp.isToday() && Intrinsics.areEqual(syveVioDefinition.key, "weight")) {
            userDetails.saveMeasuredWeight(new MeasuredWeight(userDetails.getActiveUserId(), value, userDetails.getWeightUnit()));
        }
    }

    /**
     * Reports a manual body metric entry to analytics, with the metric type as content name.
     */
    public void trackManualInput(SyveVio syveVio) {
        EventParams params = new EventParams();
        params.addParam(EventParameter.CONTENT_NAME, syveVio.type);
        params.addParam(EventParameter.SOURCE, "manual_input");
        analyticsInteractor.trackActionWithParams(ActionEvent.ACTION_ADD_BODY_METRIC_MEASUREMENT, params);
    }

    /**
     * Builds the edited metric, logs it to analytics and inserts it. The completion action posts
     * to the progress bus whether the insert ran or the fallback was used.
     */
    private Subscription trackSyveVio(SyveVioDefinition selectedSyveVio, float result, final Timestamp timestamp) {

        Single insertion;
        try {
            SyveVio editedSyveVio = syveVioFactory.createEditedSyveVio(selectedSyveVio, result, timestamp, true);
            trackManualInput(editedSyveVio);
            insertion = syveVioDataMapper.insert(editedSyveVio);
        } catch (Exception e) {
            // The failure is only logged; the tracked action still fires with a neutral result
            Crashlytics.log(e.getMessage());
            // Stands in for the insert result so subscribing and the bus post proceed as usual.
            insertion = Single.just(0);
        }
        return ViewUtils.subscribeAndHandle(ViewUtils.applySchedulers(insertion), new SyveVioTrackerAction(this));
    }

    public interface Callback {
        void onChanged();
    }
}
