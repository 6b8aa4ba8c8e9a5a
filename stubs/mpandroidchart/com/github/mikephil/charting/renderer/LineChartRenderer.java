// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): draws each line data set as a path
// (straight, stepped or curved), its fill and its circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator,
            ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        if (lineData == null) {
            return;
        }
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        int count = dataSet.getEntryCount();
        float phaseY = mAnimator.getPhaseY();
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * phaseY;
        }
        trans.pointValuesToPixel(pts);

        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        LineDataSet.Mode mode = dataSet.getMode();
        float intensity = dataSet.getCubicIntensity();
        for (int i = 1; i < count; i++) {
            float px = pts[i * 2 - 2];
            float py = pts[i * 2 - 1];
            float cx = pts[i * 2];
            float cy = pts[i * 2 + 1];
            if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int prev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, count - 1);
                float c1x = px + (cx - pts[prev * 2]) * intensity;
                float c1y = py + (cy - pts[prev * 2 + 1]) * intensity;
                float c2x = cx - (pts[next * 2] - px) * intensity;
                float c2y = cy - (pts[next * 2 + 1] - py) * intensity;
                line.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mx = (px + cx) / 2f;
                line.cubicTo(mx, py, mx, cy, cx, cy);
            } else if (mode == LineDataSet.Mode.STEPPED) {
                line.lineTo(cx, py);
                line.lineTo(cx, cy);
            } else {
                line.lineTo(cx, cy);
            }
        }

        if (dataSet.isDrawFilledEnabled()) {
            // In the library a set always has a fill formatter, a default one when none is set, so
            // this axis-minimum fallback is specific to the stub.
            float fillValue = dataSet.getFillFormatter() != null
                    ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart)
                    : mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
            float fillY = (float) trans.getPixelForValues(0f, fillValue).y;
            Path fill = new Path(line);
            fill.lineTo(pts[(count - 1) * 2], fillY);
            fill.lineTo(pts[0], fillY);
            fill.close();
            drawFill(c, fill, dataSet);
        }

        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dp(dataSet.getLineWidth()));
        mRenderPaint.setColor(dataSet.getColor());
        c.drawPath(line, mRenderPaint);

        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(dataSet.getCircleColor());
            float radius = dp(dataSet.getCircleRadius());
            for (int i = 0; i < count; i++) {
                // Circles are drawn solid, whereas the library by default also cuts a hole in each
                // circle.
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], radius, mRenderPaint);
            }
        }

        if (dataSet.isDrawValuesEnabled()) {
            mValuePaint.setTextSize(dp(dataSet.getValueTextSize()));
            for (int i = 0; i < count; i++) {
                // Labels sit a fixed 5 dp above the point, whereas the library offsets them by a
                // multiple of the circle radius.
                c.drawText(formatValue(dataSet.getEntryForIndex(i).getY()), pts[i * 2],
                        pts[i * 2 + 1] - dp(5), mValuePaint);
            }
        }
    }

    private void drawFill(Canvas c, Path fill, ILineDataSet dataSet) {
        Drawable drawable = dataSet.getFillDrawable();
        if (drawable != null) {
            RectF bounds = new RectF();
            fill.computeBounds(bounds, true);
            int save = c.save();
            c.clipPath(fill);
            // The drawable is stretched over the fill's own bounds, whereas the library sets it to
            // the whole content rectangle, so a gradient spans the chart area.
            drawable.setBounds((int) bounds.left, (int) bounds.top, (int) Math.ceil(bounds.right),
                    (int) Math.ceil(bounds.bottom));
            drawable.draw(c);
            c.restoreToCount(save);
        } else {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(dataSet.getFillColor());
            mRenderPaint.setAlpha(dataSet.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
            mRenderPaint.setAlpha(255);
        }
    }
}
