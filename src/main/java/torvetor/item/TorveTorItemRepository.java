package torvetor.item;

import app.database.query.RawQuery;

public class TorveTorItemRepository extends RawQuery {

    /**
     * Mapper used to turn joined-group query rows into items.
     */
    public TorveTorItemMapper mapper;

}
