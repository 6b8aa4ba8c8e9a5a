// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): bars that grow to the right; the
// chart's transformer turns x into the vertical position.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalBarChartRenderer extends BarChartRenderer {

    public HorizontalBarChartRenderer(BarDataProvider chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawShadow(Canvas c, RectF bar) {
        c.drawRect(mViewPortHandler.contentLeft(), bar.top, mViewPortHandler.contentRight(),
                bar.bottom, mShadowPaint);
    }

    @Override
    protected void drawValue(Canvas c, String text, RectF bar, boolean positive) {
        float offset = dp(4);
        float y = bar.centerY() + mValuePaint.getTextSize() / 3f;
        boolean outside = mChart.isDrawValueAboveBarEnabled();
        if (positive) {
            mValuePaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            c.drawText(text, outside ? bar.right + offset : bar.right - offset, y, mValuePaint);
        } else {
            mValuePaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            c.drawText(text, outside ? bar.left - offset : bar.left + offset, y, mValuePaint);
        }
    }
}
