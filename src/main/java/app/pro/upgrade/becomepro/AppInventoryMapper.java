/*
 * Passes queried l products on as a membership inventory. The presenter is stored but not read
 * here.
 */
package app.pro.upgrade.becomepro;

import java.util.List;

import app.fitness.onboarding.becomepro.BecomeProPresenter;
import core.ui.breadcrumb.upgrade.pro.billing.ProIabInteractor;
import x0.b.a.a.l;
import z2.j;
import z2.t.g;

/** Turns the queried membership products into the app's membership inventory. **/
public final class AppInventoryMapper implements g<Object, j<ProIabInteractor.MembershipInventory>> {
    public final BecomeProPresenter presenter;

    public AppInventoryMapper(BecomeProPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public j<ProIabInteractor.MembershipInventory> call(Object products) {
        // The cast is unchecked, so only the raw j type is checked here. d receives the
        // MembershipInventory constructor reference.
        return ((j<List<l>>) products).d(ProIabInteractor.MembershipInventory::new);
    }
}
