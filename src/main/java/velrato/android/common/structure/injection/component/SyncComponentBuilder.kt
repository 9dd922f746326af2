/*
 * Wires ProFeaturesActivity to a new ProFeaturesPresenter. inject asks the application component
 * for an activity component built on whatever activity activityHolder holds at that moment. The
 * presenter is then made from that component's user details and analytics tracker.
 */
package velrato.android.common.structure.injection.component

import app.di.AppComponent
import app.di.providers.ActivityHolder
import app.di.providers.EmptyModule
import velrato.android.common.structure.presentation.screen.pro.features.presenter.ProFeaturesPresenter
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity

/**
 * The component of one pro screen, built on the application component for the held activity.
 */
class SyncComponentBuilder(
        private val activityHolder: ActivityHolder,
        private val module: EmptyModule,
        private val component: AppComponent,
        @Suppress("UNUSED_PARAMETER") unused: Any?
) {

    fun inject(activity: ProFeaturesActivity) {
        val activityComponent = component.activityComponent(activityHolder.activity)
        // Only the presenter is assigned here; its lateinit view is left unset.
        activity.presenter = ProFeaturesPresenter(activityComponent.userDetails(), activityComponent.analyticsInteractor())
    }
}
