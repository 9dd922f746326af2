/*
 * Widens an Integer result to Long for CleanFeatures, e.g. 7 becomes 7L.
 */
package app.cache.clean.feature;

import z2.t.g;

public class IntToLongFunc implements g<Integer, Long> {

  public IntToLongFunc(CleanFeatures cleanFeatures) {
  }

  @Override
  public Long call(Integer num) {
    return Long.valueOf(num.longValue());
  }
}
