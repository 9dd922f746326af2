/*
 * Builds a PieDataSet from PieItem values and colors, one entry and one color per item in list
 * order. Slice labels and value text are hidden, and there is no selection shift.
 */
package app.chart.pie

import android.graphics.Color
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class PieDataSetFactory {

    companion object {

        fun createPieDataSet(items: List<PieItem>, sliceSpace: Float?): PieDataSet {
            val entries = items.map { PieEntry(it.value) }

            val colors = items.map { it.color }

            val pieDataSet = PieDataSet(entries, "")
            // A null sliceSpace leaves no gap between slices.
            pieDataSet.sliceSpace = sliceSpace ?: 0f
            pieDataSet.selectionShift = 0f
            pieDataSet.valueTextColor = Color.TRANSPARENT

            pieDataSet.colors = colors

            return pieDataSet
        }
    }
}
