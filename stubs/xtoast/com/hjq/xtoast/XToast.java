// Stand-in for XToast (com.github.getActivity:XToast, package com.hjq.xtoast): a small view
// shown over the app. Made with an Activity it is laid over that activity's window (added to its decor
// view); made with the Application it is a floating window (an overlay window, which needs the
// SYSTEM_ALERT_WINDOW permission). It can hide itself after a duration and be dragged.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.xtoast.draggable.SpringDraggable;

public class XToast<X> {

    private final Context mContext;
    /** Null for a floating window. */
    private final Activity mActivity;
    private final RootLayout mDecorView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelRunnable = this::cancel;

    private View mContentView;
    private int mGravity = Gravity.CENTER;
    private int mDuration;
    private boolean mShowing;
    private OnLifecycle mLifecycle;

    public XToast(Activity activity) {
        mContext = activity;
        mActivity = activity;
        mDecorView = new RootLayout(activity);
    }

    public XToast(Application application) {
        mContext = application;
        mActivity = null;
        mDecorView = new RootLayout(application);
    }

    public XToast<X> setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, mDecorView, false);
        mDecorView.removeAllViews();
        mDecorView.addView(mContentView);
        return this;
    }

    /** Hides itself this many milliseconds after being shown; 0 keeps it until cancelled. */
    public XToast<X> setDuration(int duration) {
        mDuration = duration;
        if (mShowing) {
            scheduleCancel();
        }
        return this;
    }

    /** Where show() places it in the activity's window or on the screen. */
    public XToast<X> setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public XToast<X> setText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }

    public XToast<X> setOnClickListener(int viewId, OnClickListener<View> listener) {
        findViewById(viewId).setOnClickListener(view -> listener.onClick(this, view));
        return this;
    }

    public XToast<X> setOnToastLifecycle(OnLifecycle lifecycle) {
        mLifecycle = lifecycle;
        return this;
    }

    public XToast<X> setDraggable(SpringDraggable draggable) {
        mDecorView.mDraggable = draggable;
        draggable.start(this);
        return this;
    }

    public View getContentView() {
        return mContentView;
    }

    /** The view that holds the content and is added to the window. */
    public View getDecorView() {
        return mDecorView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) mDecorView.findViewById(id);
    }

    public boolean isShowing() {
        return mShowing;
    }

    public XToast<X> show() {
        if (mShowing) {
            return this;
        }
        if (mActivity != null) {
            addToActivity(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, mGravity));
        } else {
            WindowManager.LayoutParams params = newWindowParams();
            params.gravity = mGravity;
            windowManager().addView(mDecorView, params);
        }
        onShown();
        return this;
    }

    /**
     * Shows it next to the anchor view: vertical gravity TOP puts it above the anchor, BOTTOM (or none)
     * below it; horizontal gravity START / END lines it up with the anchor's start / end edge, none
     * centres it on the anchor. The offsets are then added.
     */
    public XToast<X> showAsDropDown(View anchor, int gravity, int xOff, int yOff) {
        if (mShowing) {
            return this;
        }
        mDecorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mDecorView.getMeasuredWidth();
        int height = mDecorView.getMeasuredHeight();
        int[] location = new int[2];
        if (mActivity != null) {
            anchor.getLocationInWindow(location);
        } else {
            anchor.getLocationOnScreen(location);
        }
        int absolute = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection());
        int x;
        switch (absolute & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = location[0];
                break;
            case Gravity.RIGHT:
                x = location[0] + anchor.getWidth() - width;
                break;
            default:
                x = location[0] + (anchor.getWidth() - width) / 2;
                break;
        }
        int y;
        switch (absolute & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = location[1] - height;
                break;
            case Gravity.CENTER_VERTICAL:
                y = location[1] + (anchor.getHeight() - height) / 2;
                break;
            default:
                y = location[1] + anchor.getHeight();
                break;
        }
        x += xOff;
        y += yOff;
        if (mActivity != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = x;
            params.topMargin = y;
            addToActivity(params);
        } else {
            WindowManager.LayoutParams params = newWindowParams();
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = x;
            params.y = y;
            windowManager().addView(mDecorView, params);
        }
        onShown();
        return this;
    }

    public void cancel() {
        if (!mShowing) {
            return;
        }
        mHandler.removeCallbacks(mCancelRunnable);
        if (mActivity != null) {
            ViewParent parent = mDecorView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mDecorView);
            }
        } else {
            windowManager().removeView(mDecorView);
        }
        mShowing = false;
        if (mLifecycle != null) {
            mLifecycle.onDismiss(this);
        }
    }

    /** Hides it for good: it no longer reports to its lifecycle listener and cannot be dragged. */
    public void recycle() {
        cancel();
        mLifecycle = null;
        mDecorView.mDraggable = null;
    }

    private void addToActivity(FrameLayout.LayoutParams params) {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mDecorView, params);
    }

    private WindowManager windowManager() {
        return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams newWindowParams() {
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
    }

    private void onShown() {
        mShowing = true;
        if (mLifecycle != null) {
            mLifecycle.onShow(this);
        }
        scheduleCancel();
    }

    private void scheduleCancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (mDuration > 0) {
            mHandler.postDelayed(mCancelRunnable, mDuration);
        }
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    public interface OnLifecycle {
        default void onShow(XToast<?> toast) {}

        default void onDismiss(XToast<?> toast) {}
    }

    /** Holds the content; hands touches to the draggable, which takes them over once they become a drag. */
    private static final class RootLayout extends FrameLayout {

        SpringDraggable mDraggable;

        RootLayout(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return mDraggable != null && mDraggable.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mDraggable != null) {
                return mDraggable.onTouchEvent(event);
            }
            return super.onTouchEvent(event);
        }
    }
}
