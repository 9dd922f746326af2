/*
 * Holds two collaborators, the club colour and a BannerInteractor, each of which must be assigned
 * before it is read.
 */
package app.club.chs.model

import app.model.color.ClubColor
import javax.inject.Inject

/** What the club home shows without a custom home screen: the primary colour and the banners. */
class DefaultChsInteractor {

    @Inject
    lateinit var primaryColor: ClubColor

    @Inject
    lateinit var bannerInteractor: BannerInteractor
}
