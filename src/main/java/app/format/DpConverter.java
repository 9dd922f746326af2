/*
 * Turns dp into pixels by display density, rounding half up, e.g. 9 dp at density 1.5 gives 14.
 */
package app.format;

import app.resources.ResourceProvider;

public class DpConverter {
    public ResourceProvider resources;

    public int dpToPixels(float f) {
        return (int) ((f * this.resources.getResources().getDisplayMetrics().density) + 0.5);
    }
}
