/*
 * Abstract base for the clean tasks below, bound to j.f of Long.
 */
package app.cache.clean;

import z2.j;

public abstract class CleanTask implements j.f<Long> {
    public CleanTask() {
    }
}
