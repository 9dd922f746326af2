/*
 * The groups screen hands tapped rows to itemsSubject and subscribes FitGroupItemClickAction to it
 * through this repository's subscribe.
 */
package fitgroup.repository;

import app.feature.tracking.model.RxLoader;

import fitgroup.item.FitGroupItem;

public class FitGroupRepository extends RxLoader {

    /**
     * Shared across all instances; subscribers receive FitGroupItem values published to it.
     */
    public static final z2.z.a<FitGroupItem> itemsSubject = z2.z.a.r();

}
