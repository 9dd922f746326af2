/*
 * Reacts to Google Fit connection changes for the onboarding fragment. On connect it builds a body
 * history read, pairs it with the activity stream and hands the body data to BodyDataHandler on
 * the schedulers ViewUtils applies. The subscription is added to the fragment's disposables so it
 * is released along with them. On disconnect it turns the fragment's Google Fit switch off.
 */
package app.fitness.onboarding.googlefit;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.fitness.data.DataType;

import app.ui.viewutils.ViewUtils;
import app.measure.Timestamp;
import fit.interactor.BodyDataMapper;
import fit.interactor.GoogleFitActivityInteractor;
import fit.interactor.GoogleFitBodyInteractor;
import fit.interactor.GoogleFitClient;
import fit.interactor.GoogleFitInteractor;
import fit.service.google.client.GoogleFit;

import java.util.concurrent.TimeUnit;

import z2.j;
import z2.r;

public final class GoogleFitConnectionCallback
    implements GoogleFitInteractor.GoogleFitCallback {

  public final GoogleFitFragment presenter;

  public GoogleFitConnectionCallback(GoogleFitFragment presenter) {
    this.presenter = presenter;
  }

  @Override public void onGoogleFitConnected() {
    final GoogleFitFragment fragment = presenter;

    // Reads the height and weight history when Google Fit is enabled and the account is
    // authorized; otherwise emits no body data.
    GoogleFitBodyInteractor bodyInteractor = fragment.fitDataHelper;
    GoogleFit googleFit = bodyInteractor.googleFit;
    // Stays null in both the disabled branch and the unauthorized branch, and is replaced by the
    // fallback below.
    j bodyObs = null;
    if (googleFit.isEnabled()) {
      GoogleFitClient client = bodyInteractor.googleFitClient;
      x0.f.a.d.i.c account = client.getSignedInAccount();
      if (account != null) {
        // The signed-in account is kept on the interactor before the read request goes out.
        bodyInteractor.account = account;
        x0.f.a.d.i.e.a.a_2 requestBuilder = new x0.f.a.d.i.e.a.a_2();
        requestBuilder.c(DataType.u);
        requestBuilder.c(DataType.t);
        long now = Timestamp.Companion.now().getMillis();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // The read window runs from 1 ms after the epoch up to the current time, so the request
        // covers the whole stored history.
        requestBuilder.f = unit.toMillis(1L);
        requestBuilder.g = unit.toMillis(now);
        x0.f.a.d.i.e.a request = requestBuilder.b();
        bodyObs = client.executeReadRequest(account, request)
            .d(new BodyDataMapper<>(bodyInteractor));
      } else {
        Crashlytics.log("Google Fit Body History client - user account not authorized for scopes");
        // An account without the needed scopes also switches the feature off through
        // googleFit.disable().
        bodyInteractor.googleFit.disable();
      }
    }
    if (bodyObs == null) {
      bodyObs = new z2.u.e.l<>(null);
    }

    GoogleFitActivityInteractor activityInteractor = fragment.fitPresenter;
    // Pairs the body stream with observeActivity through BodyDataCombiner, so only the body data
    // reaches BodyDataHandler.
    r subscription = ViewUtils.subscribeWith(
        ViewUtils.applySchedulers(
            j.p(bodyObs, activityInteractor.observeActivity(), BodyDataCombiner.INSTANCE)),
        new BodyDataHandler(fragment));

    fragment.disposables.a(subscription);
  }

  @Override public void onGoogleFitDisconnected() {
    presenter.setGoogleFitSwitchChecked(false);
  }
}
