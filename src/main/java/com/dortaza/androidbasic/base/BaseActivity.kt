/*
 * Provides a base activity that, after onCreate has finished, styles the status bar through
 * ImmersionBar and wraps a Toolbar with id title_bar_id in a CommonTitleBar held in mTitleBar.
 * Every title, back-button and right-button helper acts through mTitleBar. They therefore only
 * take effect after onPostCreate, and they do nothing when the layout has no such Toolbar. The
 * activity also wraps its base context with MultiLanguageUtil, logs lifecycle callbacks, and
 * rebuilds override configurations from the base context's configuration.
 */
package com.dortaza.androidbasic.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.titlebar.CommonTitleBar
import com.dortaza.androidbasic.titlebar.ITitleBar
import com.dortaza.androidbasic.util.language.MultiLanguageUtil
import com.dortaza.logger.Logger
import com.gyf.immersionbar.ImmersionBar

open class BaseActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "BaseActivity"
    }

    /**
     * Stays null until onPostCreate finds the Toolbar; the helpers below read it with safe calls,
     * so calls made during onCreate are silently ignored.
     */
    var mTitleBar: ITitleBar? = null

    /**
     * Runs after onCreate, so setContentView has already inflated the layout that initTitleBar
     * searches.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initImmersionBar()
        initTitleBar()
    }

    /**
     * Subclasses may override this to use another status bar style; fitsSystemWindows(true) keeps
     * content from being drawn under the status bar.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.bg_title_bar_color)
            .init()
    }


    private fun initTitleBar() {
        // Only when the layout has this Toolbar is mTitleBar set and the default back button
        // installed.
        findViewById<Toolbar>(R.id.title_bar_id)?.apply {
            mTitleBar = CommonTitleBar(this)
            setNavigationView()
        }
    }

    /**
     * With the defaults, the back button shows icon_back and finishes the activity. A given
     * clickEvent replaces finish, because invoke() returns Unit, which is non-null, so the elvis
     * branch runs only when clickEvent is null.
     */
    fun setNavigationView(
        @DrawableRes resId: Int = R.mipmap.icon_back,
        clickEvent: (() -> Unit)? = null
    ) {
        mTitleBar?.apply {
            backBtn?.apply {
                setImageResource(resId)
            }
        }
        mTitleBar?.apply {
            backBtn?.setOnClickListener {
                clickEvent?.invoke() ?: finish()
            }
        }
    }


    /**
     * Replaces only the back button's click action; the icon set earlier stays.
     */
    fun setNavigationView(clickEvent: () -> Unit) {
        mTitleBar?.backBtn?.setOnClickListener { clickEvent.invoke() }
    }

    /**
     * set title bar title if exist
     */
    fun setTitleBarTitle(title: String?) {
        mTitleBar?.titleView?.text = title
    }

    fun setTitleBarTitle(title: Int) {
        mTitleBar?.titleView?.setText(title)
    }


    /**
     * Each call makes the button visible and replaces any earlier icon and listener.
     */
    fun setRightFirstImgBtn(resId: Int, clickEvent: (() -> Unit)) {
        mTitleBar?.imageRightBtnFirst?.apply {
            visibility = View.VISIBLE
            setImageResource(resId)
            setOnClickListener {
                clickEvent.invoke()
            }
        }
    }


    /**
     * Same as setRightFirstImgBtn, but for the second right image button.
     */
    fun setRightSecondImgBtn(resId: Int, clickEvent: (() -> Unit)) {
        mTitleBar?.imageRightBtnSecond?.apply {
            visibility = View.VISIBLE
            setImageResource(resId)
            setOnClickListener {
                clickEvent.invoke()
            }
        }
    }

    /**
     * 设置Toolbar底部阴影
     */
    open fun setToolbarElevation(elevation: Float) {
        mTitleBar?.setToolbarElevation(elevation)
    }

    fun showProgressDialog(cancelable: Boolean) {

    }


    /**
     * The framework receives the context returned by MultiLanguageUtil, so this activity resolves
     * its resources from that wrapped context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    /**
     * This and the following lifecycle overrides only log the activity instance, to trace its
     * state changes.
     */
    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "$this  onPause ~~~~~~~~~~~~~~~~~~")
    }

    override fun onStop() {
        super.onStop()
        Logger.d(TAG, "$this  onStop ~~~~~~~~~~~~~~~~~~")
    }

    override fun onRestart() {
        super.onRestart()
        Logger.d(TAG, "$this onRestart ~~~~~~~~~~~~~~~~~~")
    }

    override fun onStart() {
        super.onStart()
        Logger.d(TAG, "$this onStart ~~~~~~~~~~~~~~~~~~")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "$this  onDestroy ~~~~~~~~~~~~~~~~~~")
    }

    /**
     * Copies the base context's whole configuration into the override and restores only the
     * override's uiMode, so the applied configuration differs from the base one in uiMode alone; a
     * null override is passed on unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
