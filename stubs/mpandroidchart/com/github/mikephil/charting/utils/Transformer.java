// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): maps data values to pixels inside
// the content rectangle (for horizontal bar charts x runs down and y runs right).
package com.github.mikephil.charting.utils;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private final boolean mHorizontal;

    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this(viewPortHandler, false);
    }

    public Transformer(ViewPortHandler viewPortHandler, boolean horizontal) {
        mViewPortHandler = viewPortHandler;
        mHorizontal = horizontal;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // A zero range counts as 1 here, whereas the library then uses a scale of 0.
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Converts x,y pairs in place from values to pixels. */
    public void pointValuesToPixel(float[] pts) {
        // Only the content rectangle is used, with no zoom or pan matrix as in the library.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXMin) / mXRange;
            float fy = (pts[i + 1] - mYMin) / mYRange;
            if (mHorizontal) {
                pts[i] = mViewPortHandler.contentLeft() + fy * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentTop() + fx * mViewPortHandler.contentHeight();
            } else {
                pts[i] = mViewPortHandler.contentLeft() + fx * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentBottom() - fy * mViewPortHandler.contentHeight();
            }
        }
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = new float[] {x, y};
        pointValuesToPixel(pts);
        return new MPPointD(pts[0], pts[1]);
    }
}
