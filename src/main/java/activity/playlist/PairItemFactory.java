/*
 * Builds a fresh TransitionItem from two playlist items without looking at any existing playlist,
 * so its duration and remaining seconds are exactly what TransitionItem computes; INSTANCE holds
 * the single shared factory.
 */
package activity.playlist;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a common factory for creating the [TransitionItem] instances
 */

public final class PairItemFactory extends y1.v.c.i_2
    implements y1.v.b.p<PlaylistItem, PlaylistItem, TransitionItem> {
    final public static PairItemFactory INSTANCE;


    @Override
    public final TransitionItem invoke(PlaylistItem previous, PlaylistItem next) {
        // Either item being null raises the parameter-null exception.
        if (previous == null) {
            Intrinsics.checkNotNullParameter(null, "previous");
            throw null;
        } else if (next == null) {
            Intrinsics.checkNotNullParameter(null, "next");
            throw null;
        } else {
            return new TransitionItem(previous, next);
        }
    }

    public PairItemFactory() {
        super(2);
    }

    static {
        PairItemFactory pairItemFactory = new PairItemFactory();
        INSTANCE = pairItemFactory;
    }
}
