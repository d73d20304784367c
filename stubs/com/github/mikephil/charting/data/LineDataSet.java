/** Stand-in for the MPAndroidChart library (not served here): points joined by a line. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Only stores the join mode (linear by default), fill colour (dark gray by default) and fill flag;
 * the two highlight indicator settings are kept but never read.
 */
public class LineDataSet extends DataSet<Entry> {

    /** How the points are joined. */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private int fillColor = Color.DKGRAY;
    private boolean drawFilled;
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawVerticalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void addEntry(Entry entry) {
        entries.add(entry);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        this.drawVerticalHighlightIndicator = enabled;
    }
}
