/*
 * An AppCompat dialog keeps its own ordered lists of show, cancel and dismiss listeners, and a
 * Builder collects the layout, size, gravity, animation, dimming and listeners before the dialog
 * exists. The dialog registers itself as its only framework listener and passes each event on to
 * its lists; framework listeners set later are wrapped into the same lists. Each Builder setter
 * stores its value and, once create() has run, also applies it to the live dialog at once.
 * create() needs setContentView first, then builds the dialog through createDialog and copies
 * every stored setting onto it and its window. Dialog and Builder post to one main-thread handler,
 * each using itself as token, so each can drop only its own runnables.
 */
package com.dortaza.androidbasic.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.dortaza.androidbasic.R;
import com.dortaza.androidbasic.action.ActivityAction;
import com.dortaza.androidbasic.action.AnimAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog 基类. Built through {@link Builder}; every dialog of the app is a Builder subclass.
 * <p>
 * Written in Java: the listeners below are implemented by callers with both nullable and
 * non-null parameters, which only platform types allow. The dialog is a LifecycleOwner (through
 * ComponentDialog), so requests can be tied to it.
 */
public class BaseDialog extends AppCompatDialog implements ActivityAction,
        DialogInterface.OnShowListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    /**
     * One main-looper handler for all dialogs and builders; every post carries the poster as
     * token, so removeCallbacksAndMessages(token) drops only that object's runnables.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Run in insertion order by onShow, onCancel and onDismiss; these lists also hold the wrapped
     * framework listeners.
     */
    private final List<BaseDialog.OnShowListener> mShowListeners = new ArrayList<>();
    private final List<BaseDialog.OnCancelListener> mCancelListeners = new ArrayList<>();
    private final List<BaseDialog.OnDismissListener> mDismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        // Without a theme, the library's BaseDialogTheme is used.
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Goes through super because the overrides below would wrap this dialog into its own list
        // and never install it with the framework, so onShow, onCancel and onDismiss would never
        // be called; the list fields are already set here, as field initializers run before the
        // constructor body.
        super.setOnShowListener(this);
        super.setOnCancelListener(this);
        super.setOnDismissListener(this);
    }

    @Override
    public Context getMyContext() {
        return getContext();
    }

    /**
     * The activity the dialog's context belongs to, or null.
     */
    @Override
    public Activity getActivity() {
        // Dialog.getContext() can be a theme wrapper around the context passed in, so the activity
        // is found by unwrapping rather than by a cast.
        return findActivity(getContext());
    }

    @Override
    public void startActivity(Intent intent) {
        Context context = getContext();
        // Starting a page from a context with no activity behind it needs FLAG_ACTIVITY_NEW_TASK;
        // the flag is added to the caller's own intent object.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The content view set on the dialog.
     */
    public View getContentView() {
        // Window.ID_ANDROID_CONTENT names the frame the window puts the set view into, so what
        // comes back is that container, with the set view as its child.
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    public void setWidth(int width) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The changed attributes only take effect once they are handed back through setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    public void setHeight(int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    public void setWindowAnimations(@StyleRes int id) {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(id);
        }
    }

    public int getWindowAnimations() {
        Window window = getWindow();
        if (window == null) {
            // Without a window, -1 (ANIM_DEFAULT) is returned, the same value the Builder uses for
            // an animation not yet chosen.
            return AnimAction.ANIM_DEFAULT;
        }
        return window.getAttributes().windowAnimations;
    }

    /**
     * A value between 0 and 1; 0 turns dimming off.
     */
    public void setBackgroundDimAmount(float dimAmount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(dimAmount);
        }
    }

    public void setBackgroundDimEnabled(boolean enabled) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Only the flag is switched; the amount set through setBackgroundDimAmount stays on the
        // window either way.
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void addOnShowListener(@Nullable BaseDialog.OnShowListener listener) {
        // Null is ignored; the same listener added twice is kept twice and runs twice.
        if (listener != null) {
            mShowListeners.add(listener);
        }
    }

    public void addOnCancelListener(@Nullable BaseDialog.OnCancelListener listener) {
        if (listener != null) {
            mCancelListeners.add(listener);
        }
    }

    public void addOnDismissListener(@Nullable BaseDialog.OnDismissListener listener) {
        if (listener != null) {
            mDismissListeners.add(listener);
        }
    }

    public void removeOnShowListener(@Nullable BaseDialog.OnShowListener listener) {
        // Removes one matching entry; a framework listener given to setOnShowListener sits inside
        // a private wrapper, so it cannot be removed through here.
        mShowListeners.remove(listener);
    }

    public void removeOnCancelListener(@Nullable BaseDialog.OnCancelListener listener) {
        mCancelListeners.remove(listener);
    }

    public void removeOnDismissListener(@Nullable BaseDialog.OnDismissListener listener) {
        mDismissListeners.remove(listener);
    }

    /**
     * Framework show listeners are kept in the same list as the dialog's own.
     */
    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // Null is ignored and nothing is cleared; each call adds one more wrapper, so two
        // framework listeners set one after the other both run.
        if (listener == null) {
            return;
        }
        addOnShowListener(new ShowListenerWrapper(listener));
    }

    @Override
    public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        if (listener == null) {
            return;
        }
        addOnCancelListener(new CancelListenerWrapper(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            return;
        }
        addOnDismissListener(new DismissListenerWrapper(listener));
    }

    public void setOnKeyListener(@Nullable BaseDialog.OnKeyListener listener) {
        // Unlike the other listeners, the key listener is a single slot: null clears it and a new
        // one replaces the old.
        super.setOnKeyListener(listener == null ? null : new KeyListenerWrapper(listener));
    }

    /**
     * Listeners run in the order they were added; a copy is walked so a listener may remove itself.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        for (BaseDialog.OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        for (BaseDialog.OnCancelListener listener : new ArrayList<>(mCancelListeners)) {
            listener.onCancel(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Anything the dialog still has queued is dropped once it is gone.
        removeCallbacks();
        // Runs after this dialog's own queued runnables were dropped, so a listener that posts
        // through the dialog here keeps what it posts.
        for (BaseDialog.OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Math.max turns a negative delay into 0, and the run time is on the uptime clock that
        // postAtTime expects; a 300 ms delay at uptime 10000 runs at about 10300.
        return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }

    @Nullable
    static Activity findActivity(Context context) {
        // Walks the wrapper chain, for example a ContextThemeWrapper down to its activity; an
        // application context unwraps to a base that is no wrapper, which gives null, and a null
        // context also gives null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 显示监听器
     */
    public interface OnShowListener {
        /**
         * Gets the BaseDialog itself, so implementations need no cast.
         */
        void onShow(BaseDialog dialog);
    }

    /**
     * 取消监听器
     */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * 销毁监听器
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * 按键监听器
     */
    public interface OnKeyListener {
        /**
         * Gets the event without a separate key code; the code is still available through
         * event.getKeyCode().
         */
        boolean onKey(BaseDialog dialog, KeyEvent event);
    }

    private static final class ShowListenerWrapper implements BaseDialog.OnShowListener {
        private final DialogInterface.OnShowListener mListener;

        ShowListenerWrapper(DialogInterface.OnShowListener listener) {
            mListener = listener;
        }

        @Override
        public void onShow(BaseDialog dialog) {
            // The BaseDialog is passed on as the DialogInterface the framework listener expects.
            mListener.onShow(dialog);
        }
    }

    private static final class CancelListenerWrapper implements BaseDialog.OnCancelListener {
        private final DialogInterface.OnCancelListener mListener;

        CancelListenerWrapper(DialogInterface.OnCancelListener listener) {
            mListener = listener;
        }

        @Override
        public void onCancel(BaseDialog dialog) {
            mListener.onCancel(dialog);
        }
    }

    private static final class DismissListenerWrapper implements BaseDialog.OnDismissListener {
        private final DialogInterface.OnDismissListener mListener;

        DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
            mListener = listener;
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            mListener.onDismiss(dialog);
        }
    }

    private static final class KeyListenerWrapper implements DialogInterface.OnKeyListener {
        private final BaseDialog.OnKeyListener mListener;

        KeyListenerWrapper(BaseDialog.OnKeyListener listener) {
            mListener = listener;
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only events of a BaseDialog are passed on.
            if (!(dialog instanceof BaseDialog)) {
                // Returning false leaves the key to the dialog's default handling.
                return false;
            }
            // The listener's result decides whether the key counts as handled and the dialog's
            // default handling is skipped.
            return mListener.onKey((BaseDialog) dialog, event);
        }
    }

    /**
     * Dialog 构建器. B is the subclass itself, so setters chain with the subclass's own methods.
     * <p>
     * Clicks on views registered through setOnClickListener go to {@link #onClick(View)}, which
     * passes them on to {@link #onNoDoubleClick(View)} unless they come within
     * {@link #MIN_CLICK_DELAY_TIME} ms of the last one passed on.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ActivityAction, AnimAction, View.OnClickListener {

        /** Shortest interval between two clicks that are both passed on. */
        public static final long MIN_CLICK_DELAY_TIME = 1000L;

        /**
         * Both fixed in the constructor; mActivity is null when the context has no activity behind
         * it, which makes startActivity add NEW_TASK and makes show and dismiss skip the finishing
         * check.
         */
        private final Context mContext;
        @Nullable
        private final Activity mActivity;

        /**
         * Null until create(); isCreated() tests it, and each setter uses that to choose between
         * storing a value and applying it to the live dialog.
         */
        @Nullable
        private BaseDialog mDialog;
        /**
         * Must be set before create() and before findViewById.
         */
        @Nullable
        private View mContentView;

        @StyleRes
        private int mThemeId = R.style.BaseDialogTheme;
        /**
         * -1 until chosen; create() may replace it with an edge animation picked from the gravity.
         */
        @StyleRes
        private int mAnimStyle = AnimAction.ANIM_DEFAULT;
        /**
         * NO_GRAVITY means not chosen yet; setContentView and create() fill it in, ending at
         * CENTER when nothing else applies.
         */
        private int mGravity = Gravity.NO_GRAVITY;
        /**
         * WRAP_CONTENT for both width and height counts as not chosen, which lets setContentView
         * take the size from the layout.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        /**
         * Used only while dimming is on; 0.5 darkens what lies behind to half.
         */
        private float mBackgroundDimAmount = 0.5f;

        /**
         * Listeners added before create(); create() copies them into the dialog it builds.
         */
        private final List<BaseDialog.OnShowListener> mOnShowListeners = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> mOnCancelListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> mOnDismissListeners = new ArrayList<>();
        @Nullable
        private BaseDialog.OnKeyListener mOnKeyListener;

        /** Time (SystemClock.elapsedRealtime) of the last click passed on; 0 before the first. */
        private long mClickTime;

        public Builder(Context context) {
            mContext = context;
            mActivity = findActivity(context);
        }

        /**
         * 设置布局; the layout is inflated at once, so findViewById works right after.
         */
        @NonNull
        public B setContentView(@LayoutRes int id) {
            // Inflated against a throwaway FrameLayout without attaching, so the root gets
            // FrameLayout.LayoutParams from its layout_width, layout_height and layout_gravity,
            // which setContentView(View) then reads.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        @NonNull
        public B setContentView(View view) {
            if (view == null) {
                throw new IllegalArgumentException("The content view must not be null");
            }
            mContentView = view;
            // After create(), only the dialog's content is replaced; size and gravity stay as they
            // are.
            if (isCreated()) {
                mDialog.setContentView(view);
                return (B) this;
            }
            ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
            // Example: a layout root with layout_width match_parent (-1) and layout_height
            // wrap_content (-2) sets mWidth to -1 and mHeight to -2, but only if neither setWidth
            // nor setHeight ran before; otherwise the layout's own size is left alone.
            if (layoutParams != null && mWidth == ViewGroup.LayoutParams.WRAP_CONTENT
                    && mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // 如果当前没有设置宽高，就以布局中的为准
                setWidth(layoutParams.width);
                setHeight(layoutParams.height);
            }
            // 如果当前没有设置重心，就自动获取布局重心
            if (mGravity == Gravity.NO_GRAVITY) {
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    int gravity = ((FrameLayout.LayoutParams) layoutParams).gravity;
                    // UNSPECIFIED_GRAVITY (-1) means the layout gave no layout_gravity.
                    if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                        setGravity(gravity);
                    }
                }
                // Still unset after the layout was checked, so the dialog is centred.
                if (mGravity == Gravity.NO_GRAVITY) {
                    setGravity(Gravity.CENTER);
                }
            }
            return (B) this;
        }

        /**
         * The dialog's theme; only before the dialog is created.
         */
        @NonNull
        public B setThemeStyle(int id) {
            // The theme goes into the dialog's constructor, so it cannot change once the dialog
            // exists.
            if (isCreated()) {
                throw new IllegalStateException("the dialog has been created");
            }
            mThemeId = id;
            return (B) this;
        }

        /**
         * 设置重心位置
         */
        @NonNull
        public B setGravity(int gravity) {
            // Relative START and END become LEFT or RIGHT for the current layout direction; in a
            // left-to-right layout START gives LEFT, which create() then maps to ANIM_LEFT.
            mGravity = Gravity.getAbsoluteGravity(gravity, mContext.getResources().getConfiguration().getLayoutDirection());
            if (isCreated()) {
                mDialog.setGravity(mGravity);
            }
            return (B) this;
        }

        @NonNull
        public B setWidth(int width) {
            mWidth = width;
            if (isCreated()) {
                mDialog.setWidth(width);
                return (B) this;
            }
            // Before create(), the value is also written into the content view's layout params,
            // keeping the two in step.
            if (mContentView != null && mContentView.getLayoutParams() != null) {
                mContentView.getLayoutParams().width = width;
            }
            return (B) this;
        }

        @NonNull
        public B setHeight(int height) {
            mHeight = height;
            if (isCreated()) {
                mDialog.setHeight(height);
                return (B) this;
            }
            if (mContentView != null && mContentView.getLayoutParams() != null) {
                mContentView.getLayoutParams().height = height;
            }
            return (B) this;
        }

        /**
         * 是否可以取消 (back key and, when allowed, a touch outside).
         */
        @NonNull
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (isCreated()) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        @NonNull
        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            // Touch-outside cancelling is only applied to a cancelable dialog; the value is stored
            // anyway, and create() applies it only while mCancelable is true.
            if (isCreated() && mCancelable) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        /**
         * 设置动画，已经封装好几种样式，具体可见{@link AnimAction}类
         */
        @NonNull
        public B setAnimStyle(@StyleRes int id) {
            mAnimStyle = id;
            if (isCreated()) {
                mDialog.setWindowAnimations(id);
            }
            return (B) this;
        }

        @NonNull
        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (isCreated()) {
                mDialog.setBackgroundDimEnabled(enabled);
            }
            return (B) this;
        }

        @NonNull
        public B setBackgroundDimAmount(float dimAmount) {
            mBackgroundDimAmount = dimAmount;
            if (isCreated()) {
                mDialog.setBackgroundDimAmount(dimAmount);
            }
            return (B) this;
        }

        @NonNull
        public B addOnShowListener(@NonNull BaseDialog.OnShowListener listener) {
            // After create(), the listener goes straight to the dialog and is not kept in the
            // builder, so a later create() will not copy it to the next dialog.
            if (isCreated()) {
                mDialog.addOnShowListener(listener);
            } else {
                mOnShowListeners.add(listener);
            }
            return (B) this;
        }

        @NonNull
        public B addOnCancelListener(@NonNull BaseDialog.OnCancelListener listener) {
            if (isCreated()) {
                mDialog.addOnCancelListener(listener);
            } else {
                mOnCancelListeners.add(listener);
            }
            return (B) this;
        }

        @NonNull
        public B addOnDismissListener(@NonNull BaseDialog.OnDismissListener listener) {
            if (isCreated()) {
                mDialog.addOnDismissListener(listener);
            } else {
                mOnDismissListeners.add(listener);
            }
            return (B) this;
        }

        @NonNull
        public B setOnKeyListener(@NonNull BaseDialog.OnKeyListener listener) {
            mOnKeyListener = listener;
            if (isCreated()) {
                mDialog.setOnKeyListener(listener);
            }
            return (B) this;
        }

        /**
         * 创建 dialog. The animation, when left at ANIM_DEFAULT, follows the gravity.
         */
        public BaseDialog create() {
            // Checked before anything else, so a builder without content never produces a dialog.
            if (mContentView == null) {
                throw new IllegalArgumentException("Call setContentView before create");
            }
            // 如果当前正在显示
            if (isShowing()) {
                // A visible earlier dialog is dismissed before a new one replaces it in mDialog;
                // its dismiss listeners run as usual.
                dismiss();
            }
            if (mGravity == Gravity.NO_GRAVITY) {
                mGravity = Gravity.CENTER;
            }
            if (mAnimStyle == AnimAction.ANIM_DEFAULT) {
                // Only an exact single-edge gravity picks an animation: Gravity.BOTTOM (0x50)
                // gives ANIM_BOTTOM, while BOTTOM | CENTER_HORIZONTAL (0x51) falls to the default
                // case, stays ANIM_DEFAULT and keeps the theme's own window animation.
                switch (mGravity) {
                    case Gravity.TOP:
                        mAnimStyle = AnimAction.ANIM_TOP;
                        break;
                    case Gravity.BOTTOM:
                        mAnimStyle = AnimAction.ANIM_BOTTOM;
                        break;
                    case Gravity.LEFT:
                        mAnimStyle = AnimAction.ANIM_LEFT;
                        break;
                    case Gravity.RIGHT:
                        mAnimStyle = AnimAction.ANIM_RIGHT;
                        break;
                    default:
                        mAnimStyle = AnimAction.ANIM_DEFAULT;
                        break;
                }
            }

            // createDialog may return a subclass; its content view is set first and the stored
            // settings follow.
            mDialog = createDialog(mContext, mThemeId);
            mDialog.setContentView(mContentView);
            mDialog.setCancelable(mCancelable);
            if (mCancelable) {
                mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            }
            // Copied in the order they were added to the builder, which is the order they will
            // run.
            for (BaseDialog.OnShowListener listener : mOnShowListeners) {
                mDialog.addOnShowListener(listener);
            }
            for (BaseDialog.OnCancelListener listener : mOnCancelListeners) {
                mDialog.addOnCancelListener(listener);
            }
            for (BaseDialog.OnDismissListener listener : mOnDismissListeners) {
                mDialog.addOnDismissListener(listener);
            }
            if (mOnKeyListener != null) {
                mDialog.setOnKeyListener(mOnKeyListener);
            }
            // Added after the caller's dismiss listeners, so the builder's own queued runnables
            // are dropped whenever this dialog goes away.
            mDialog.addOnDismissListener(dialog -> removeCallbacks());

            Window window = mDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = mWidth;
                params.height = mHeight;
                params.gravity = mGravity;
                // ANIM_DEFAULT is never written, so -1 never reaches the window as an animation
                // id.
                if (mAnimStyle != AnimAction.ANIM_DEFAULT) {
                    params.windowAnimations = mAnimStyle;
                }
                // With dimming on, both the flag and the amount are set; with it off, only the
                // flag is cleared.
                if (mBackgroundDimEnabled) {
                    params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    params.dimAmount = mBackgroundDimAmount;
                } else {
                    params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                }
                // One setAttributes call applies size, gravity, animation and dimming together.
                window.setAttributes(params);
            }
            return mDialog;
        }

        /**
         * 创建 dialog 对象（子类可以重写此方法来改变 dialog 类型）
         */
        protected BaseDialog createDialog(Context context, @StyleRes int themeId) {
            return new BaseDialog(context, themeId);
        }

        /**
         * Creates the dialog when needed and shows it, unless its activity is finishing; returns
         * the dialog either way.
         */
        public BaseDialog show() {
            if (!isCreated()) {
                create();
            }
            // create() has already run here, so a finishing or destroyed activity still gets the
            // built dialog back, just not shown, since showing a window for an activity that is
            // going away can fail.
            if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                return mDialog;
            }
            // Calling show() again while the dialog is visible does not show it a second time.
            if (!isShowing()) {
                mDialog.show();
            }
            return mDialog;
        }

        /**
         * 销毁当前 Dialog
         */
        public void dismiss() {
            // With the activity finishing or destroyed, nothing is done, and the dialog is left as
            // it is.
            if (mActivity != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
                return;
            }
            if (mDialog == null) {
                return;
            }
            mDialog.dismiss();
        }

        public boolean isCreated() {
            return mDialog != null;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public BaseDialog getDialog() {
            return mDialog;
        }

        public View getContentView() {
            return mContentView;
        }

        public Context getContext() {
            return mContext;
        }

        @Override
        public Context getMyContext() {
            return mContext;
        }

        @Override
        public Activity getActivity() {
            return mActivity;
        }

        @Override
        public void startActivity(Intent intent) {
            // Uses the activity found in the constructor, whereas the dialog's own startActivity
            // looks it up again from the dialog's context on each call.
            if (mActivity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }

        public Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public String getString(@StringRes int id, Object... formatArgs) {
            return mContext.getString(id, formatArgs);
        }

        @Nullable
        public Drawable getDrawable(@DrawableRes int id) {
            // ContextCompat picks the matching platform call for the running API level.
            return ContextCompat.getDrawable(mContext, id);
        }

        @ColorInt
        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        /**
         * 根据 id 查找 View; the content view must have been set first.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            // Throws rather than returning null, so a missing setContentView call is not mistaken
            // for a missing id.
            if (mContentView == null) {
                throw new IllegalStateException("Call setContentView before findViewById");
            }
            return mContentView.findViewById(id);
        }

        /**
         * Registers the builder itself; ids with no view in the content view are skipped, and the
         * lookup throws before setContentView.
         */
        public void setOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        /**
         * Passes the click on to onNoDoubleClick, dropping one that follows the last passed-on
         * click within MIN_CLICK_DELAY_TIME ms.
         */
        @Override
        public void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            // Example: clicks at 5000, 5600 and 6100 ms: the first passes, the second is dropped
            // (600 < 1000) and does not move mClickTime, the third passes (1100 ≥ 1000); every
            // view registered on this builder shares this one interval.
            if (mClickTime != 0 && now - mClickTime < MIN_CLICK_DELAY_TIME) {
                return;
            }
            mClickTime = now;
            onNoDoubleClick(view);
        }

        /**
         * Empty here; subclasses put their click handling in it.
         */
        public void onNoDoubleClick(View view) {
        }

        public boolean post(Runnable runnable) {
            return postDelayed(runnable, 0);
        }

        public boolean postDelayed(Runnable runnable, long delayMillis) {
            // Posted with the builder as token, apart from the dialog's own token, so the
            // removeCallbacks here and the one in BaseDialog each drop only their own runnables.
            return HANDLER.postAtTime(runnable, this, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
        }

        public void removeCallbacks() {
            // Also called from the dismiss listener that create() adds to every dialog it builds.
            HANDLER.removeCallbacksAndMessages(this);
        }
    }
}
