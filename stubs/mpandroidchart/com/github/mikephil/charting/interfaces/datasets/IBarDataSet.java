// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): a data set drawn as bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
