/*
 * Maps each device to a row and appends the add row, so an empty device list still yields that one
 * row.
 */
package app.home.me.settings.devices.item

import app.device.model.NeoHealthDevice
import app.home.me.settings.devices.item.device.DeviceConnectionItem

/** The connections list's rows: one per linked device, then the row to add one. */
class DeviceLoader {
    fun load(devices: List<NeoHealthDevice>): List<ConnectionItem> =
            devices.map { DeviceConnectionItem(it) } + AddConnectionItem()
}
