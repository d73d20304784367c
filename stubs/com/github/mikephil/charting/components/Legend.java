/** Stand-in for the MPAndroidChart library (not served here): the legend under a chart. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    private float textSize = 10f;
    private float xEntrySpace = 6f;

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** Space between two legend entries, in dp. */
    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }
}
