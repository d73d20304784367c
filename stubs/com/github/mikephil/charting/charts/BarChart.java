/**
 * Stand-in for the MPAndroidChart library (not served here): draws each entry as a plain bar at
 * its x position, with its value label above it, and a legend of the data set labels when the
 * legend is enabled. Axes are never drawn; their switches are only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends Chart<BarData> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BarData data = getData();
        if (data == null) {
            return;
        }
        Legend legend = getLegend();
        // No description text is drawn here, whereas MPAndroidChart draws an enabled description
        // in the chart's corner.
        float legendHeight = legend.isEnabled() ? dp(legend.getTextSize()) * 2 : 0f;
        float valueSize = dp(data.getValueTextSize());
        float bottom = getHeight() - legendHeight;
        float usable = bottom - valueSize * 2;

        float maxX = 0f;
        float maxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float slot = getWidth() / (maxX + 1f);
        float scale = maxY > 0f ? usable / maxY : 0f;

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(valueSize);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            BarDataSet set = data.getDataSets().get(i);
            for (BarEntry e : set.getEntries()) {
                float left = e.getX() * slot + slot * 0.1f;
                // Negative values get zero height here, unlike MPAndroidChart, which draws them
                // below a zero line.
                float top = bottom - Math.max(0f, e.getY()) * scale;
                paint.setColor(set.getColor());
                canvas.drawRect(left, top, left + slot * 0.8f, bottom, paint);
                if (valueSize > 0f) {
                    String label = data.getValueFormatter() != null
                            ? data.getValueFormatter().getFormattedValue(e.getY(), e, i, viewPortHandler)
                            : String.valueOf(e.getY());
                    paint.setColor(Color.BLACK);
                    canvas.drawText(label, left + slot * 0.4f, top - valueSize * 0.5f, paint);
                }
            }
        }

        if (legend.isEnabled()) {
            float size = dp(legend.getTextSize());
            float x = 0f;
            float baseline = getHeight() - size * 0.5f;
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(size);
            for (BarDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - size, x + size, baseline, paint);
                x += size * 1.5f;
                paint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, baseline, paint);
                x += paint.measureText(set.getLabel()) + dp(legend.getXEntrySpace());
            }
        }
    }
}
