/*
 * Stores a picked speed in the presenter's velocity unit and derives distance or duration from the
 * activity's other values, then refreshes the presenter and dismisses the dialog.
 */
package app.activity.dialog

import android.app.Dialog
import app.common.dialog.text.UnitPickerDialog
import app.common.dialog.text.base.listener.DialogListener
import app.format.Duration
import app.measure.Distance
import app.measure.Speed
import java.util.concurrent.TimeUnit

class VelocityPickerListener(private val presenter: ActivityPresenter) : DialogListener {
    override fun onDialogCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onDialogConfirm(dialog: Dialog?) {
        val value = (dialog as UnitPickerDialog).value
        presenter.activityInfo.setSensor(Speed(value, presenter.velocityUnit))

        // With a duration, distance is hours times trackingMode.value, e.g. 1800 s at 10 gives 5,
        // in the presenter's distance unit.
        if (presenter.activityInfo.timeline.totalSeconds > 0) {
            val distance = Distance(presenter.activityInfo.timeline.totalSeconds / 3600f * presenter.activityInfo.trackingMode.value, presenter.distanceUnit)
            presenter.activityInfo.addMetrics(distance)
        } else if (presenter.activityInfo.metrics.value > 0 && presenter.activityInfo.trackingMode.value > 0) {
            presenter.activityInfo.setTimeline(Duration((presenter.activityInfo.metrics.value / presenter.activityInfo.trackingMode.value * 3600).toInt().toLong(), TimeUnit.SECONDS))
            presenter.activityInfo.setState(presenter.trackingState)
        }

        presenter.refresh()
        dialog.dismiss()
    }
}
