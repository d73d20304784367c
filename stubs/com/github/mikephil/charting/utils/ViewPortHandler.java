/**
 * Stand-in for the MPAndroidChart library (not served here): the drawing area of a chart. It only
 * exists here as the type handed to value formatters.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
