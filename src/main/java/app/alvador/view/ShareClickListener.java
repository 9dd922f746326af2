/*
 * Handles the share click on the training summary. It collects the options that are still checked,
 * sends them in an analytics event and then asks the presenter's view to share the training. It
 * reads three presenter fields: options, firebaseAnalyticsInteractor and view. All three must be
 * set before a click, because a null in any of them ends in an
 * UninitializedPropertyAccessException that names the field.
 */
package app.alvador.view;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.training.summary.view.AlvaDorActivity;

import app.feature.tracking.event.ActionEvent;
import app.feature.tracking.event.AnalyticsTracker;
import app.feature.tracking.event.EventParameter;
import app.feature.tracking.event.EventParams;
import app.alvador.option.AlvaDorOption;
import app.alvador.presenter.OptionToStringTransform;
import app.alvador.presenter.AlvaDorPresenter;

import java.util.ArrayList;

import y1.o;
import y1.r.k;
import y1.v.b.l;
import kotlin.jvm.internal.Intrinsics;
import y1.v.c.i_2;

public final class ShareClickListener extends i_2 implements l<View, o> {
    public final AlvaDorActivity activity;

    public ShareClickListener(AlvaDorActivity alvaDorActivity) {
        super(1);
        this.activity = alvaDorActivity;
    }

    @Override
    public o invoke(View obj) {
        View view = (View) obj;
        if (view != null) {
            // The presenter is read from the activity at click time, so the current option states
            // are used.
            AlvaDorPresenter presenter = this.activity.getPresenter();
            Iterable<AlvaDorOption> options = presenter.options;
            if (options != null) {
                // Keeps only the checked options, in the order the presenter holds them.
                ArrayList selectedOptions = new ArrayList();
                for (Object option : options) {
                    if (((AlvaDorOption) option).checked) {
                        selectedOptions.add(option);
                    }
                }
                // OptionToStringTransform is applied to each selected option, with "," given as
                // the separator argument.
                String joined = k.y(selectedOptions, ",", null, null, 0, null, OptionToStringTransform.INSTANCE, 30);
                // When the k.y result is empty, the event carries "none" instead, so CONTENT_ID
                // never holds an empty string.
                if (joined.length() == 0) {
                    joined = "none";
                }
                EventParams eventParams = new EventParams();
                eventParams.addParam(EventParameter.CONTENT_ID, joined);
                AnalyticsTracker analyticsTracker = presenter.firebaseAnalyticsInteractor;
                if (analyticsTracker != null) {
                    // The event is tracked before sharing. A missing view is therefore detected
                    // only after the event has already been sent.
                    analyticsTracker.trackActionWithParams(ActionEvent.ACTION_TRAINING_SHARE_CLICK, eventParams);
                    AlvaDorPresenter.AlvaDorView alvaDorView = presenter.view;
                    if (alvaDorView != null) {
                        alvaDorView.shareTraining();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsInteractor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("options");
                throw null;
            }
            return o.a;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }
}
