/** Stand-in for the MPAndroidChart library (not served here): the x axis of a chart (not drawn here). */
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
