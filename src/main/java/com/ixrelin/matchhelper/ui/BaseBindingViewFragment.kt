/*
 * Inflates the fragment's view through the subclass's initBinding, keeps that binding until
 * onDestroy, and adds a wait dialog that HTTP calls drive through a shared counter. showDialog and
 * hideDialog share mDialogTotal: each start adds one, and each end takes one away. The dialog
 * appears only if the count is still positive 300 ms after a start. It is dismissed only when the
 * count drops to zero. getOnHttpListener wires request start and end to these two methods and
 * toasts non-success messages. onDestroy resets the counter, dismisses the dialog and drops the
 * binding.
 */
package com.ixrelin.matchhelper.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.action.HandlerAction
import com.dortaza.androidbasic.action.NoDoubleClickAction
import com.dortaza.androidbasic.base.BaseLifecycleFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

abstract class BaseBindingViewFragment<T : ViewBinding>(@LayoutRes layoutId: Int) : BaseLifecycleFragment(layoutId),
    HandlerAction, NoDoubleClickAction {

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy, since _binding
     * is null then.
     */
    val binding get() = _binding!!
    private var _binding: T? = null

    /**
     * Milliseconds timestamp taken in onViewCreated.
     */
    private var initTime: Long = 0

    /**
     * Lookups are limited to the binding's root, so this needs the binding to exist as well.
     */
    override fun <V : View> findViewById(id: Int): V {
        val view = binding.root
        return view.findViewById<V>(id)
    }

    /**
     * Property required by NoDoubleClickAction, starting at zero.
     */
    override var clickTime: Long = 0

    //加载弹窗
    private var mDialog: BaseDialog? = null


    /**
     * 是否显示加载框
     */
    fun isShowDialog(): Boolean {
        // Returns false when no dialog has been built yet.
        return if (mDialog != null) {
            mDialog!!.isShowing
        } else false
    }

    // 待办请求数量(只有关闭Dialog请求数量为0时, 才会真正关闭Dialog)(防止请求关闭了Dialog没还没显示就已经被关闭了)
    private var mDialogTotal = 0

    fun showDialog() {
        // The count rises at once, but showing waits 300 ms. For example, a request that starts
        // and ends within 200 ms takes the count 1 then 0, so the delayed block finds 0 and shows
        // nothing.
        mDialogTotal++
        postDelayed(
            {
                if (mDialogTotal > 0) {
                    val activity = activity
                    // A null activity passes this check. The dialog is built once on
                    // ActivityUtils' top activity and then reused.
                    if (activity == null || !activity.isFinishing) {
                        if (mDialog == null) {
                            mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity())
                                .setCancelable(false)
                                .create()
                        }
                        // When requests overlap, the dialog is already up, so it is not shown a
                        // second time.
                        if (mDialog!!.isShowing) {
                            return@postDelayed
                        }
                        mDialog!!.show()
                    }
                }
            }, 300
        )
    }

    fun hideDialog() {
        // Keeps the counter from going below zero when hideDialog runs more often than showDialog.
        if (mDialogTotal > 0) {
            mDialogTotal--
        }
        // Two overlapping requests give a count of 2. The first end leaves 1 and returns here, and
        // the second end reaches 0 and dismisses.
        if (mDialogTotal != 0) {
            return
        }
        if (mDialog != null && mDialog!!.isShowing) {
            val activity: Activity? = activity
            if (activity == null || !activity.isFinishing) {
                mDialog!!.dismiss()
            }
        }
    }


    /*布局代码*/
    abstract fun initBinding(layoutInflater: LayoutInflater): T
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view is the binding's root, built by the subclass.
        _binding = initBinding(inflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTime = TimeUtils.getNowMills()
    }

    protected fun getOnHttpListener(): OnHttpListener<AppResponse<*>?> {
        return object : OnHttpListener<AppResponse<*>?> {

            override fun onHttpStart(call: Call) {
                showDialog()
            }

            /**
             * Non-null results whose message differs from the success text are toasted. Null
             * results and failures show nothing.
             */
            override fun onHttpSuccess(result: AppResponse<*>?) {
                // 接口请求成功
                if (result != null && "成功" != result.responseMessage) {
                    shortToast(result.responseMessage)
                }
            }

            override fun onHttpFail(e: java.lang.Exception) {}

            /**
             * Balances onHttpStart, so each request decrements the counter once.
             */
            override fun onHttpEnd(call: Call) {
                hideDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // With the count at zero, a show still pending in postDelayed finds nothing to do.
        mDialogTotal = 0
        if (isShowDialog()) mDialog?.dismiss()
        mDialog = null
    }


}
