/*
 * Adds a Google Fit on/off switch to the user-details onboarding screen. onCreate must run first:
 * it fills the inherited fields and the lateinit properties from the activity's injection
 * component. It also builds three interactors by hand, each given a googleFit() instance from that
 * component. Availability of Google Fit decides both whether the custom layout is inflated and
 * whether the switch is synced with the connection state. Activity results are handed to
 * googleFitInteractor, which owns the connect flow.
 */
package app.fitness.onboarding.googlefit

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.common.data.model.network.ContextHolder
import app.common.util.ViewUtils
import fit.interactor.GoogleFitActivityInteractor
import fit.interactor.GoogleFitBodyInteractor
import fit.interactor.GoogleFitInteractor
import fit.service.google.client.GoogleFit
import app.fitness.model.GoogleFitHelper
import app.format.DistanceConverter
import app.format.LengthConverter
import app.format.UnitConverter
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.onboarding.personalinfo.UserDetailsFragment
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.virtuagym.pro.sweatequityfit.R

class GoogleFitFragment : UserDetailsFragment() {
    private lateinit var googleFit: GoogleFit
    lateinit var googleFitInteractor: GoogleFitInteractor

    @JvmField
    val disposables = z2.a0.b()
    lateinit var fitPresenter: GoogleFitActivityInteractor
    lateinit var fitDataHelper: GoogleFitBodyInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws a ClassCastException if the provider returns a component that is not an
        // ActivityComponent.
        val injector = ComponentProvider.getActivityComponent(this) as ActivityComponent
        // These four fields are not declared in this class, so they are the inherited
        // UserDetailsFragment state and must be set before that class uses them.
        presenter = injector.presenter()
        accentColor = injector.appComponent().goalColor()
        dimensionConverter = injector.appComponent().dpConverter()
        clubFeatures = injector.clubFeatures()

        googleFit = injector.googleFit()

        // Only this interactor receives activity results (see onActivityResult), so it needs the
        // dispatcher, metrics and a ContextHolder wrapping the application context.
        googleFitInteractor = GoogleFitInteractor().apply {
            googleFit = injector.googleFit()
            dispatcher = ViewUtils.getLayoutHelper(injector.activity)
            metrics = injector.metrics()
            contextHolder = ContextHolder().apply {
                context = injector.appComponent().context()
            }
            dataHelper = injector.dataHelper()
            scheduler = injector.scheduler()
        }

        injector.appComponent().context()
        fitDataHelper = GoogleFitBodyInteractor().apply {
            googleFit = injector.googleFit()
            unitConverter = UnitConverter()
            lengthConverter = LengthConverter()
            settings = injector.settings()
            scheduler = injector.scheduler()
        }
        // The distance and speed units and the settings reach the interactor only through the
        // nested GoogleFitHelper and its DistanceConverter.
        fitPresenter = GoogleFitActivityInteractor().apply {
            scheduler = injector.scheduler()
            googleFit = injector.googleFit()
            helper = GoogleFitHelper().apply {
                distanceConverter = DistanceConverter().apply {
                    settings = injector.settings()
                }
                userRepository = injector.appComponent().userRepository()
                speedUnit = injector.appComponent().speedUnit()
                distanceUnit = injector.appComponent().distanceUnit()
                settings = injector.settings()
                injector.dialogFactory()
            }
            contextHolder = ContextHolder().apply {
                context = injector.appComponent().context()
            }
            subscriptions = injector.subscriptions()
            settings = injector.settings()
            dialogFactory = injector.dialogFactory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Syncing is skipped when Google Fit is unavailable, because createCustomView then
        // supplies no layout and the switch lookup would find nothing.
        if (googleFit.isAvailable()) {
            setGoogleFitSwitchChecked(googleFit.isConnected())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on; the returned Intent is ignored.
        googleFitInteractor.handleActivityResult(requestCode, resultCode)
    }

    override fun onPause() {
        super.onPause()
        disposables.b()
    }

    /**
     * Returning null when Google Fit is unavailable leaves the screen without the switch layout.
     */
    override fun createCustomView(): View? {
        if (googleFit.isAvailable()) {
            return View.inflate(context, R.layout.fragment_user_details, null)
        } else {
            return null
        }
    }

    fun setGoogleFitSwitchChecked(isConnected: Boolean) {
        // The listener is detached before isChecked is set, so setting the state in code does not
        // fire GoogleFitSwitchListener as if the user had toggled it. A new listener bound to this
        // fragment is then attached.
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener(null)
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).isChecked = isConnected
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener(GoogleFitSwitchListener(this))
    }

    companion object
}
