// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): one bar (x position, y length).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
