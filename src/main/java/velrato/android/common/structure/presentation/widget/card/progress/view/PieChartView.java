/*
 * Holds a PieDataSet set from outside and draws it itself in onDraw; setDataSet triggers a redraw.
 * Slices start at twelve o'clock and run clockwise, each sweeping 360 times its value over the
 * total of all values.
 */
package velrato.android.common.structure.presentation.widget.card.progress.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieDataSet;

/**
 * Draws a pie data set: one slice per entry, as large as its share, in the set's colours.
 */
public class PieChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private PieDataSet dataSet;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSet(PieDataSet dataSet) {
        this.dataSet = dataSet;
        invalidate();
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataSet == null) {
            return;
        }
        float total = 0;
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            total += dataSet.getEntries().get(i).getValue();
        }
        // Nothing is drawn for a null set or a total of zero or less, which also keeps the sweep
        // from dividing by zero.
        if (total <= 0) {
            return;
        }
        // The pie fills a square of the smaller side, anchored top left.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(0, 0, size, size);
        float start = -90f;
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            float sweep = 360f * dataSet.getEntries().get(i).getValue() / total;
            paint.setColor(dataSet.getColors().get(i));
            // The slice space is taken off each slice's end, but start still moves by the full
            // sweep, leaving a gap: values 1 and 3 give sweeps of 90 and 270 degrees, so with a
            // space of 2 the first slice draws 88 degrees from -90 and the second starts at 0.
            canvas.drawArc(bounds, start, sweep - dataSet.getSliceSpace(), true, paint);
            start += sweep;
        }
    }
}
