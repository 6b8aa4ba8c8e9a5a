/*
 * Sets up a fragment whose layout may contain a Toolbar with id title_bar_id: once the view
 * exists, that toolbar is wrapped in a CommonTitleBar kept in mTitleBar, made the activity's
 * support action bar, and given a back button. The title, right-button and elevation helpers all
 * act through mTitleBar and do nothing while it is null, which it stays when the layout has no
 * such toolbar. The status bar is styled through ImmersionBar using the colour from
 * getStatusBarColor. Lifecycle callbacks only add log lines.
 */
package com.dortaza.androidbasic.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.titlebar.CommonTitleBar
import com.dortaza.androidbasic.titlebar.ITitleBar
import com.dortaza.logger.Logger
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment(@LayoutRes layout: Int) : ImmersionFragment(layout) {
    /**
     * Null until initTitleBar finds the toolbar in onViewCreated, so the helpers below do nothing
     * before then.
     */
    var mTitleBar: ITitleBar? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
        protected set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null && activity?.isFinishing == false) {

        }
    }

    /**
     * Passing null for resId keeps the current icon. With no clickEvent, a click pops the
     * navigation back stack, which needs a NavController around this fragment, and calls the
     * activity's back handling only when nothing was popped.
     */
    fun setNavigationView(
        @DrawableRes resId: Int? = R.mipmap.icon_back,
        clickEvent: (() -> Unit)? = null
    ) {
        if (null != resId) {
            mTitleBar?.backBtn?.setImageResource(resId)
        }
        mTitleBar?.backBtn?.setOnClickListener {
            if (clickEvent != null) {
                clickEvent.invoke()
            } else if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }
    }

    private fun onBackPressedDefault() {
    }

    /**
     * 初始化沉浸式
     */
    override fun initImmersionBar() {
        // fitsSystemWindows keeps content below the status bar; autoDarkModeEnable lets
        // ImmersionBar pick dark or light status bar icons to suit the chosen colour.
        ImmersionBar.with(this).run {
            fitsSystemWindows(true)
            statusBarColor(getStatusBarColor())
            hideBar(BarHide.FLAG_SHOW_BAR)
            autoDarkModeEnable(true)
            init()
        }
    }

    /**
     * Subclasses override this to change the status bar colour; it must return a colour resource
     * id, not a colour value.
     */
    @ColorRes
    open fun getStatusBarColor(): Int {
        return R.color.bg_title_bar_color
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = requireContext()
        // initTitleBar must run before setNavigationView, which reads mTitleBar.
        initTitleBar(view)
        setNavigationView()
    }


    private fun initTitleBar(view: View) {
        // When the layout has no such toolbar, mTitleBar is left unchanged; when it does, the host
        // activity must be an AppCompatActivity or the cast throws.
        view.findViewById<Toolbar>(R.id.title_bar_id)?.let { toolbar ->
            mTitleBar = CommonTitleBar(toolbar)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
        }
    }

    fun setTitleBarTitle(title: String?) {
        mTitleBar?.titleView?.text = title
    }

    fun setTitleBarTitle(@StringRes titleId: Int) {
        mTitleBar?.titleView?.setText(titleId)
    }


    /**
     * The button is made visible here and is never hidden again by this class.
     */
    fun setRightFirstImgBtn(@DrawableRes resId: Int, clickEvent: () -> Unit) {
        mTitleBar?.run {
            imageRightBtnFirst?.run {
                visibility = View.VISIBLE
                setImageResource(resId)
                setOnClickListener { clickEvent() }
            }
        }
    }

    fun setRightSecondImgBtn(@DrawableRes resId: Int, clickEvent: () -> Unit) {
        mTitleBar?.run {
            imageRightBtnSecond?.run {
                visibility = View.VISIBLE
                setImageResource(resId)
                setOnClickListener { clickEvent() }
            }
        }
    }

    open fun setToolbarElevation(elevation: Float) {
        this.mTitleBar?.setToolbarElevation(elevation)
    }

    override fun onPause() {
        super.onPause()
        Logger.i(TAG, "$this fragment onPause")
    }

    override fun onStop() {
        super.onStop()
        Logger.i(TAG, "$this fragment onStop")
    }

    override fun onResume() {
        super.onResume()
        Logger.i(TAG, "$this fragment onResume")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.i(TAG, "$this  fragment onDestroyView ")

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.i(TAG, "$this  fragment onDestroy ")
    }

    companion object {
        /**
         * Subclasses log under this same tag; the "$this" text in each message tells instances
         * apart.
         */
        private const val TAG = "BaseFragment"
    }
}
