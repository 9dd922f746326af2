/*
 * Stores a distance picked in a unit picker on the presenter's activityInfo and derives speed or
 * duration from it, then refreshes the presenter and dismisses the dialog; cancel only cancels it.
 */
package app.activity.dialog

import android.app.Dialog
import app.common.dialog.text.UnitPickerDialog
import app.common.dialog.text.base.listener.DialogListener
import app.format.Duration
import app.measure.Distance
import app.measure.Speed
import java.util.concurrent.TimeUnit

class DistancePickerListener(private val presenter: ActivityPresenter) : DialogListener {
    override fun onDialogCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onDialogConfirm(dialog: Dialog?) {
        val value = (dialog as UnitPickerDialog).value
        val distance = Distance(value, presenter.distanceUnit)
        presenter.activityInfo.addMetrics(distance)

        // A stored duration takes priority: speed is distance over hours, e.g. a distance of 10
        // over 1800 s (0.5 h) gives a speed of 20, in trackingMode's unit.
        if (presenter.activityInfo.timeline.totalSeconds > 0) {
            val speed = Speed(distance.value / (presenter.activityInfo.timeline.totalSeconds / 3600f), presenter.activityInfo.trackingMode.unit)
            presenter.activityInfo.setSensor(speed)
        } else if (presenter.activityInfo.trackingMode.value > 0) {
            presenter.activityInfo.setTimeline(Duration(Math.round(distance.value / (presenter.activityInfo.trackingMode.value / 3600)).toLong(), TimeUnit.SECONDS))
            presenter.activityInfo.setState(presenter.trackingState)
        }

        presenter.refresh()
        dialog.dismiss()
    }
}
