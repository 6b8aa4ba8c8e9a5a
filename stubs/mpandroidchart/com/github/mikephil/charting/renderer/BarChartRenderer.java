// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): draws each bar data set as
// rectangles from 0 to the entry's value, with optional shadows and value labels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    protected Paint mShadowPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (IBarDataSet set : barData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, barData.getBarWidth());
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, float barWidth) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Every bar of the set gets this one colour, whereas the library can cycle bars through
        // the set's colour list.
        mRenderPaint.setColor(dataSet.getColor());
        mValuePaint.setTextSize(dp(dataSet.getValueTextSize()));
        RectF bar = new RectF();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float half = barWidth / 2f;
            float[] pts = new float[] {e.getX() - half, e.getY() * phaseY, e.getX() + half, 0f};
            trans.pointValuesToPixel(pts);
            bar.set(Math.min(pts[0], pts[2]), Math.min(pts[1], pts[3]), Math.max(pts[0], pts[2]),
                    Math.max(pts[1], pts[3]));
            if (mChart.isDrawBarShadowEnabled()) {
                drawShadow(c, bar);
            }
            c.drawRect(bar, mRenderPaint);
            if (dataSet.isDrawValuesEnabled()) {
                // The text comes from formatValue, not from the set's value formatter as in the
                // library.
                drawValue(c, formatValue(e.getY()), bar, e.getY() >= 0);
            }
        }
    }

    /** Fills the bar's slot across the whole content height. */
    protected void drawShadow(Canvas c, RectF bar) {
        c.drawRect(bar.left, mViewPortHandler.contentTop(), bar.right,
                mViewPortHandler.contentBottom(), mShadowPaint);
    }

    protected void drawValue(Canvas c, String text, RectF bar, boolean positive) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        float offset = dp(4);
        float y;
        if (mChart.isDrawValueAboveBarEnabled()) {
            y = positive ? bar.top - offset : bar.bottom + mValuePaint.getTextSize();
        } else {
            y = positive ? bar.top + mValuePaint.getTextSize() : bar.bottom - offset;
        }
        c.drawText(text, bar.centerX(), y, mValuePaint);
    }
}
