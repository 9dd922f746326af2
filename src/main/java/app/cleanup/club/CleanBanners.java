/*
 * Clean task that runs DeleteAllBanners and passes its single to x0.b.c.a.a.E0, together with a
 * ResetAction tagged ClubType.BANNER.
 */
package app.cleanup.club;

import app.cache.clean.CleanTask;
import app.core.lib.domain.model.banner.BannerDataMapper;
import app.core.lib.domain.model.banner.operation.DeleteAllBanners;
import app.sync2.ClubType;
import app.sync2.ResetAction;

import z2.p;

public class CleanBanners extends CleanTask {
    public BannerDataMapper bannerCleaner;

    @Override
    public void call(Object o) {
        // The argument is cast to p without a check, so any other type fails here with
        // ClassCastException.
        p singleSubscriber = (p) o;

        ResetAction action = new ResetAction(singleSubscriber, "clean banners", ClubType.BANNER);
        x0.b.c.a.a.E0(new DeleteAllBanners().get(), action);
    }
}
