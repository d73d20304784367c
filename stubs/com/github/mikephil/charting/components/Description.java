/** Stand-in for the MPAndroidChart library (not served here): the description text of a chart (not drawn here). */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
