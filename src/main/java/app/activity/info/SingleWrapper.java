/*
 * Used by ActivityInfoLoader to rewrap each activity found by local id in an l; a null activity
 * raises a NullPointerException.
 */
package app.activity.info;

import activity.planning.sync.Activity;


import kotlin.jvm.internal.Intrinsics;
import z2.t.g;
import z2.u.e.l;

/**
 * Wraps a non-null {@link Activity} in a single.
 */
public final class SingleWrapper<T, R> implements g {
  public static final SingleWrapper INSTANCE = new SingleWrapper();

  @Override
  public Object call(Object o) {
    Activity activity2 = (Activity) o;
    if (activity2 != null) {
      return new l(activity2);
    }
    Intrinsics.throwNpe();
    throw null;
  }
}
