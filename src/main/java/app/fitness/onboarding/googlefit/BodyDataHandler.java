/*
 * Applies Google Fit body data to the fragment. A non-null height goes to onHeightSelected and a
 * non-null weight goes to onWeightSelected. The two checks are independent, so a missing height
 * does not stop the weight. Null data, which is what arrives when no body history is read, changes
 * nothing.
 */
package app.fitness.onboarding.googlefit;

import app.measure.Measure;
import app.measure.Weight;

import fit.interactor.GoogleFitBodyInteractor;

import y1.o;
import y1.v.b.l;

public final class BodyDataHandler extends y1.v.c.i_2 implements
    l<GoogleFitBodyInteractor.BodyData, o> {
  public final GoogleFitFragment presenter;

  public BodyDataHandler(GoogleFitFragment presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override public o invoke(GoogleFitBodyInteractor.BodyData data) {
    if (data != null) {
      Measure height = data.height;
      if (height != null) {
        presenter.onHeightSelected(height);
      }
    }
    if (data != null) {
      Weight weight = data.weight;
      if (weight != null) {
        presenter.onWeightSelected(weight);
      }
    }
    return o.a;
  }
}
