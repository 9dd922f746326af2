/*
 * Holds one navigation entry of a club as public mutable fields that the constructor fills in, one
 * per argument and in declaration order. It has no validation or defaults, so any value, including
 * null strings or a null visibility, is stored as given. The nested Visibility enum maps an
 * integer id to an audience and rejects unknown ids with a checked exception.
 */
package velrato.android.common.structure.domain.model.club.navigationitem;

import app.util.helpers.CommonHelpers;
import lombok.SneakyThrows;

/**
 * Pieces of information that describe a navigation item. Plain and simple data container.
 */
public class NavigationItem {

    public long itemId;
    public long clubId;
    public boolean isEnabled;
    public String title;
    public int position;
    public String iconUrl;
    public boolean isHidden;
    public boolean isPinned;
    public String targetUrl;
    public int version;
    public String label;
    public String route;
    public Visibility visibility;
    public String badge;
    public String summary;
    public boolean isPro;

    public NavigationItem(
            long itemId,
            long clubId,
            boolean isEnabled,
            String title,
            int position,
            String iconUrl,
            boolean isHidden,
            boolean isPinned,
            String targetUrl,
            int version,
            String label,
            String route,
            Visibility visibility,
            String badge,
            String summary,
            boolean isPro
    ) {
        this.itemId = itemId;
        this.clubId = clubId;
        this.isEnabled = isEnabled;
        this.title = title;
        this.position = position;
        this.iconUrl = iconUrl;
        this.isHidden = isHidden;
        this.isPinned = isPinned;
        this.targetUrl = targetUrl;
        this.version = version;
        this.label = label;
        this.route = route;
        this.visibility = visibility;
        this.badge = badge;
        this.summary = summary;
        this.isPro = isPro;
    }

    /**
     * Each constant carries an integer id: 0, 1 or 2. fromInt turns an id back into a constant,
     * and getId turns a constant into its id.
     */
    public enum Visibility {
        EVERYONE(0),
        PRO_MEMBERS(1),
        NON_PRO_MEMBERS(2);

        /**
         * This is public and not final, so code can reassign it. fromInt compares against getId()
         * at call time, so a changed value would change the mapping.
         */
        public int mId;

        Visibility(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        /**
         * fromInt checks the ids in order. For example, fromInt(1) returns PRO_MEMBERS, and
         * fromInt(3) throws UnknownNavigationItemVisibility. Lombok's SneakyThrows lets the
         * checked exception escape without a throws clause, so callers are not forced to catch it.
         */
        @SneakyThrows
        public static Visibility fromInt(int visibility) {
            if (visibility == EVERYONE.getId()) {
                return EVERYONE;
            } else if (visibility == PRO_MEMBERS.getId()) {
                return PRO_MEMBERS;
            } else if (visibility == NON_PRO_MEMBERS.getId()) {
                return NON_PRO_MEMBERS;
            } else {
                throw new UnknownNavigationItemVisibility(visibility);
            }
        }

        public static class UnknownNavigationItemVisibility extends Exception {
            /**
             * The message is built by CommonHelpers.concatStringInt from a fixed prefix and the
             * rejected id.
             */
            public UnknownNavigationItemVisibility(int visibility) {
                super(
                        CommonHelpers.concatStringInt("Navigation item unknown visibility : ", visibility)
                );
            }
        }
    }
}
