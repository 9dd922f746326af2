/*
 * Republishes the carousel layout id as a constant; the class cannot be instantiated.
 */
package app.common.res;

import app.R;

/**
 * Layout of the carousel.
 */
public final class LayoutIds {
    public static final int fragment_carousel = R.layout.fragment_carousel;

    private LayoutIds() {
    }
}
