// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): a chart with an x axis and a left
// and right y axis: works out the axis ranges from the data, lays out the content area and draws
// grid, data, axis lines, labels, borders and legend (no zoom or drag).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;

    protected boolean mDrawGridBackground;
    protected boolean mDrawBorders;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mAutoScaleMinMaxEnabled;
    protected float mMinScaleX;
    protected float mMinScaleY;

    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected Paint mAxisPaint;
    protected Paint mLabelPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = createTransformer();
        mRightAxisTransformer = createTransformer();
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mMinScaleX = 1f;
        mMinScaleY = 1f;
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(dp(1f));
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStrokeWidth(dp(1f));
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    protected Transformer createTransformer() {
        return new Transformer(mViewPortHandler);
    }

    /** Whether x runs down the view and y to the right (horizontal bar charts). */
    protected boolean isHorizontal() {
        return false;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Like the scale, pinch-zoom and auto-scale setters below, this only stores a flag that
     * nothing in this stub reads, while the library uses these flags for its touch gestures and
     * zooming.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * When this is on, the library refits the y range to the visible x range on each draw, but
     * here the flag has no effect.
     */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMaxEnabled = enabled;
    }

    /**
     * The library hands these minima to its view-port handler to limit zooming out, while here
     * they are only clamped to at least 1 and stored.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        mMinScaleX = Math.max(1f, scaleX);
        mMinScaleY = Math.max(1f, scaleY);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        invalidate();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT),
                mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT),
                mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private boolean labelsShown(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(AxisBase axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (float v : axis.computeEntries()) {
            max = Math.max(max, mLabelPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    private float labelHeight(AxisBase axis) {
        mLabelPaint.setTextSize(dp(axis.getTextSize()));
        return mLabelPaint.getTextSize();
    }

    protected void calculateOffsets() {
        if (mCustomViewPortEnabled) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1],
                    mCustomOffsets[2], mCustomOffsets[3]);
            return;
        }
        float gap = dp(5f);
        // Each side starts at a fixed 10 dp margin, whereas the library's default minimum offset
        // is 15 dp.
        float left = dp(10f);
        float top = dp(10f);
        float right = dp(10f);
        float bottom = dp(10f);
        XAxis.XAxisPosition xPos = mXAxis.getPosition();
        boolean xBottom = xPos == XAxis.XAxisPosition.BOTTOM || xPos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = xPos == XAxis.XAxisPosition.TOP || xPos == XAxis.XAxisPosition.BOTH_SIDED;
        boolean leftOutside = labelsShown(mAxisLeft)
                && mAxisLeft.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        boolean rightOutside = labelsShown(mAxisRight)
                && mAxisRight.getPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        if (!isHorizontal()) {
            if (leftOutside) left += maxLabelWidth(mAxisLeft) + gap;
            if (rightOutside) right += maxLabelWidth(mAxisRight) + gap;
            if (labelsShown(mXAxis) && xBottom) bottom += labelHeight(mXAxis) + gap;
            if (labelsShown(mXAxis) && xTop) top += labelHeight(mXAxis) + gap;
        } else {
            if (labelsShown(mXAxis) && xBottom) left += maxLabelWidth(mXAxis) + gap;
            if (labelsShown(mXAxis) && xTop) right += maxLabelWidth(mXAxis) + gap;
            if (leftOutside) top += labelHeight(mAxisLeft) + gap;
            if (rightOutside) bottom += labelHeight(mAxisRight) + gap;
        }
        if (mLegend.isEnabled()) {
            bottom += mLegend.getTextSize() > 0 ? dp(mLegend.getTextSize()) + gap : 0f;
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    protected void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // Axis ranges and offsets are recomputed on every draw here, whereas the library
        // recomputes them when the data or the view size changes, or when auto-scaling.
        calcMinMax();
        calculateOffsets();
        prepareTransformers();

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        drawGridLines(canvas);

        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        canvas.restoreToCount(save);

        drawAxisLines(canvas);
        drawLabels(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        drawLegend(canvas);
    }

    /** Pixel position along the axis's own direction for a value. */
    private float pixelFor(AxisBase axis, float value) {
        if (axis == mXAxis) {
            MPPointD p = mLeftAxisTransformer.getPixelForValues(value, mAxisLeft.mAxisMinimum);
            return (float) (isHorizontal() ? p.y : p.x);
        }
        Transformer t = axis == mAxisLeft ? mLeftAxisTransformer : mRightAxisTransformer;
        MPPointD p = t.getPixelForValues(mXAxis.mAxisMinimum, value);
        return (float) (isHorizontal() ? p.x : p.y);
    }

    private boolean runsAcross(AxisBase axis) {
        // The x axis runs across the view unless the chart is horizontal; y axes the other way.
        return (axis == mXAxis) != isHorizontal();
    }

    protected void drawGridLines(Canvas canvas) {
        AxisBase[] axes = {mXAxis, mAxisLeft, mAxisRight};
        for (AxisBase axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
                continue;
            }
            mAxisPaint.setColor(axis.getGridColor());
            for (float v : axis.computeEntries()) {
                float p = pixelFor(axis, v);
                if (runsAcross(axis)) {
                    canvas.drawLine(p, mViewPortHandler.contentTop(), p,
                            mViewPortHandler.contentBottom(), mAxisPaint);
                } else {
                    canvas.drawLine(mViewPortHandler.contentLeft(), p,
                            mViewPortHandler.contentRight(), p, mAxisPaint);
                }
            }
        }
    }

    protected void drawAxisLines(Canvas canvas) {
        float l = mViewPortHandler.contentLeft();
        float t = mViewPortHandler.contentTop();
        float r = mViewPortHandler.contentRight();
        float b = mViewPortHandler.contentBottom();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean atStart = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
            boolean atEnd = pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
            if (!isHorizontal()) {
                if (atStart) canvas.drawLine(l, b, r, b, mAxisPaint);
                if (atEnd) canvas.drawLine(l, t, r, t, mAxisPaint);
            } else {
                if (atStart) canvas.drawLine(l, t, l, b, mAxisPaint);
                if (atEnd) canvas.drawLine(r, t, r, b, mAxisPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            if (!isHorizontal()) {
                canvas.drawLine(l, t, l, b, mAxisPaint);
            } else {
                canvas.drawLine(l, t, r, t, mAxisPaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisRight.getAxisLineColor());
            if (!isHorizontal()) {
                canvas.drawLine(r, t, r, b, mAxisPaint);
            } else {
                canvas.drawLine(l, b, r, b, mAxisPaint);
            }
        }
    }

    protected void drawLabels(Canvas canvas) {
        float gap = dp(5f);
        float l = mViewPortHandler.contentLeft();
        float t = mViewPortHandler.contentTop();
        float r = mViewPortHandler.contentRight();
        float b = mViewPortHandler.contentBottom();

        if (labelsShown(mXAxis)) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean inside = pos == XAxis.XAxisPosition.BOTTOM_INSIDE || pos == XAxis.XAxisPosition.TOP_INSIDE;
            boolean start = pos != XAxis.XAxisPosition.TOP && pos != XAxis.XAxisPosition.TOP_INSIDE;
            boolean end = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE
                    || pos == XAxis.XAxisPosition.BOTH_SIDED;
            mLabelPaint.setColor(mXAxis.getTextColor());
            mLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
            float h = mLabelPaint.getTextSize();
            for (float v : mXAxis.computeEntries()) {
                String text = mXAxis.getFormattedLabel(v);
                float p = pixelFor(mXAxis, v);
                if (!isHorizontal()) {
                    mLabelPaint.setTextAlign(Paint.Align.CENTER);
                    float x = p;
                    if (mXAxis.isAvoidFirstLastClipping()) {
                        float half = mLabelPaint.measureText(text) / 2f;
                        x = Math.max(half, Math.min(getWidth() - half, x));
                    }
                    if (start) canvas.drawText(text, x, inside ? b - gap : b + h + gap / 2f, mLabelPaint);
                    if (end) canvas.drawText(text, x, inside ? t + h : t - gap, mLabelPaint);
                } else {
                    float y = p + h / 3f;
                    if (start) {
                        mLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(text, inside ? l + gap : l - gap, y, mLabelPaint);
                    }
                    if (end) {
                        mLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        canvas.drawText(text, inside ? r - gap : r + gap, y, mLabelPaint);
                    }
                }
            }
        }

        YAxis[] yAxes = {mAxisLeft, mAxisRight};
        for (YAxis axis : yAxes) {
            if (!labelsShown(axis)) {
                continue;
            }
            boolean isLeft = axis == mAxisLeft;
            boolean inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            mLabelPaint.setColor(axis.getTextColor());
            mLabelPaint.setTextSize(dp(axis.getTextSize()));
            float h = mLabelPaint.getTextSize();
            for (float v : axis.computeEntries()) {
                String text = axis.getFormattedLabel(v);
                float p = pixelFor(axis, v);
                if (!isHorizontal()) {
                    float y = p + h / 3f;
                    if (isLeft) {
                        mLabelPaint.setTextAlign(inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        canvas.drawText(text, inside ? l + gap : l - gap, y, mLabelPaint);
                    } else {
                        mLabelPaint.setTextAlign(inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                        canvas.drawText(text, inside ? r - gap : r + gap, y, mLabelPaint);
                    }
                } else {
                    mLabelPaint.setTextAlign(Paint.Align.CENTER);
                    if (isLeft) {
                        canvas.drawText(text, p, inside ? t + h : t - gap, mLabelPaint);
                    } else {
                        canvas.drawText(text, p, inside ? b - gap : b + h + gap / 2f, mLabelPaint);
                    }
                }
            }
        }
    }

    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mLabelPaint.setColor(mLegend.getTextColor());
        mLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        float size = mLabelPaint.getTextSize();
        float x = dp(10f);
        float y = getHeight() - dp(5f);
        Paint square = new Paint();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            square.setColor(set.getColor());
            canvas.drawRect(x, y - size, x + size, y, square);
            x += size + dp(4f);
            String label = set.getLabel() != null ? set.getLabel() : "";
            canvas.drawText(label, x, y - size * 0.15f, mLabelPaint);
            x += mLabelPaint.measureText(label) + dp(10f);
        }
    }
}
