// Stand-in for the MPAndroidChart Legend, which no registry here serves.
package com.github.mikephil.charting.components;

/** When enabled, the chart lists each data set's label in its colour along the top. */
public class Legend extends ComponentBase {
}
