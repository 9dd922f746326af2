package app.util;

import java.util.List;

/**
 * Small list helpers of the live player.
 */
public final class Lists {
    private Lists() {
    }

    public static boolean contains(List<Integer> list, int value) {
        return list.contains(value);
    }

    public static <T> T random(T[] items, kotlin.random.Random random) {
        return items[random.nextInt(items.length)];
    }
}
