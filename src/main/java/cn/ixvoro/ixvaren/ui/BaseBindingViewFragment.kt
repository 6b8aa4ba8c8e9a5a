/*
 * Base fragment that builds its view from a ViewBinding supplied by a subclass and keeps one
 * shared, reference-counted wait dialog for network calls. onCreateView stores the binding
 * returned by initBinding, and onDestroy clears it along with the dialog state. showDialog and
 * hideDialog share a counter, so overlapping requests keep a single dialog open until the last one
 * ends. The provided onHttpListener calls hideDialog in onHttpEnd, which pairs with a showDialog
 * made before the request.
 */
package cn.ixvoro.ixvaren.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

abstract class BaseBindingViewFragment<T : ViewBinding>(id: Int) :
    BaseLifecycleFragment(id), HandlerAction, NoDoubleClickAction {

    private var _binding: T? = null

    /**
     * Throws if read before onCreateView or after onDestroy has nulled the backing field.
     */
    val binding: T
        get() = _binding!!

    override fun <V : View> findViewById(id: Int): V {
        // The lookup searches only the binding's root view. The cast to V is unchecked.
        return binding.root.findViewById(id) as V
    }

    private var mDialog: BaseDialog? = null
    /**
     * Number of showDialog calls not yet matched by hideDialog. The dialog is dismissed only when
     * this returns to zero.
     */
    private var mDialogTotal = 0
    fun isShowDialog(): Boolean {
        return mDialog != null && mDialog!!.isShowing
    }

    /**
     * 显示等待对话框
     */
    fun showDialog() {
        // The show runs 300 ms later and is skipped if the count has dropped back to zero by then,
        // so a request that ends within that window never shows the dialog.
        mDialogTotal++
        postDelayed(Runnable {
            if (mDialogTotal <= 0) {
                return@Runnable
            }
            if (activity != null && requireActivity().isFinishing) {
                // Activity 可能在等待过程中销毁了
                return@Runnable
            }
            if (mDialog == null) {
                // Built once, on the top activity reported by ActivityUtils, which need not be
                // this fragment's host, and reused after that.
                mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity())
                    .setCancelable(false)
                    .create()
            }
            mDialog?.apply {
                if (!isShowing) {
                    show()
                }
            }
        }, 300)
    }

    /**
     * 隐藏等待对话框
     */
    fun hideDialog() {
        // The count is clamped so extra hide calls never push it below zero. For example, two
        // shows followed by one hide leave 1, and the dialog stays open.
        if (mDialogTotal > 0) {
            mDialogTotal--
        }
        if (mDialogTotal != 0) {
            return
        }
        if (mDialog == null || !mDialog!!.isShowing) {
            return
        }
        if (activity != null && requireActivity().isFinishing) {
            return
        }
        mDialog!!.dismiss()
    }

    abstract fun initBinding(layoutInflater: LayoutInflater): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = initBinding(inflater)
        return binding.root
    }

    private var initTime: Long = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTime = TimeUtils.getNowMills()
    }

    /**
     * 当前点击时间戳
     */
    override var clickTime: Long = 0L

    /**
     * 网络请求回调
     */
    protected val onHttpListener: OnHttpListener<AppResponse<*>>
        get() = object : OnHttpListener<AppResponse<*>> {
            // Each read of onHttpListener builds a new listener object. onHttpStart does nothing
            // because the dialog is shown separately through showDialog.
            override fun onHttpStart(call: Call) {}
            override fun onHttpSuccess(result: AppResponse<*>?) {
                // On success, shows the server's message as a toast unless it equals the literal
                // "成功".
                if (null != result && "成功" != result.responseMessage) {
                    shortToast(result.responseMessage)
                }
            }

            override fun onHttpEnd(call: Call) {
                hideDialog()
            }

            override fun onHttpFail(e: Exception?) {
                shortToast(e?.message)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Resetting the count makes any show runnable that is still pending return without
        // showing.
        mDialogTotal = 0
        if (isShowDialog()) {
            mDialog?.dismiss()
        }
        mDialog = null
    }


}
