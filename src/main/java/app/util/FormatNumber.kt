package app.util

import app.ui.viewutils.formatNumberOrDisplayInt

/** Whole values without decimals, others with one ("3", "2.8"). */
fun formatNumber(value: Float): String = value.formatNumberOrDisplayInt()
