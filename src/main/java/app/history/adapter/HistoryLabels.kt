package app.history.adapter

import java.text.SimpleDateFormat
import java.util.Locale

/** The month heading of a history row, e.g. "March 2024". */
fun labelFor(item: HistoryItem): String =
        SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(item.entry.date.toDate())
