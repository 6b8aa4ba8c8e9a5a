// Stand-in for XToast (com.github.getActivity:XToast, package com.hjq.xtoast): lets the toast
// be dragged with a finger; on release it springs to the nearer left or right edge.
package com.hjq.xtoast.draggable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hjq.xtoast.XToast;

public class SpringDraggable {

    private XToast<?> mToast;
    private int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;

    /**
     * Only records the toast and the system touch slop and attaches no listener, so drags happen
     * only if a caller passes events to onInterceptTouchEvent and onTouchEvent; XToast's own
     * start, unlike this stub, sets the draggable as the decor view's touch listener.
     */
    public void start(XToast<?> toast) {
        mToast = toast;
        mTouchSlop = ViewConfiguration.get(toast.getDecorView().getContext()).getScaledTouchSlop();
    }

    /** True once a press has moved far enough to be a drag rather than a tap. */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop
                        || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return mDragging;
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                moveTo(mStartX + event.getRawX() - mDownRawX, mStartY + event.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    springToEdge();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent event) {
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        mDragging = false;
        View view = mToast.getDecorView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            // Moves are made from the view's place on the screen, measured from the top left.
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            windowParams.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
            windowParams.x = location[0];
            windowParams.y = location[1];
            mStartX = location[0];
            mStartY = location[1];
        } else {
            mStartX = view.getX();
            mStartY = view.getY();
        }
    }

    private void moveTo(float x, float y) {
        View view = mToast.getDecorView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
            windowParams.x = (int) x;
            windowParams.y = (int) y;
            WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.updateViewLayout(view, windowParams);
        } else {
            view.setX(x);
            view.setY(y);
        }
    }

    private void springToEdge() {
        View view = mToast.getDecorView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        boolean window = params instanceof WindowManager.LayoutParams;
        float x = window ? ((WindowManager.LayoutParams) params).x : view.getX();
        float y = window ? ((WindowManager.LayoutParams) params).y : view.getY();
        int areaWidth = window || !(view.getParent() instanceof View)
                ? view.getResources().getDisplayMetrics().widthPixels
                : ((View) view.getParent()).getWidth();
        float target = x + view.getWidth() / 2f < areaWidth / 2f ? 0 : areaWidth - view.getWidth();
        ValueAnimator animator = ValueAnimator.ofFloat(x, target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue(), y));
        animator.start();
    }
}
