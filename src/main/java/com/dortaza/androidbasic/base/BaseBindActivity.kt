/*
 * Provides a base activity built on ViewBinding. Its onCreate runs a fixed sequence: optional high
 * refresh rate, then initLayout (the subclass's initBind sets the binding, whose root becomes the
 * content view), then initView, then initData. Any exception in that sequence shows a toast,
 * finishes the activity and exits the process. It tracks the paused state, reports page start and
 * end to UMengCollection under getUmPageName, and passes the result of one launched activity at a
 * time to a pending OnActivityCallback matched by a random request code. It hides the soft
 * keyboard on finish, on launches and on taps on the content view.
 */
package com.dortaza.androidbasic.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.dortaza.androidbasic.DisplayUtil
import com.dortaza.androidbasic.action.ActivityAction
import com.dortaza.androidbasic.action.BindingAction
import com.dortaza.androidbasic.action.BundleAction
import com.dortaza.androidbasic.action.HandlerAction
import com.dortaza.androidbasic.action.NoDoubleClickAction
import com.dortaza.androidbasic.action.ToastAction
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.hjq.http.listener.OnHttpListener

import java.util.Random

import kotlin.math.pow
import kotlin.system.exitProcess

import okhttp3.Call

abstract class BaseBindActivity<T : ViewBinding> : AppCompatActivity(), ActivityAction,
    NoDoubleClickAction, HandlerAction, BundleAction, ToastAction, BindingAction<T> {

    /**
     * The page name reported to UMengCollection in onResume and onPause; empty unless a subclass
     * overrides it.
     */
    open fun getUmPageName(): String = ""

    override fun getActivity(): BaseBindActivity<T> = this
    override var clickTime: Long = 0
    protected lateinit var inflater: LayoutInflater

    /**
     * vb
     */
    private var mBinding: T? = null

    /**
     * Throws if read before the subclass's initBind has called setBinding; initLayout reads it
     * right after initBind, so initBind must set it.
     */
    override fun getBinding(): T = mBinding ?: throw UninitializedPropertyAccessException("binding has not been set")

    override fun setBinding(binding: T) {
        mBinding = binding
    }
    /**
     * Set to false in onResume and true in onPause; read through isPaused().
     */
    private var isPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The catch covers the subclass's initBind, initView and initData as well, and any
        // exception ends the whole process through exitProcess(0), not just this activity.
        try {
            //打开高刷
            if (isUseHighRefreshRate()) {
                DisplayUtil.useHighRefreshRate(this)
            }
            initActivity()
        } catch (e: Exception) {
            e.printStackTrace()
            toast("打开失败")
            finish()
            exitProcess(0)
        }
    }

    /**
     * 初始化
     */
    private fun initActivity() {
        //加载layout和设置控件监听
        initLayout()
        // initView runs after setContentView, so the binding's views are already attached;
        // initData runs last.
        initView()
        initData()
    }

    /**
     * 初始化View
     */
    protected open fun initLayout() {
        // Set before initBind so subclasses can inflate their binding with this inflater.
        inflater = layoutInflater
        initBind()
        setContentView(binding.root)
        // Runs after setContentView so the click listener goes on the content frame that now holds
        // the layout.
        initSoftKeyboard()
    }

    protected abstract fun initBind()

    /**
     * 初始化控件
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    /**
     * 初始化软键盘
     */
    protected fun initSoftKeyboard() {
        // 点击外部隐藏软键盘
        contentView.setOnClickListener { hideSoftKeyboard() }
    }

    /**
     * Activity是否被暂停
     */
    protected fun isPaused(): Boolean {
        return isPaused
    }

    /**
     * 是否使用高刷新率
     */
    protected open fun isUseHighRefreshRate(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        UMengCollection.onPageStart(getUmPageName())
        isPaused = false
    }

    override fun onPause() {
        super.onPause()
        UMengCollection.onPageEnd(getUmPageName())
        isPaused = true
    }

    override fun onDestroy() {
        // Calls HandlerAction's removeCallbacks before super.onDestroy.
        removeCallbacks()
        super.onDestroy()
        Logger.i("Lifecycle", "$this onDestroy")
    }

    override fun finish() {
        // Hides the keyboard first, while the focused view still exists.
        hideSoftKeyboard()
        super.finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // 为什么要设置这个 Intent？
        // 这是因为启动模式为 SingleTop 的 Activity 假设不设置这个一个新的意图
        // 那么这个 Activity 的 getIntent 方法获取的 Intent 是最早的那个 Intent
        setIntent(intent)
    }

    override fun getBundle(): Bundle? {
        // Reads extras from the current intent, which onNewIntent replaces; returns null when
        // there are no extras.
        return intent.extras
    }

    /**
     * Looked up on every access; it is the framework's content frame that holds the binding root.
     */
    val contentView: ViewGroup
        get() = findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup

    override fun getMyContext(): Context {
        return this
    }

    override fun startActivity(intent: Intent) {
        // The qualified super call selects AppCompatActivity's startActivity over any
        // implementation from the implemented interfaces.
        super<AppCompatActivity>.startActivity(intent)
    }

    /**
     * 跳转到另一个Activity并设置请求回调监听
     */
    fun startActivityForResult(clazz: Class<out Activity>, callback: OnActivityCallback?) {
        startActivityForResult(Intent(this, clazz), null, callback)
    }

    /**
     * 跳转到另一个Activity并携带数据,并设置请求回调监听
     */
    fun startActivityForResult(
        clazz: Class<out Activity>,
        args: Bundle,
        callback: OnActivityCallback
    ) {
        val intent = Intent(this, clazz)
        intent.putExtras(args)
        startActivityForResult(intent, callback)
    }

    /**
     * 跳转到另一个Activity并携带数据,并设置请求回调监听
     */
    fun startActivityForResult(intent: Intent, callback: OnActivityCallback?) {
        startActivityForResult(intent, null, callback)
    }

    /**
     * 跳转到另一个Activity并携带数据,并设置请求回调监听
     */
    fun startActivityForResult(intent: Intent, options: Bundle?, callback: OnActivityCallback?) {
        // Activity 请求码不能大于 2 的 16 次方
        if (mActivityCallback == null) {
            mActivityCallback = callback
            // Only one callback can be pending: while one waits, this call does nothing and starts
            // no activity. nextInt(65536) gives 0 to 65535, which keeps the code within 16 bits.
            mActivityRequestCode = Random().nextInt(2.0.pow(16).toInt())
            startActivityForResult(intent, mActivityRequestCode, options)
        }
    }

    /**
     * Cleared after its result is delivered, or when the tracked launch throws.
     */
    private var mActivityCallback: OnActivityCallback? = null
    private var mActivityRequestCode = 0

    interface OnActivityCallback {
        /**
         * 结果回调
         *
         * @param resultCode        结果码
         * @param data              数据
         */
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 回调 Activity 返回结果
        val callback = mActivityCallback
        // Needs both a pending callback and a matching code; any other result goes to the
        // superclass unchanged.
        if (callback != null && mActivityRequestCode == requestCode) {
            callback.onActivityResult(resultCode, data)
            // 回调完成后置空
            mActivityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        hideSoftKeyboard()
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: Exception) {
            // Clears the callback only if the failed launch was the tracked one, so a later launch
            // with a callback can go ahead.
            if (requestCode == mActivityRequestCode) {
                mActivityCallback = null
            }
            toast("打开失败")
            e.printStackTrace()
        }
    }

    /**
     * 隐藏软键盘
     */
    private fun hideSoftKeyboard() {
        // Without a focused view there is no window token, so nothing is hidden.
        val focusView = currentFocus
        if (focusView != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager?.isActive(focusView) == true) {
                inputMethodManager.hideSoftInputFromWindow(
                    focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Open so subclasses can replace it; this default toasts only messages and ignores start and
     * end.
     */
    open fun getOnHttpListener(): OnHttpListener<AppResponse<*>> {
        return object : OnHttpListener<AppResponse<*>> {
            override fun onHttpSuccess(result: AppResponse<*>?) {
                // The success text itself is not shown, so a normal success shows no toast; any
                // other message is toasted.
                if (result != null && "成功" != result.responseMessage) {
                    toast(result.responseMessage)
                }
            }

            override fun onHttpFail(e: Exception?) {
                toast(e?.message)
            }

            override fun onHttpEnd(call: Call) {
            }

            override fun onHttpStart(call: Call) {
            }
        }
    }
}
