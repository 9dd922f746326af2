// Stand-in for the scale's QR measurement decoder (a device protocol, not in the tree). Plain rule so the
// code runs: the first two bytes are the weight in tenths of a kg (big-endian); fewer bytes throw.
package devices.neohealth

class NeoHealthQrCodeMapper {
    @JvmField val mMeasurementResponseDecoder = MeasurementResponseDecoder()

    class MeasurementResponseDecoder {
        fun decode(bytes: ByteArray): NeoHealthMeasurement {
            require(bytes.size >= 2) { "measurement too short" }
            val tenths = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
            return NeoHealthMeasurement(tenths / 10f)
        }
    }
}
