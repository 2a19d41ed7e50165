// Stand-in for MPAndroidChart's PieChart (not served by Maven Central): draws each slice as a plain
// arc of the circle, in proportion to its value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getData() == null) return;
        float total = 0f;
        for (PieEntry e : getData().getDataSet().getValues()) total += e.getValue();
        // All slices share one stroke paint, so the real PieChart's slice colours, labels and
        // centre hole are not drawn.
        if (total <= 0f) return;
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        RectF oval = new RectF(paint.getStrokeWidth(), paint.getStrokeWidth(), size, size);
        float start = -90f;
        for (PieEntry e : getData().getDataSet().getValues()) {
            float sweep = e.getValue() / total * 360f;
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
