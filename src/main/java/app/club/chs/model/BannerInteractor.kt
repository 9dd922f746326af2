/*
 * Reads the primary club's banners from the local banner table and turns each row into a ChsText.
 * Its link is the web link, or the app link when the web link is null.
 */
package app.club.chs.model

import app.database.banner.BannerTable
import app.di.AppComponent
import app.ui.viewutils.getAppComponent
import app.ui.list.ListItem
import platform.app.common.BaseApplication
import rx.Single

/** The primary club's banners that are not deleted, as texts that open their link. */
class BannerInteractor {

    /**
     * fromCallable defers the query until subscription and runs it on the subscribing thread.
     */
    fun retrieveBanners(): Single<List<ListItem>> = Single.fromCallable {
        val banners = ArrayList<ListItem>()
        // A row counts as live when its deleted column is null or '0'.
        val cursor = (getAppComponent() as AppComponent).database().rawQuery(
                "SELECT * FROM " + BannerTable.tableName + " WHERE " + BannerTable.clubIdColumn + " = ? AND (" +
                        BannerTable.deletedColumn + " IS NULL OR " + BannerTable.deletedColumn + " = '0')",
                arrayOf(BaseApplication.prefs.getPrimaryClubId().toString()))
        // use closes the cursor even if reading a column throws.
        cursor.use {
            while (it.moveToNext()) {
                banners.add(ChsText(
                        text = it.getString(it.getColumnIndexOrThrow(BannerTable.titleColumn)),
                        link = it.getString(it.getColumnIndexOrThrow(BannerTable.linkColumn))
                                ?: it.getString(it.getColumnIndexOrThrow(BannerTable.appLinkColumn))))
            }
        }
        banners
    }
}
