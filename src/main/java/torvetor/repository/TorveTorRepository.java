package torvetor.repository;

import app.feature.tracking.model.RxLoader;

import torvetor.item.TorveTorItem;

public class TorveTorRepository extends RxLoader {

    /**
     * Shared across all instances; subscribers receive TorveTorItem values published to it.
     */
    public static final z2.z.a<TorveTorItem> itemsSubject = z2.z.a.r();

}
