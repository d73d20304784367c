/**
 * Stand-in for the MPAndroidChart library (not served here): pie slices, coloured in entry order
 * (the colours repeat when there are fewer colours than entries).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 12f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** Size of the slice value labels; 0 hides them. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
