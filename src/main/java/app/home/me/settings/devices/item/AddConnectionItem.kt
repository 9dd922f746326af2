/*
 * Supplies the add-device row's icon, title and subtitle as resource ids, the same for every
 * instance.
 */
package app.home.me.settings.devices.item

import velrato.android.virtuagym.pro.sweatequityfit.R

/** The last row of the connections list: link a new device. */
class AddConnectionItem : ConnectionItem {
    override fun getImageResource(): Int = R.drawable.ic_add_white_24dp
    override fun getNameResource(): Int = R.string.me_add_connection
    override fun getDescriptionResource(): Int = R.string.me_add_connection_description
}
