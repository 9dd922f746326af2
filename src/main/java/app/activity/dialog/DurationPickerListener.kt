/*
 * Stores a picked duration and, unless it is zero, derives speed or distance for distance-based
 * activities, then refreshes the presenter and dismisses the dialog.
 */
package app.activity.dialog

import android.app.Dialog
import app.common.dialog.text.base.listener.DialogListener
import app.common.dialog.text.duration.DurationPickerDialog2
import app.measure.Distance
import app.measure.Speed

class DurationPickerListener(private val presenter: ActivityPresenter) : DialogListener {
    override fun onDialogCancel(dialog: Dialog?) {
        dialog?.cancel()
    }

    override fun onDialogConfirm(dialog: Dialog?) {
        val timeline = (dialog as DurationPickerDialog2).duration
        presenter.activityInfo.setTimeline(timeline)

        // A zero duration resets the activity to state 0 with zero distance and zero speed, in the
        // presenter's units.
        if (timeline.totalSeconds == 0) {
            presenter.activityInfo.setState(0)
            presenter.activityInfo.addMetrics(Distance(0f, presenter.distanceUnit))
            presenter.activityInfo.setSensor(Speed(0f, presenter.velocityUnit))
        } else {
            if (presenter.activityInfo.isDistanceBased) {
                // This reads timeline back from activityInfo after the setTimeline call above, so
                // that call must come first; e.g. a distance of 6 over 3600 s gives a speed of 6.
                if (presenter.activityInfo.metrics.value > 0f) {
                    val speed = Speed(presenter.activityInfo.metrics.value / (presenter.activityInfo.timeline.totalSeconds / 3600f), presenter.activityInfo.trackingMode.unit)
                    presenter.activityInfo.setSensor(speed)
                } else if (presenter.activityInfo.trackingMode.value > 0f) {
                    val distance = Distance(presenter.activityInfo.timeline.totalSeconds * 1f / 3600 * presenter.activityInfo.trackingMode.value, presenter.activityInfo.metrics.unit)
                    presenter.activityInfo.addMetrics(distance)
                }
            }

            presenter.activityInfo.setState(presenter.trackingState)
        }

        presenter.refresh()
        dialog.dismiss()
    }
}
