/*
 * Connects or disconnects Google Fit as the switch flips. Each connect passes a new
 * GoogleFitConnectionCallback, whose disconnect handler sets the switch back to unchecked.
 */
package app.fitness.onboarding.googlefit;

import android.widget.CompoundButton;

public final class GoogleFitSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final GoogleFitFragment presenter;

  public GoogleFitSwitchListener(GoogleFitFragment presenter) {
    this.presenter = presenter;
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean checked) {
    if (checked) {
      presenter.googleFitInteractor.connect(new GoogleFitConnectionCallback(presenter));
    } else {
      presenter.googleFitInteractor.disconnect();
    }
  }
}
