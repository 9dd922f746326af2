/*
 * Supplies a QR code mapper and, on each store() call, a new MeasurementStore bound to the
 * activity component. save turns a scale measurement into a weight body metric for the active user
 * and waits on the repository insert through toBlocking().value().
 */
package app.scanner.neohealth

import app.database.bodymetrics.BodyMetricRepository
import app.di.ActivityComponent
import app.measure.Timestamp
import devices.neohealth.NeoHealthMeasurement
import devices.neohealth.NeoHealthQrCodeMapper
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric

/**
 * What NeoHealthScaleQrHandler uses: the scale's QR decoder and the store of its measurements.
 */
class ScaleQrDependencies(private val component: ActivityComponent) {
    val neoHealthOnxyQrCodeMapper = NeoHealthQrCodeMapper()

    fun store() = MeasurementStore(component)

    /** Saves a scale measurement as the active user's weight (kg), measured by a device. */
    class MeasurementStore(private val component: ActivityComponent) {
        fun save(measurement: NeoHealthMeasurement) {
            val userId = component.userDetails().activeUserId.toLong()
            // Timestamp.now() is read when save runs, so the stored time is when save ran. The 0
            // and false arguments are passed as given.
            val weight = BodyMetric(0, "weight", measurement.weightKg, "kg", Timestamp.now(), false, userId)
            // A new repository is built over the app component's database on every save.
            BodyMetricRepository(component.appComponent.database()).insert(weight).toBlocking().value()
        }
    }
}
