/*
 * Looks up the icon and the name by the device's source through NeoHealthResources. The subtitle
 * is the same connected text for every device. JvmField exposes device to Java as a plain field.
 */
package app.home.me.settings.devices.item.device

import activity.health.resource.NeoHealthResources
import app.device.model.NeoHealthDevice
import app.home.me.settings.devices.item.ConnectionItem
import velrato.android.virtuagym.pro.sweatequityfit.R

/** A linked device's row. */
class DeviceConnectionItem(@JvmField val device: NeoHealthDevice) : ConnectionItem {
    override fun getImageResource(): Int = NeoHealthResources.getIconResId(device.source)
    override fun getNameResource(): Int = NeoHealthResources.getNameResId(device.source)
    override fun getDescriptionResource(): Int = R.string.me_connection_connected
}
