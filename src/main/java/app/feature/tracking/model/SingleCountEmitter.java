/*
 * Hands a subscriber a count of the singles it holds. An empty list yields zero at once. Otherwise
 * the singles go to j.n together with a SizeFunc, which returns the list's size, and are scheduled
 * on Schedulers.io().
 */
package app.feature.tracking.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.schedulers.Schedulers;


import z2.j;
import z2.p;

public final class SingleCountEmitter<Type extends z2.j<Number>> implements j.f {
    public final List<Type> singles;

    public SingleCountEmitter(List<? extends Type> list) {
        // A null list raises at once and never reaches the field; the list is kept as given,
        // not copied.
        if (list != null) {
            this.singles = (List<Type>) list;
        } else {
            Intrinsics.checkNotNullParameter(null, "singles");
            throw null;
        }
    }

    @Override
    public void call(Object obj) {
        p p = (p) obj;
        if (p != null) {
            // An empty list never reaches j.n, so zero is delivered directly. With three singles,
            // SizeFunc returns 3.
            if (this.singles.isEmpty()) {
                p.b(0);
            } else {
                j.n(this.singles, new SizeFunc<>(this)).l(Schedulers.io()).e(Schedulers.io()).i(p);
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "singleSubscriber");
            throw null;
        }
    }
}
