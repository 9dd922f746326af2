/*
 * Runs the whole clean. With items present it combines them with j.n and CountFunction; with none
 * it uses 0. It then passes Schedulers.io() to l and z2.s.b.a.b() to e. Finally it hands a
 * TimedAction labelled "total clean" and an ErrorLogger to k.
 */
package app.cache.count;

import java.util.List;

import app.rx.ErrorLogger;
import app.sync2.TimedAction;

import rx.schedulers.Schedulers;

import z2.j;
import z2.p;
import z2.u.e.l;

public class CleanAllOnSubscribe implements j.f {
    public List<LongQuery> items;

    public CleanAllOnSubscribe(List<LongQuery> items) {
        this.items = items;
    }

    @Override 
    public void call(Object obj) {
        p subscriber = (p) obj;
        // Without any clean task the result is simply 0.
        j single = new l<>(Integer.valueOf(0));
        if (!this.items.isEmpty()) {
            single = j.n(this.items, new CountFunction(this));
        }

        single.l(Schedulers.io()).e(z2.s.b.a.b())
                .k(new TimedAction(subscriber, "total clean"), new ErrorLogger());
    }
}
