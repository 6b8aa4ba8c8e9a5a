// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): the legend (a colour square and
// the label of each data set) drawn below the chart when enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
