/*
 * Ignores the combined values and returns how many tasks the parent holds, e.g. four LongQuery
 * items give 4.
 */
package app.cache.count;

import z2.t.k;

public class CountFunction implements k {
     public final CleanAllOnSubscribe parent;

    public CountFunction(CleanAllOnSubscribe cleanAllOnSubscribe) {
        this.parent = cleanAllOnSubscribe;
    }

    @Override 
    public Object call(Object[] objArr) {
        return Integer.valueOf(this.parent.items.size());
    }
}
