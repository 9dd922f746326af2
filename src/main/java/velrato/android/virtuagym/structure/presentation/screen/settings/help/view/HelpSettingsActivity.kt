/*
 * Builds the help settings screen. onCreate inflates the layout, injects the presenter, sets the
 * toolbar title and back arrow, and routes each of the four help rows to its own presenter
 * handler. Screen tracking on resume and the pause callback both go through the presenter.
 * Injection in onCreate must therefore finish before those lifecycle calls, and before any row is
 * tapped.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.help.view

import android.os.Bundle
import velrato.android.virtuagym.pro.sweatequityfit.R
import velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter.HelpSettingsPresenter
import app.di.ActivityComponent
import app.di.ComponentProvider
import app.feature.tracking.event.Screen
import velrato.android.common.structure.util.view.setOnClickAction
import velrato.android.common.structure.presentation.base.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_help_settings.*

class HelpSettingsActivity : BaseActivity() {

    @Inject
    lateinit var presenter: HelpSettingsPresenter

    companion object  {
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_settings)

        val activityComponent = ComponentProvider.get(this) as ActivityComponent
        // Fills the lateinit presenter that the click lambdas, onResume and onPause all read.
        activityComponent.inject(this)

        // Must precede supportActionBar access; otherwise supportActionBar is null and the title
        // is silently skipped.
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.help)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)

        ask_a_question_item.setOnClickAction {
            presenter.onAskQuestionClicked()
        }
        report_problem_item.setOnClickAction {
            presenter.onReportProblemClicked()
        }
        request_feature_item.setOnClickAction {
            presenter.onRequestFeatureClicked()
        }
        write_review_item.setOnClickAction {
            presenter.onWriteReviewClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.analyticsInteractor.trackScreen(Screen.SETTINGS_HELP)
    }

    override fun onPause() {
        super.onPause()
        // Lets the presenter's listener react each time the screen leaves the foreground.
        presenter.pauseListener.onPause()
    }
}
