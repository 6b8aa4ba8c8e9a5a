/*
 * Builds and shows popups in two stages: a Builder gathers the content view, size, gravity,
 * offsets, flags, dim and listeners, and create copies them into a new BasePopupWindow. After
 * create, most setters write both the stored value and the live window, while offsets and gravity
 * are read only when a show call runs. Each show on the window dims the host activity and notifies
 * show listeners before the platform shows it. One dismiss listener, installed when the window is
 * constructed, restores the host alpha and then notifies the added dismiss listeners. The dim
 * works by changing the alpha of the activity window found by unwrapping the popup's context.
 */
package com.dortaza.androidbasic.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.dortaza.androidbasic.action.AnimAction

/**
 * PopupWindow 基类. Built through [Builder]; while it shows, the host window can be dimmed.
 */
open class BasePopupWindow(private val context: Context) : PopupWindow(context) {

    private val showListeners: MutableList<OnShowListener> = ArrayList()
    private val dismissListeners: MutableList<OnDismissListener> = ArrayList()

    /** Dim of the host window while this shows; 0 leaves it as it is. */
    private var backgroundDimAmount = 0f

    init {
        // The platform keeps a single dismiss listener, and this one does the alpha reset and the
        // fan-out; calling setOnDismissListener on this window would replace it, so callers use
        // addOnDismissListener instead.
        super.setOnDismissListener {
            // Runs on every dismiss, even for a popup that never dimmed; setActivityAlpha skips
            // the write when alpha is already 1.
            setActivityAlpha(1f)
            // Iterating over a copy lets a listener add another listener while being notified.
            for (listener in ArrayList(dismissListeners)) {
                listener.onDismiss(this)
            }
        }
    }

    fun addOnShowListener(listener: OnShowListener) {
        showListeners.add(listener)
    }

    fun addOnDismissListener(listener: OnDismissListener) {
        dismissListeners.add(listener)
    }

