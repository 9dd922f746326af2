package app.fitness.onboarding.googlefit;

import fit.interactor.GoogleFitBodyInteractor;

/** Keeps the body data and drops the activity value. **/
public final class BodyDataCombiner<T1, T2, R> implements z2.t.h<T1, T2, R> {
  public static final BodyDataCombiner INSTANCE = new BodyDataCombiner<>();

  /**
   * The activity value only gates timing in the zip; its content is discarded.
   */
  @Override public R a(T1 data, T2 activity) {
    GoogleFitBodyInteractor.BodyData bodyData = (GoogleFitBodyInteractor.BodyData) data;
    return (R) bodyData;
  }
}
