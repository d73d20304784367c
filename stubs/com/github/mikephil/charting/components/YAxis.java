/** Stand-in for the MPAndroidChart library (not served here): a y axis of a chart (not drawn here). */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
