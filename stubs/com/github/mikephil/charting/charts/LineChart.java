/**
 * Stand-in for the MPAndroidChart library (not served here): draws each data set as a line
 * through its points (straight or smoothed, as the set's mode says), filled below when the set
 * asks for it, in the set's fill colour. animateX reveals the lines from left to right.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final Path path = new Path();
    /** Share of the width shown, from 0 to 1, while animateX runs. */
    private float phaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        float pad = dp(8f);
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > 0f ? maxY : 1f;

        canvas.save();
        canvas.clipRect(0f, 0f, getWidth() * phaseX, getHeight());
        paint.setStrokeWidth(dp(2f));
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            path.reset();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                float x = pad + (entries.get(i).getX() - minX) / spanX * width;
                // Negative values sit on the bottom edge; unlike the library's defaults, no
                // circles or value labels are drawn at the points.
                float y = pad + height - Math.max(0f, entries.get(i).getY()) / spanY * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + x) / 2f;
                    // Both control points sit at the horizontal midpoint, unlike MPAndroidChart's
                    // cubic-intensity curve, so smoothed shapes differ.
                    path.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                float firstX = pad + (entries.get(0).getX() - minX) / spanX * width;
                fill.lineTo(prevX, pad + height);
                fill.lineTo(firstX, pad + height);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            // The line is stroked in the fill colour, where MPAndroidChart strokes it in the set's
            // own colour.
            paint.setColor(set.getFillColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }
}
