package velrato.android.common.structure.presentation.widget.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring drawn clockwise from the top, as far as the progress (0 to 100) goes.
 */
class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progress: Float = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        color = 0xFFE0E0E0.toInt()
    }
    private val bounds = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, -90f, 360f * progress.coerceIn(0f, 100f) / 100f, false, paint)
    }
}
