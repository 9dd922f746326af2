/*
 * An immutable pair of a metric type name and its optional localized name.
 */
package app.core.base.common.data.bodymetric.item;

/**
 * A body metric as a page shows it: its type name and, where there is one, the name in the user's
 * language.
 */
public class BodyMetricItem {
    public final String name;
    public final String localizedName;

    public BodyMetricItem(String name, String localizedName) {
        this.name = name;
        this.localizedName = localizedName;
    }

    /**
     * Only null counts as missing; an empty string is still a localized name.
     */
    public boolean hasLocalizedName() {
        return localizedName != null;
    }
}
