package app.scanner.neohealth

import app.database.bodymetrics.SyveVioRepository
import app.di.ActivityComponent
import app.measure.Timestamp
import devices.neohealth.NeoHealthMeasurement
import devices.neohealth.NeoHealthQrCodeMapper
import velrato.android.common.structure.domain.model.syvevio.SyveVio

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
            val weight = SyveVio(0, "weight", measurement.weightKg, "kg", Timestamp.now(), false, userId)
            SyveVioRepository(component.appComponent.database()).insert(weight).toBlocking().value()
        }
    }
}