    /**
     * 0 (no dimming) to 1 (black).
     */
    fun setBackgroundDimAmount(dimAmount: Float) {
        // For example, 1.5 becomes 1 and -0.2 becomes 0; at 0.4, dispatchShow later sets the host
        // alpha to 0.6.
        backgroundDimAmount = dimAmount.coerceIn(0f, 1f)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // Because a showing popup or a missing anchor returns here, dimming and show listeners run
        // at most once per showing.
        if (isShowing || anchor == null) return
        // Runs before the platform call, so a show listener still sees isShowing as false.
        dispatchShow()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        if (isShowing || parent == null) return
        dispatchShow()
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun dispatchShow() {
        // A dim of 0 leaves the host alpha untouched.
        if (backgroundDimAmount > 0f) {
            setActivityAlpha(1f - backgroundDimAmount)
        }
        for (listener in ArrayList(showListeners)) {
            listener.onShow(this)
        }
    }

    private fun setActivityAlpha(alpha: Float) {
        val activity = findActivity(context) ?: return
        val window = activity.window ?: return
        val params = window.attributes
        // Dims the whole activity window, not only the area behind the popup; the equality check
        // avoids re-applying unchanged attributes.
        if (params.alpha != alpha) {
            params.alpha = alpha
            window.attributes = params
        }
    }

    /**
     * 显示监听器
     */
    fun interface OnShowListener {
        fun onShow(popupWindow: BasePopupWindow?)
    }

    /**
     * 销毁监听器
     */
    fun interface OnDismissListener {
        fun onDismiss(popupWindow: BasePopupWindow?)
    }

    /**
     * PopupWindow 构建器. Views registered with setOnClickListener report to [onClick].
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) : AnimAction, View.OnClickListener {

        /**
         * Null until create; from then on, the setters also write to this window.
         */
        private var popupWindowField: BasePopupWindow? = null
        private var contentView: View? = null

        @StyleRes
        private var animStyle = AnimAction.ANIM_DEFAULT
        /**
         * Stored already resolved by setGravity, and used both as the show gravity and to pick a
         * default animation in create.
         */
        private var gravity = Gravity.NO_GRAVITY
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var xOffset = 0
        private var yOffset = 0
        private var touchable = true
        private var focusable = true
        private var outsideTouchable = false
        private var backgroundDimAmount = 0f

        /**
         * Listeners added before create wait here; create hands them to the window, and listeners
         * added later go to the window directly.
         */
        private val showListeners: MutableList<OnShowListener> = ArrayList()
        private val dismissListeners: MutableList<OnDismissListener> = ArrayList()

        /**
         * The popup once created, else null.
         */
        val popupWindow: BasePopupWindow?
            get() = popupWindowField

        val isCreated: Boolean
            get() = popupWindowField != null

        val isShowing: Boolean
            get() = popupWindowField?.isShowing == true

        fun setContentView(@LayoutRes id: Int): B {
            // Inflating against a detached FrameLayout keeps the root's width and height
            // attributes as layout params for the other overload to read.
            return setContentView(LayoutInflater.from(context).inflate(id, FrameLayout(context), false))
        }

        fun setContentView(view: View): B {
            contentView = view
            // After create only the view is swapped, and its layout params no longer change the
            // window size.
            if (isCreated) {
                popupWindowField?.contentView = view
                return this as B
            }
            val layoutParams = view.layoutParams
            // The layout's size is used only while both values are still the WRAP_CONTENT default.
            // For example, a root of MATCH_PARENT by 200 px gives those values, but an earlier
            // setWidth(300) keeps 300 and 300 by WRAP_CONTENT.
            if (layoutParams != null && width == ViewGroup.LayoutParams.WRAP_CONTENT && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                width = layoutParams.width
                height = layoutParams.height
            }
            return this as B
        }

        open fun setGravity(gravity: Int): B {
            // START and END become LEFT or RIGHT for the current layout direction; for example,
            // START becomes RIGHT in a right-to-left layout.
            this.gravity = Gravity.getAbsoluteGravity(gravity, context.resources.configuration.layoutDirection)
            return this as B
        }

        fun setWidth(width: Int): B {
            this.width = width
            popupWindowField?.width = width
            return this as B
        }

        fun setHeight(height: Int): B {
            this.height = height
            popupWindowField?.height = height
            return this as B
        }

        /**
         * Offsets are not pushed to a created window and only take effect on the next show call.
         */
        fun setXOffset(offset: Int): B {
            xOffset = offset
            return this as B
        }

        fun setYOffset(offset: Int): B {
            yOffset = offset
            return this as B
        }

        fun setAnimStyle(@StyleRes id: Int): B {
            animStyle = id
            popupWindowField?.animationStyle = id
            return this as B
        }

        fun setTouchable(touchable: Boolean): B {
            this.touchable = touchable
            popupWindowField?.isTouchable = touchable
            return this as B
        }

        fun setFocusable(focusable: Boolean): B {
            this.focusable = focusable
            popupWindowField?.isFocusable = focusable
            return this as B
        }

        /**
         * Whether a touch outside closes the popup.
         */
        fun setOutsideTouchable(touchable: Boolean): B {
            outsideTouchable = touchable
            popupWindowField?.isOutsideTouchable = touchable
            return this as B
        }

        fun setBackgroundDimAmount(dimAmount: Float): B {
            backgroundDimAmount = dimAmount
            popupWindowField?.setBackgroundDimAmount(dimAmount)
            return this as B
        }

        fun addOnShowListener(listener: OnShowListener): B {
            if (isCreated) popupWindowField?.addOnShowListener(listener) else showListeners.add(listener)
            return this as B
        }

        fun addOnDismissListener(listener: OnDismissListener): B {
            if (isCreated) popupWindowField?.addOnDismissListener(listener) else dismissListeners.add(listener)
            return this as B
        }

        /**
         * Builds the popup; the animation, when left at ANIM_DEFAULT, follows the gravity.
         */
        open fun create(): BasePopupWindow {
            // Fails before any window exists if no content view was set.
            val view = contentView ?: throw IllegalArgumentException("Call setContentView before create")
            if (isShowing) {
                // Dismissing first fires the old window's dismiss listeners and restores the host
                // alpha before that window is replaced.
                dismiss()
            }
            if (animStyle == AnimAction.ANIM_DEFAULT) {
                // Only an exact TOP, BOTTOM, LEFT or RIGHT picks an animation, so a combined value
                // such as BOTTOM or CENTER_HORIZONTAL keeps ANIM_DEFAULT. The derived style is
                // stored, so a later create reuses it even if the gravity has changed.
                animStyle = when (gravity) {
                    Gravity.TOP -> AnimAction.ANIM_TOP
                    Gravity.BOTTOM -> AnimAction.ANIM_BOTTOM
                    Gravity.LEFT -> AnimAction.ANIM_LEFT
                    Gravity.RIGHT -> AnimAction.ANIM_RIGHT
                    else -> AnimAction.ANIM_DEFAULT
                }
            }
            val window = createPopupWindow(context)
            window.contentView = view
            window.width = width
            window.height = height
            // With ANIM_DEFAULT the window keeps the platform's own animation.
            if (animStyle != AnimAction.ANIM_DEFAULT) {
                window.animationStyle = animStyle
            }
            window.isFocusable = focusable
            window.isTouchable = touchable
            window.isOutsideTouchable = outsideTouchable
            // A background is needed for touches outside to reach the popup.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setBackgroundDimAmount(backgroundDimAmount)
            // The builder's lists are copied but not cleared, so each create registers them on its
            // new window.
            showListeners.forEach { window.addOnShowListener(it) }
            dismissListeners.forEach { window.addOnDismissListener(it) }
            popupWindowField = window
            return window
        }

        /**
         * Subclasses return their own window type here, and create still applies every setting to
         * it.
         */
        protected open fun createPopupWindow(context: Context): BasePopupWindow = BasePopupWindow(context)

        fun showAsDropDown(anchor: View?) {
            // Creates the popup on first show; later calls show that same window with the current
            // offsets and gravity.
            if (!isCreated) create()
            popupWindowField?.showAsDropDown(anchor, xOffset, yOffset, gravity)
        }

        fun showAtLocation(parent: View?) {
            if (!isCreated) create()
            // Here gravity, x and y place the popup within the parent's window.
            popupWindowField?.showAtLocation(parent, gravity, xOffset, yOffset)
        }

        fun dismiss() {
            popupWindowField?.dismiss()
        }

        fun <V : View> findViewById(@IdRes id: Int): V {
            val view = contentView ?: throw IllegalStateException("Call setContentView before findViewById")
            return view.findViewById(id)
        }

        /**
         * Only views already in the content view are wired; before setContentView, or for an id
         * the layout lacks, nothing happens.
         */
        fun setOnClickListener(@IdRes vararg ids: Int) {
            for (id in ids) {
                contentView?.findViewById<View>(id)?.setOnClickListener(this)
            }
        }

        fun setOnClickListener(vararg views: View?) {
            for (view in views) {
                view?.setOnClickListener(this)
            }
        }

        /**
         * Does nothing here; subclasses override it to handle clicks from views registered with
         * setOnClickListener.
         */
        override fun onClick(v: View) {
        }

        fun getString(@StringRes id: Int): String = context.getString(id)

        fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)
    }

    companion object {
        private fun findActivity(context: Context?): Activity? {
            var ctx = context
            while (ctx != null) {
                if (ctx is Activity) return ctx
                // Unwraps ContextWrapper layers, such as a themed context, until an Activity
                // appears; any other context yields null, and the dim is then skipped.
                ctx = (ctx as? ContextWrapper)?.baseContext ?: return null
            }
            return null
        }
    }
}
