/** Stand-in for the MPAndroidChart library (not served here): one (x, y) point of a data set. */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    /** A point whose x position is the index xIndex and whose y is value. */
    public Entry(float value, int xIndex) {
        this(xIndex, value);
    }

    Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
