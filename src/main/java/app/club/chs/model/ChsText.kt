/*
 * List item that carries text blocks for the club home screen list. Null text, caption and footer
 * become empty strings, while subtitle and link keep null. Its border colour comes from stored
 * preferences only when the custom home screen feature is on, and is white otherwise.
 */
package app.club.chs.model

import android.graphics.Color
import app.club.features.ClubFeatures
import platform.app.common.BaseApplication as AppBase
import app.extensions.parseColor
import app.ui.list.ListItem

class ChsText(
        text: String? = null,
        caption: String? = null,
        subtitle: String? = null,
        footer: String? = null,
        link: String? = null,
        val bold: Boolean = false,
        val textAlignment: TextAlignment = TextAlignment.CENTER,
        val maxLines: Int = 0
) : ListItem {

    private val clubFeatures = ClubFeatures()

    val text = text ?: ""
    val caption = caption ?: ""
    val footer = footer ?: ""
    val subtitle = subtitle
    val link = link

    var visible = true
    var clickable = true

    /**
     * The getter runs again on every read, so a preference change shows up the next time it is
     * read. A missing preference gives just "#", and 0 is passed as the second argument.
     */
    val borderColor: Int
        get() = if (clubFeatures.isCustomHomeScreenEnabled()) {
            parseColor("#" + AppBase.prefs.getString("primary_club.homescreen_tile_border_color", ""), 0)
        } else {
            Color.WHITE
        }

    /**
     * This is one below the value ChsTile returns.
     */
    override fun getSortOrder(): Int {
        return Integer.MAX_VALUE - 1
    }

    override fun getItemId(): Long {
        return 0L
    }

    enum class TextAlignment(val alignment: String) {
        LEFT("left"),
        RIGHT("right"),
        CENTER("center")
    }
}
