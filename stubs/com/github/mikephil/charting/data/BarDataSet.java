/** Stand-in for the MPAndroidChart library (not served here): bars drawn in one colour. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int color = Color.GRAY;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
