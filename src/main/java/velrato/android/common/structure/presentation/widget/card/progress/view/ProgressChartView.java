/*
 * Holds a summary and a start time set from outside and draws them in onDraw. One pass finds the
 * value range and the earliest point; a second maps each point into the view, draws a dot and
 * joins it to the one before. Setting the summary or the line colour triggers a redraw.
 */
package velrato.android.common.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import velrato.android.common.structure.presentation.progress.chart.bodymetric.data.BodyMetricSummary;

/**
 * A line through a summary's points: time from the time frame's start until now across, the value
 * between the lowest and highest up.
 */
public class ProgressChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BodyMetricSummary summary;
    private long startMillis;

    public ProgressChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.DKGRAY);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSummary(BodyMetricSummary summary, long startMillis) {
        this.summary = summary;
        this.startMillis = startMillis;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (summary == null || summary.isEmpty()) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        long first = Long.MAX_VALUE;
        for (BodyMetricSummary.Point point : summary.points) {
            min = Math.min(min, point.value);
            max = Math.max(max, point.value);
            first = Math.min(first, point.millis);
        }
        // A start of zero or less falls back to the earliest point, so the line then begins at the
        // left edge.
        long start = Math.max(startMillis, 0L) > 0 ? startMillis : first;
        // At least 1 ms, so a start at or after now cannot divide by zero.
        long span = Math.max(1L, System.currentTimeMillis() - start);
        // Flat data gets a range of 1, so every point sits on the bottom edge instead of dividing
        // by zero.
        float range = max - min == 0 ? 1f : max - min;
        float previousX = -1;
        float previousY = -1;
        for (BodyMetricSummary.Point point : summary.points) {
            // Width 300, span 10 s and a point 5 s after start give x = 300 × 5 / 10 = 150.
            float x = getWidth() * (point.millis - start) / (float) span;
            // Height 200, min 60, max 80 and value 70 give y = 200 − 200 × 10 / 20 = 100, the
            // middle; higher values go up.
            float y = getHeight() - getHeight() * (point.value - min) / range;
            canvas.drawCircle(x, y, 6f, paint);
            if (previousX >= 0) {
                canvas.drawLine(previousX, previousY, x, y, paint);
            }
            previousX = x;
            previousY = y;
        }
    }
}
