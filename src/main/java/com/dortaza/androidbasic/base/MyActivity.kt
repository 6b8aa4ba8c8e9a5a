/*
 * Base activity for ViewBinding pages that sets up the title bar, the immersive status bar, a
 * reference-counted wait dialog and the HTTP callbacks. initLayout registers the activity with the
 * application, hooks title bar clicks and styles the status bar; onDestroy tears down the dialog
 * and unregisters the activity. The HTTP listener calls showDialog on every request start and
 * hideDialog on every end, so starts and ends must pair for the dialog to close. fontScale is
 * applied both in attachBaseContext and in getResources.
 */
package com.dortaza.androidbasic.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.BaseApplication
import com.dortaza.androidbasic.DisplayUtil
import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.action.SwipeAction
import com.dortaza.androidbasic.action.TitleBarAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.setFitsSystemWindows
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.Call
import timber.log.Timber

/**
 * 页面基类：统一处理标题栏、状态栏、等待对话框和请求回调
 */
abstract class MyActivity<VB : ViewBinding> : BaseBindActivity<VB>(), TitleBarAction, SwipeAction {

    // Dialog 显示次数
    private var mDialogTotal: Int = 0

    // 对话框
    private var mDialog: BaseDialog? = null

    // 状态栏沉浸
    private var mImmersionBar: ImmersionBar? = null

    // 标题栏对象
    private var mTitleBar: TitleBar? = null

    /**
     * 切换字体比例
     */
    var fontScale: Float = 1.0f

    protected open fun isStatus(): Boolean = true
    protected open fun isStatusBarDarkFont(): Boolean = true
    protected open fun isStatusBarEnabled(): Boolean = true

    protected open fun getColorTitleBarBg(): Int = R.color.white

