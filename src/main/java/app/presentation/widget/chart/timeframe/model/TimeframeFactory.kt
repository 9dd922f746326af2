/*
 * Builds Timeframe values with texts from resourceRetriever. getStartTimestamp works in the
 * device's default time zone. createAllTime starts at 0, the Unix epoch, so it covers all time
 * from 1970 on.
 */
package app.presentation.widget.chart.timeframe.model

import android.content.res.Resources
import common.res.R
import java.util.Calendar

/**
 * Makes the periods a chart can show, with texts from resourceRetriever.
 */
class TimeframeFactory(val resourceRetriever: Resources) {

    /**
     * Now moved by amount of the Calendar field, e.g. (Calendar.MONTH, -1) is one month ago.
     */
    fun getStartTimestamp(field: Int, amount: Int): Long =
            Calendar.getInstance().apply { add(field, amount) }.timeInMillis

    fun createAllTime() = Timeframe(resourceRetriever.getString(R.string.all_time), 0L,
            resourceRetriever.getString(R.string.over_all_time))
}
