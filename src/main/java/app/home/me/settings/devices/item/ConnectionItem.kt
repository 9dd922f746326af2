/*
 * Each row gives Android resource ids, not text, for its icon, name and subtitle.
 */
package app.home.me.settings.devices.item

/** A row of the Me page's connections list: icon, name and subtitle. */
interface ConnectionItem {
    fun getImageResource(): Int
    fun getNameResource(): Int
    fun getDescriptionResource(): Int
}