    /**
     * Subclasses override this to customise the bar; getStatusBarConfig calls it only once, when
     * nothing is cached yet.
     */
    protected open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .statusBarDarkFont(isStatusBarDarkFont())
            .autoDarkModeEnable(true)
    }

    fun getStatusBarConfig(): ImmersionBar {
        if (mImmersionBar == null) {
            mImmersionBar = createStatusBarConfig()
        }
        return mImmersionBar!!
    }

    /**
     * A new listener object is built on each call, and all of them share this activity's single
     * dialog counter.
     */
    override fun getOnHttpListener(): OnHttpListener<AppResponse<*>> =
        object : OnHttpListener<AppResponse<*>> {
            override fun onHttpStart(call: Call) {
                showDialog()
            }

            override fun onHttpSuccess(result: AppResponse<*>?) {
                // A toast appears only when the message differs from the literal success text; a
                // null result shows nothing.
                if (result != null
                    && "成功" != result.responseMessage
                ) {
                    toast(result.responseMessage)
                }
            }

            override fun onHttpFail(e: Exception) {

            }

            override fun onHttpEnd(call: Call) {
                hideDialog()
            }
        }

    /**
     * 页面初始化时间
     */
    private var initTime: Long = 0

    /**
     * 是否显示对话框
     */
    val isShowDialog: Boolean
        get() = mDialog != null && mDialog!!.isShowing

    /**
     * 显示等待对话框
     */
    fun showDialog(msg: String? = null) {
        // The count is raised at once but the dialog is checked only after 300 ms. If a request
        // starts and ends within 200 ms, the count goes 1 to 0 and the delayed block returns
        // without showing anything.
        mDialogTotal++

        // 当前显示的 Dialog 数量大于 0 的时候才显示
        postDelayed({
            if (mDialogTotal <= 0
                || isFinishing
            ) return@postDelayed
            // The dialog is built once and then reused, so msg only takes effect on the first call
            // that creates it.
            if (mDialog == null) {
                mDialog = WaitDialog.Builder(this)
                    .setCancelable(false)
                    .apply {
                        if (msg.isNullOrEmpty()) {
                            setMessage(R.string.common_loading)
                        } else {
                            setMessage(msg)
                        }
                    }
                    .create()
            }
            if (!mDialog!!.isShowing) mDialog!!.show()
        }, 300)
    }

    /**
     * 隐藏等待对话框
     */
    fun hideDialog() {
        // The count never drops below zero. The dialog is dismissed only when the last outstanding
        // show has been matched.
        if (mDialogTotal > 0) mDialogTotal--
        if (mDialogTotal == 0) {
            if (mDialog != null
                && mDialog!!.isShowing
                && !this.isFinishing
            ) mDialog!!.dismiss()
        }
    }

    /**
     * 初始化 XML 布局
     */
    override fun initLayout() {
        super.initLayout()
        Timber.tag("activity_manager").i(ActivityUtils.getTopActivity()?.localClassName)
        // This pairs with removeActivity in onDestroy.
        BaseApplication.sInstance.addActivity(activity)

        // 初始化标题栏控件的点击监听
        if (titleBar != null) {
            titleBar!!.setOnTitleBarListener(this)
        }
        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // init() runs only when immersion is enabled; otherwise the layout is fitted to the
            // system windows instead.
            getStatusBarConfig().init()
            // 设置标题栏沉浸
            if (titleBar != null) {
                ImmersionBar.setTitleBar(this, titleBar!!)
            }
        } else {
            // 不使用沉浸式时让布局适配系统窗口
            setFitsSystemWindows()
        }


        // 设置状态栏字体是深色还是浅色
        BarUtils.setStatusBarLightMode(this, isStatusBarDarkFont())
        // Colour choice: isStatus with dark font uses the title bar background, and isStatus with
        // light font uses colorMatchDark. Without isStatus, dark font uses black5 and light font
        // uses the title bar background.
        if (isStatus()) {
            BarUtils.setStatusBarColor(
                this, myContext.getColor(
                    if (isStatusBarDarkFont()) getColorTitleBarBg() else R.color.colorMatchDark
                )
            )
        } else {
            BarUtils.setStatusBarColor(
                this, myContext.getColor(
                    if (isStatusBarDarkFont()) R.color.black5 else getColorTitleBarBg()
                )
            )
        }
    }

    override fun initData() {
        initTime = TimeUtils.getNowMills()
    }

    override fun setTitle(id: Int) {
        // The id goes through the CharSequence overload, so the title bar is updated on both
        // paths.
        setTitle(getString(id))
    }

    override fun setTitle(title: CharSequence?) {
        super<TitleBarAction>.setTitle(title)
        if (titleBar != null) titleBar!!.setTitle(title)
    }

    /**
     * 标题栏对象
     */
    override fun getTitleBar(): TitleBar? {
        // The title bar is cached after the first non-null lookup; while the lookup returns null,
        // every call searches again.
        if (mTitleBar == null) {
            mTitleBar = obtainTitleBar(contentView)
        }
        return mTitleBar
    }

    /**
     * [OnTitleBarListener]
     */
    override fun onLeftClick(titleBar: TitleBar) {
        // The analytics event is recorded before the back action runs.
        UMengCollection.addEvent("Um_key_BackClick", "返回按钮")
        onBackPressed()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // Activities launched from here slide in using the right-side animation pair.
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity)
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish() so that it replaces the default exit
        // animation.
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity)
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped with fontScale before the activity sees it, so layouts are
        // inflated at that scale.
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase, fontScale))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // If the system scale is 1.3 and fontScale is 1.0, the resources come from a new
        // configuration context at 1.0. When the scales already match, the original resources are
        // returned.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale
            return myContext.createConfigurationContext(configuration).resources
        }
        return resources
    }

    fun FragmentActivity.countDown(
        time: Long = 60,
        start: CoroutineScope.() -> Unit,
        end: () -> Unit,
        next: (Long) -> Unit
    ) {
        // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // onCompletion still calls end() on cancellation.
        lifecycleScope.launch {
            val startTime = time
            // 每秒发射一次剩余秒数，直到 0
            flow {
                // With the default of 60, the values 60 down to 0 are emitted, which is 61 ticks
                // over about 61 seconds.
                for (i in startTime downTo 0L) {
                    emit(i)
                    delay(1000)
                }
            }
                .onStart { start() }
                .onCompletion { end() }
                .catch { }
                .collect { next(it) }
        }
    }


    override fun onDestroy() {
        // All pending counts are dropped here and a showing dialog is always dismissed.
        if (isShowDialog) {
            // hideDialog lowers the count first, then the count is forced to zero. When no dialog
            // is showing, the count is left as it is, but mDialog is cleared either way.
            hideDialog()
            mDialogTotal = 0
            mDialog!!.dismiss()
        }

        mDialog = null
        BaseApplication.sInstance.removeActivity(activity)
        super.onDestroy()
    }
}
