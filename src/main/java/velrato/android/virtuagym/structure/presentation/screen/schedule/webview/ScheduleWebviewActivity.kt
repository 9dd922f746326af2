/*
 * Shows a schedule web page inside a single-fragment screen. The base class asks getFragment for
 * its content, which reads the schedule id and an optional start date from the launching intent.
 * It then builds a ScheduleWebFragment with header and footer on and a week path for that date.
 * onCreate injects the analytics tracker and sets the layout to fullscreen. onResume logs a screen
 * view on every return to the foreground, and finish plays a slide-out animation.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.webview

import android.os.Bundle
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.pro.sweatequityfit.R
import app.ui.base.SingleFragmentActivity
import app.measure.Timestamp
import app.feature.tracking.event.AnalyticsTracker as FirebaseAnalyticsInteractor
import app.feature.tracking.event.Screen
import velrato.android.virtuagym.structure.presentation.screen.schedule.fragment.ScheduleWebFragment
import app.di.ActivityComponent
import app.di.ComponentProvider
import velrato.android.common.structure.util.view.setupFullscreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_schedule.*

class ScheduleWebviewActivity : SingleFragmentActivity() {

    var scheduleId: String? = null
    var openOnDate: Timestamp = Timestamp.INVALID_TIMESTAMP
    @Inject
    lateinit var analyticsInteractor: FirebaseAnalyticsInteractor

    companion object {
        const val PARAM_SCHEDULE_ID: String = "extra_schedule_id"
        const val PARAM_OPEN_ON_DATE: String = "extra_schedule_open_on_date"
    }

    override fun setupToolbar() {
        isToolbarEnabled = true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_schedule
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this slide-right pair replaces the default exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getFragment(): Fragment {
        scheduleId = intent.getStringExtra(PARAM_SCHEDULE_ID)
        // A missing or null extra falls back to INVALID_TIMESTAMP; an extra of another type would
        // throw ClassCastException at this cast.
        openOnDate = intent.getSerializableExtra(PARAM_OPEN_ON_DATE) as Timestamp? ?: Timestamp.INVALID_TIMESTAMP
        return ScheduleWebFragment().apply {
            showHeader = true
            showFooter = true
            // The qualified this is needed because the fragment has its own scheduleId;
            // unqualified, the fragment's field would be assigned to itself.
            scheduleId = this@ScheduleWebviewActivity.scheduleId
            // The path is "/week/" plus yyyy-MM-dd in the default time zone; Locale.US keeps the
            // digits ASCII whatever the device locale.
            url = "/week/" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(openOnDate.getMillis()))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = ComponentProvider.get(this) as ActivityComponent
        // Must run before onResume, since analyticsInteractor is lateinit and reading it
        // uninjected throws.
        appComponent.inject(this)

        setNonGestureBarColor(R.color.white, screen_container)
        content.setupFullscreen()
    }

    override fun onResume() {
        super.onResume()

        analyticsInteractor.trackScreen(Screen.SCHEDULE_WEB)
    }
}
