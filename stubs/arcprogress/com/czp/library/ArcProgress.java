// Stand-in for ArcProgress (com.czp.library): a progress bar drawn as a 270-degree arc, the done part
// over a lighter track.
package com.czp.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArcProgress extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private int mMax = 100;
    private int mProgress;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs goes only to View, so stroke width, colours and arc angle stay fixed whatever the
     * layout sets, unlike the library's view, which reads its own XML attributes.
     */
    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.rgb(0xFF, 0x2A, 0x4D));
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = Math.max(0, max);
        mProgress = Math.min(mProgress, mMax);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = mTrackPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        if (mMax > 0 && mProgress > 0) {
            canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE * mProgress / mMax, false, mProgressPaint);
        }
    }
}
