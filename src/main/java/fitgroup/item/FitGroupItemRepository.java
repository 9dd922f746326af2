/*
 * Carries the mapper that FitGroupPresenter applies to the rows of its joined-groups query.
 */
package fitgroup.item;

import app.database.query.RawQuery;

public class FitGroupItemRepository extends RawQuery {

    /**
     * Mapper used to turn joined-group query rows into items.
     */
    public FitGroupItemMapper mapper;

}
