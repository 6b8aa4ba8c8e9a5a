/*
 * Provides a base fragment that builds its view through the subclass's initBinding in onCreateView
 * and sends view lookups through the binding root. It shares one wait dialog guarded by a count:
 * each showDialog adds one and schedules display 300 ms later, and each hideDialog subtracts one,
 * dismissing the dialog only at zero. Its HTTP listener calls hideDialog when a request ends, so
 * each finished request undoes one showDialog. onDestroy resets the count and drops the binding
 * and the dialog.
 */
package com.dortaza.androidbasic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.action.BindingAction
import com.dortaza.androidbasic.action.HandlerAction
import com.dortaza.androidbasic.action.NoDoubleClickAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.listener.OnHttpListener

import androidx.viewbinding.ViewBinding

import okhttp3.Call

abstract class BaseBindingViewFragment<T : ViewBinding>(layoutId: Int) :
    BaseLifecycleFragment(layoutId), HandlerAction, NoDoubleClickAction, BindingAction<T> {
    override var clickTime: Long = 0

    private var _binding: T? = null

    /**
     * Throws NullPointerException before onCreateView, after onDestroy, or when initBinding
     * returned null.
     */
    override fun getBinding(): T = _binding!!

    override fun setBinding(binding: T) {
        _binding = binding
    }

    protected abstract fun initBinding(inflater: LayoutInflater): T?

    override fun <V : View> findViewById(id: Int): V {
        // The cast to V is unchecked, so a wrong type fails with ClassCastException where the
        // result is used.
        val view: View = binding.root.findViewById(id)
        return view as V
    }

    private var mDialog: BaseDialog? = null
    /**
     * The number of showDialog calls not yet matched by hideDialog.
     */
    private var mDialogTotal = 0
    fun isShowDialog(): Boolean {
        return mDialog != null && mDialog!!.isShowing
    }

    fun showDialog() {
        mDialogTotal++
        postDelayed({
            // If hideDialog brings the count back to zero within the 300 ms delay, the dialog
            // never appears; for example, a request that ends after 200 ms shows nothing.
            if (mDialogTotal > 0) {
                // 如果 Activity 正在结束就不显示对话框了
                if (activity != null && activity!!.isFinishing) {
                    return@postDelayed
                }
                if (mDialog == null) {
                    // Created once, on ActivityUtils' top activity rather than this fragment's
                    // activity, and cannot be cancelled by the user.
                    mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity())
                        .setCancelable(false)
                        .create()
                }
                if (!mDialog!!.isShowing) {
                    mDialog!!.show()
                }
            }
        }, 300)
    }

    fun hideDialog() {
        // Extra hide calls leave the count at zero instead of going negative.
        if (mDialogTotal > 0) {
            mDialogTotal--
        }
        // 当全部的对话框都隐藏时才隐藏 WaitDialog
        if (mDialogTotal != 0) {
            return
        }
        if (mDialog != null && mDialog!!.isShowing) {
            // 如果 Activity 正在结束就不关闭对话框了
            if (activity != null && activity!!.isFinishing) {
                return
            }
            mDialog!!.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If initBinding returns null, the fragment has no view.
        _binding = initBinding(inflater)
        return _binding?.root
    }

    protected fun getOnHttpListener(): OnHttpListener<AppResponse<*>> {
        return object : OnHttpListener<AppResponse<*>> {
            override fun onHttpSuccess(result: AppResponse<*>?) {
                if (result != null && "成功" != result.responseMessage) {
                    shortToast(result.responseMessage)
                }
            }

            override fun onHttpFail(e: Exception?) {
                shortToast(e?.message)
            }

            override fun onHttpEnd(call: Call) {
                hideDialog()
            }

            override fun onHttpStart(call: Call) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // With the count at zero, a showDialog runnable that is still pending will not show the
        // dialog.
        mDialogTotal = 0
        if (isShowDialog()) {
            // Dismissed before the reference is dropped so it does not stay on screen.
            mDialog?.dismiss()
        }
        mDialog = null
    }
}
