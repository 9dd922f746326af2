/*
 * Wraps one CleanTask as a j of Long through the superclass constructor.
 */
package app.cache.count;

import app.cache.clean.CleanTask;

import z2.j;

public class LongQuery extends j<Long> {
    public LongQuery(CleanTask cleanTask) {
        super(cleanTask);
    }
}
