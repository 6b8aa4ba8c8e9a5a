/*
 * Draws a vertical list of strings as a picker: three rows are visible, and the middle row is
 * framed by a box. A drag shifts offSet directly. On release, a fast swipe starts a fling that
 * ticks every 10 ms on a Timer, and the ticks are passed to flingHandler. The fling's speed and
 * remaining distance come from exponential decay formulas. When the fling slows below the minimum
 * fling velocity, or the release was slow, guiwei picks the nearest item, reports it to the
 * listener, and runs updateHandler ticks that slide offSet onto that row. offSet is shared by
 * touch, both handlers and onDraw, which also clamps it.
 */
package cn.ixvoro.ixvaren.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyScrollView extends View {

    Paint paint;
    Paint zPaint;
    public static final String TAG = "MyScrollView";
    public static final float SPEED = 5.0F;
    int textSize = 50;
    int interval = 30;
    int currentItem;
    int height;
    int width;
    int lineSize = 30;
    float move, now;
    float centerY;
    /**
     * Vertical shift of the whole list in pixels. Item i's baseline is drawn at offSet + (interval
     * + textSize) * (i + 1), which is 80 * (i + 1) with the defaults.
     */
    float offSet = 0;
    float linePad = 30;
    /**
     * Pixels still to move during the snap; the sign gives the direction.
     */
    int surplus;
    int yVelocity;
    int duration;
    double distance;
    double minFLingDistance;

    List<String> dataList;

    private SelectItemListener selectItemListener;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
    /**
     * Full list height, interval * (n + 1) + textSize * n. For 5 items with the defaults this is
     * 430.
     */
    int sumHeight;

    private Timer timer;
    private MyTimerTask mTask;
    private MyTimerTask flingmTask;
    private Timer flingtimer;

    private VelocityTracker mVelocityTracker;

    /**
     * The Timer thread only posts a message, so offSet changes and invalidate happen on the thread
     * that built the view. Each tick moves 5 px toward the target (surplus / |surplus| is ±1), and
     * the task is cancelled once fewer than 5 px remain.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(surplus) < 5) {
                surplus = 0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                }
            } else if (surplus != 0) {
                offSet = offSet + 5 * (surplus / Math.abs(surplus));
                surplus = surplus - 5 * (surplus
                        / Math.abs(surplus));
                invalidate();
            }

        }
    };
    /**
     * Each 10 ms tick adds velocity * 0.01 s to offSet. The next velocity is taken from the
     * remaining distance as it stood before this tick's subtraction, keeping the sign of the
     * current velocity. Once the speed drops below the minimum fling velocity, guiwei snaps to a
     * row.
     */
    Handler flingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(yVelocity) < mMinimumFlingVelocity) {
                yVelocity = 0;
                if (flingmTask != null) {
                    flingmTask.cancel();
                    flingmTask = null;
                }
                guiwei();
            } else if (yVelocity != 0) {
                offSet = (float) (offSet + yVelocity * 0.01);
                double nextDistance = distance - Math.abs(yVelocity) * 0.01;
                yVelocity = getVelocityByDistance(distance) * yVelocity / Math.abs(yVelocity);
                distance = nextDistance;
                invalidate();
            }

        }
    };

    public MyScrollView(Context context) {
        super(context);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }


    public void init() {
        paint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);

        zPaint = new Paint();
        zPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zPaint.setStyle(Paint.Style.FILL);
        zPaint.setTextAlign(Paint.Align.CENTER);
        zPaint.setColor(Color.BLUE);
        zPaint.setTextSize(textSize);
        dataList=new ArrayList<>();
        // With the default empty list this is just interval; setDataList recomputes it.
        sumHeight = interval * (dataList.size() + 1) + textSize * dataList.size();
        centerY = (float) ((float) interval + textSize * 1.5);

        // The two Timers keep the snap and fling tasks apart, so cancelling one does not stop the
        // other.
        timer = new Timer();
        flingtimer = new Timer();

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFLingDistance = getSplineFlingDistance(mMinimumFlingVelocity);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        // Shows three rows across the view's width; with the defaults the clip is 255 px high.
        canvas.clipRect(0, 0, width, (int) (interval * 3.5 + textSize * 3 / 1));

        // Clamping here also writes back into offSet, so drags and flings are bounded only when a
        // frame is drawn. The lowest value is -sumHeight + 2 * textSize + 3 * interval, which is
        // -240 for 5 items and puts the last item in the box. The highest is textSize + interval,
        // which is 80 and puts the first item there.
        if (offSet <= (sumHeight / -1 + textSize / 1 * 2 + interval / 1 * 3)) {
            offSet = (float) (sumHeight / -1 + textSize / 1 * 2 + interval / 1 * 3);
        }
        if (offSet > textSize / 1 + interval / 1) {
            offSet = textSize / 1 + interval / 1;
        }
        float y = offSet / 1;
        for (String text : dataList) {

            y += interval / 1;
            canvas.drawText(text, width / 2, y + textSize / 1, paint);
            y += textSize / 1;


        }


        // The box spans y 95 to 175 with the defaults, which holds the baseline 160 of whichever
        // item sits in the middle row.
        canvas.drawLine(linePad, (float) (interval / 1 * 1.5 + textSize / 1), width / 1 - linePad, (float) (interval / 1 * 1.5 + textSize / 1), zPaint);
        canvas.drawLine(linePad, (float) (interval / 1 * 2.5 + textSize / 1 * 2), width / 1 - linePad, (float) (interval / 1 * 2.5 + textSize / 1 * 2), zPaint);
        canvas.drawLine(linePad, (float) (interval / 1 * 1.5 + textSize / 1), linePad, (float) (interval / 1 * 2.5 + textSize / 1 * 2), zPaint);
        canvas.drawLine(width / 1 - linePad, (float) (interval / 1 * 1.5 + textSize / 1), width / 1 - linePad, (float) (interval / 1 * 2.5 + textSize / 1 * 2), zPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                now = event.getY();
                // The tracker is created or cleared on DOWN, before this event is added below, and
                // the UP branch reads it without a null check.
                initOrResetVelocityTracker();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                move = event.getY() - now;
                now = event.getY();
                offSet += move;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                final int initialVelocity =
                        (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityTracker.getYVelocity()) > mMinimumFlingVelocity) {
                    yVelocity = initialVelocity;
                    duration = getSplineFlingDuration(yVelocity);
                    distance = getSplineFlingDistance(yVelocity);
                    Log.v(TAG, "初速度：" + yVelocity + "移动距离：" + distance + "移动时间：" + duration);

                    if (flingmTask != null) {
                        flingmTask.cancel();
                        flingmTask = null;
                    }
                    flingmTask = new MyTimerTask(flingHandler);
                    flingtimer.schedule(flingmTask, 0, 10);
                } else {
                    guiwei();
                }
                invalidate();
                break;
            }
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
        // Returning true keeps the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void resetVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }

    private float mFlingFriction = ViewConfiguration.getScrollFriction();

    private static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private float mPhysicalCoeff;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fling formulas divide by this coefficient, so they depend on the view being attached
        // first.
        mPhysicalCoeff = getContext().getResources().getDisplayMetrics().density * 160.0f * 386.0878f
                * 0.84f;
        // A cancelled java.util.Timer cannot take new tasks, so fresh Timers are made each time
        // the view is attached.
        timer.cancel();
        timer = new Timer();
        flingtimer.cancel();
        flingtimer = new Timer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        flingtimer.cancel();
        // Dropping queued messages stops ticks that were already posted from moving offSet after
        // detach.
        updateHandler.removeCallbacksAndMessages(null);
        flingHandler.removeCallbacksAndMessages(null);
    }

    private int getSplineFlingDuration(int velocity) {

        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        // Duration in ms is exp(l / (DECELERATION_RATE - 1)) seconds, where l is the log of the
        // scaled speed.
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

    private static final float INFLEXION = 0.35f;

    private double getSplineDeceleration(float velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff));
    }

    private double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        // Distance grows as the scaled speed raised to DECELERATION_RATE / (DECELERATION_RATE -
        // 1), so doubling the velocity more than doubles the distance.
        return mFlingFriction * mPhysicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    public int getVelocityByDistance(double distance) {
        // Algebraic inverse of getSplineFlingDistance: it gives the speed whose fling would cover
        // this distance, always non-negative.
        return Math.abs((int) (mFlingFriction * mPhysicalCoeff * Math
                .exp(getSplineDecelerationByDistance(distance)) / INFLEXION));
    }

    private double getSplineDecelerationByDistance(double distance) {
        return (DECELERATION_RATE - 1.0) * Math.log(distance / (mFlingFriction * mPhysicalCoeff)) / DECELERATION_RATE;
    }

    //挨着哪个列表项
    public void guiwei() {
        // Works out the shift to the nearest multiple of the row pitch (80 with the defaults). For
        // offSet -100: 100 % 80 = 20, which is under 40, so surplus is +20 and offSet moves to
        // -80. For offSet 50: 50 % 80 = 50, which is 40 or more, so surplus is +30 and offSet
        // moves to 80.
        if (offSet < 0) {
            surplus = ((int) (-offSet)) % (textSize + interval);
            if (surplus >= (textSize + interval) / 2) {
                surplus = -(textSize + interval - surplus);
            }
        } else {
            surplus = ((int) (offSet)) % (textSize + interval);
            if (surplus < (textSize + interval) / 2) {
                surplus = -surplus;
            } else {
                surplus = textSize + interval - surplus;
            }
        }

        // The index comes from the target offSet: -80 gives -(-1) + 1 = 2, 0 gives 1, and 80 gives
        // 0.
        currentItem = (-(int) ((surplus + offSet) / (textSize + interval)) + 1);
        Log.v(TAG, "currentItem: " + currentItem);
        if (selectItemListener != null) {
            selectItemListener.selectItem(currentItem);
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // Any snap already running is cancelled above, so only one task moves offSet toward the
        // new target.
        mTask = new MyTimerTask(updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
    }

    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface SelectItemListener {
        void selectItem(int position);
    }

    public void setDataList(List<String> dataList){
        this.dataList=dataList;
        // sumHeight must follow the list size, because onDraw's lower clamp depends on it.
        sumHeight=interval * (dataList.size() + 1) + textSize * dataList.size();
        invalidate();
    }



}
