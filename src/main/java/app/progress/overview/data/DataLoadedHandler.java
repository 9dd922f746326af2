/*
 * Fills the progress data screen once a body metric item has loaded. The title comes from the
 * presenter's selected tab and the subtitle from the item's name, and then the content is shown. A
 * null item leaves the view untouched. The presenter's view must be set, otherwise Kotlin's
 * UninitializedPropertyAccessException is thrown.
 */
package app.progress.overview.data;

import app.core.base.common.data.bodymetric.item.BodyMetricItem;
import platform.app.core.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataLoadedHandler extends Lambda<Unit> implements Function1<BodyMetricItem, Unit> {

    public final ProgressDataPresenter presenter;

    public DataLoadedHandler(ProgressDataPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(BodyMetricItem bodyMetricItem) {
        if (bodyMetricItem != null) {
            ProgressDataPresenter presenter = this.presenter;
            // The title is formatted before any view call, so it reflects the tab selected when
            // the item arrives.
            String title = presenter.formatTitle(presenter.getSelectedTab());

            // In debug mode no subtitle is shown, but the title and content still are.
            if (!AppConfig.debugMode) {
                String subtitle = bodyMetricItem.name;
                if (subtitle == null) {
                    subtitle = "";
                }
                // A localized name takes priority over name; a null name with no localized name
                // gives an empty subtitle.
                if (bodyMetricItem.hasLocalizedName()) {
                    subtitle = bodyMetricItem.localizedName;
                    if (subtitle == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                ProgressDataPresenter.View view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showSubtitle(subtitle);
            }
            ProgressDataPresenter.View view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            view.showTitle(title);

            ProgressDataPresenter.View contentView = presenter.view;
            if (contentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            contentView.showContent();
        }

        return Unit.INSTANCE;
    }

}
