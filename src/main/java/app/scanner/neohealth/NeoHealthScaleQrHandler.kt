/*
 * Decodes a scale measurement from QR text holding bracketed, comma-separated numbers and saves it
 * to the store. Any parse or decode exception is logged, and then nothing is saved.
 */
package app.scanner.neohealth

import app.plan.sync.Logger
import devices.neohealth.NeoHealthMeasurement

class NeoHealthScaleQrHandler(private val handler: ScaleQrDependencies) : (String) -> Unit {

    override fun invoke(content: String) {
        val holder = handler.neoHealthOnxyQrCodeMapper

        var result: NeoHealthMeasurement? = null

        try {
            // the QR code has the format: "[myByte1,myByte2,...]".
            val stringBytes = content.substring(1, content.length - 1)
                    .split(",")

            val bytes = ByteArray(stringBytes.size)

            stringBytes.indices.forEach {
                // Each number is parsed as an Int and then truncated to a byte, so 200 becomes
                // -56.
                bytes[it] = stringBytes[it].trim().toInt().toByte()
            }
            result = holder.mMeasurementResponseDecoder.decode(bytes)

        } catch (e: Exception) {
            Logger.error(e)
        }

        result?.let { handler.store().save(it) }

    }
}
