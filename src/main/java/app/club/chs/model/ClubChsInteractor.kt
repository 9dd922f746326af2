/*
 * Groups the injected colour, tile repository and banner source that the presenter reads for a
 * custom club home screen.
 */
package app.club.chs.model

import app.model.color.ClubColor
import javax.inject.Inject

class ClubChsInteractor {

    @Inject
    lateinit var primaryColor: ClubColor

    @Inject
    lateinit var tileRepository: TileRepository

    @Inject
    lateinit var bannerInteractor: BannerInteractor

    var enabled = false
}
