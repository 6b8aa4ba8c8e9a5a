// Stand-in for AndroidPicker's WheelView (com.github.gzu-liyujiang.AndroidPicker:WheelView): a vertical
// wheel of items with the current one in the middle; dragging or flinging scrolls it and it settles
// on the nearest item, reporting the selection.
package com.github.gzuliyujiang.wheelview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEMS = 5;

    private List<?> mData = new ArrayList<>();
    private int mCurrentPosition;
    /** Scroll distance in pixels; item i is centred when it equals i * itemHeight. */
    private float mScrollY;
    private float mLastTouchY;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettleAnimator;
    private OnWheelChangedListener mListener;

    private final float mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Item height, text size and colours are fixed here and the layout's wheel attributes are
        // never read, unlike AndroidPicker's WheelView, which takes its look from XML attributes.
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
    }

    public void setData(List<?> data) {
        mData = data != null ? data : new ArrayList<>();
        setDefaultPosition(0);
    }

    public List<?> getData() {
        return mData;
    }

    public void setDefaultPosition(int position) {
        stopSettling();
        mCurrentPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollY = mCurrentPosition * mItemHeight;
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (mItemHeight * 3), widthMeasureSpec);
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float maxScroll() {
        return Math.max(0, mData.size() - 1) * mItemHeight;
    }

    private void stopSettling() {
        if (mSettleAnimator != null) {
            mSettleAnimator.cancel();
            mSettleAnimator = null;
        }
    }

    private void notifyState(int state) {
        if (mListener != null) {
            mListener.onWheelScrollStateChanged(this, state);
        }
    }

    private void scrollTo(float y) {
        float clamped = Math.max(0, Math.min(maxScroll(), y));
        if (clamped != mScrollY) {
            mScrollY = clamped;
            if (mListener != null) {
                mListener.onWheelScrolled(this, (int) mScrollY);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                mLastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(mScrollY + mLastTouchY - event.getY());
                mLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                boolean tap = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) < 50 && event.getEventTime() - event.getDownTime() < 300;
                float target;
                if (tap) {
                    // A tap on an item above or below the middle moves that item to the middle.
                    target = mScrollY + (event.getY() - getHeight() / 2f);
                } else {
                    target = mScrollY - velocity * 0.25f;
                }
                settleTo(Math.round(Math.max(0, Math.min(maxScroll(), target)) / mItemHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settleTo(int position) {
        notifyState(SCROLL_STATE_SCROLLING);
        mSettleAnimator = ValueAnimator.ofFloat(mScrollY, position * mItemHeight);
        mSettleAnimator.setDuration(250);
        mSettleAnimator.addUpdateListener(a -> scrollTo((float) a.getAnimatedValue()));
        mSettleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mCancelled) {
                    return;
                }
                mSettleAnimator = null;
                mCurrentPosition = position;
                notifyState(SCROLL_STATE_IDLE);
                if (mListener != null) {
                    mListener.onWheelSelected(WheelView.this, position);
                }
            }
        });
        mSettleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float textOffset = mPaint.getTextSize() / 3f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
            mPaint.setColor(distance < 0.5f / VISIBLE_ITEMS * 2 ? Color.BLACK : Color.GRAY);
            mPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            Object item = mData.get(i);
            canvas.drawText(item != null ? item.toString() : "", getWidth() / 2f, y + textOffset, mPaint);
        }
    }
}
