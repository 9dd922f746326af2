package app.plan.definition;

import app.database.query.RawQuery;

import java.util.List;

/**
 * Query for the equipment names and keys of the activity definitions.
 */
public final class ElraLorNames extends RawQuery<ElraLorNames.Names> {

    public ElraLorNames() {
    }

    /**
     * Holds equipment names and keys as two separate lists, not pairs by position.
     */
    public static final class Names {

        public final List<String> names;
        public final List<String> ids;

        public Names(List<String> names, List<String> ids) {
            this.names = names;
            this.ids = ids;
        }
    }
}
