/*
 * Builds one bar as a vertical stack aligned to the bottom: the kcal label, a bar in the primary
 * color, and a date label. Zero width with weight 1 gives each bar an equal share of its row.
 */
package app.history.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.R
import app.history.model.period.KcalPeriodTotal
import platform.app.common.BaseApplication
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One bar of the kcal card: its height the period's kcal against the largest, with the kcal above
 * and the weekday (or the week's first day) below.
 */
class HistoryItemView(context: Context, val item: KcalPeriodTotal, max: Int, grouped: Boolean) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        addView(TextView(context).apply { text = item.kcal.toString(); textSize = 11f })
        val fullHeight = resources.getDimensionPixelSize(R.dimen.history_card_bar_height)
        addView(View(context).apply {
            setBackgroundColor(BaseApplication.getPrimaryColor(context))
            layoutParams = LayoutParams(resources.getDimensionPixelSize(R.dimen.history_card_bar_width),
                    if (max > 0) Math.round(fullHeight.toFloat() * item.kcal / max) else 0)
        })
        // Grouped bars label the week's first day with its day and short month; the others show
        // the short weekday.
        val format = if (grouped) "d MMM" else "EEE"
        addView(TextView(context).apply {
            text = SimpleDateFormat(format, Locale.getDefault()).format(item.startDate.toDate())
            textSize = 11f
        })
    }
}
