package app.data.api.error

import org.json.JSONObject

/**
 * The JSON a check-in QR code carries.
 */
class QrCodeJsonObject : JSONObject()
