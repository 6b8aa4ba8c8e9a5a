/*
 * Shows a third-party authorization page in a WebView and catches the navigation to the redirect
 * address to complete binding a device source. forward packs the source, authorization URL and
 * redirect URL into the intent, and initData reads them back and loads the authorization page.
 * When the page requests a link that starts with the redirect URL, getA fetches that link, and the
 * returned status picks a confirmation dialog or a success dialog. Confirming the confirmation
 * dialog posts getOther for the same source, which shows the success dialog only when the server
 * returns true.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.ixvoro.ixvaren.databinding.ActivityBindDeviceUrlBinding
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

/**
 * 绑定设备webview
 */
class BindDeviceUrlActivity : MyActivity<ActivityBindDeviceUrlBinding>() {
    companion object {
        /**
         * The extra keys "authorze_url", "redirect_url" and "source" must match the ones initData
         * reads, misspelling included, or the values arrive as null.
         */
        fun forward(activity: FragmentActivity, source: String?, authorze_url: String?, redirect_url: String?) {
            val intent = Intent(activity, BindDeviceUrlActivity::class.java)
            intent.putExtra("authorze_url", authorze_url)
            intent.putExtra("redirect_url", redirect_url)
            intent.putExtra("source",source)
            activity.startActivity(intent)
        }
    }

    /**
     * Set by initData from the intent extras. redirectUrl is the prefix that decides which
     * requested links are intercepted.
     */
    private var authorzeUrl: String? = null
    private var redirectUrl: String? = null
    private var source: String? = null
    private var dataState: String? = null
    /**
     * uid, type and code are parsed from the intercepted redirect link but are not read anywhere
     * else in this class.
     */
    private var uid: String? = null
    private var type: String? = null
    private var code: String? = null
    private var reloadUrl: String? = null

    override fun initBind() {
        binding = ActivityBindDeviceUrlBinding.inflate(inflater)
    }

    /**
     * The WebView settings allow JavaScript and DOM storage and block file-URL cross-access. The
     * client below routes each requested link either to getA or back into this same view.
     */
    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        // 启用DOM存储
        binding.webView.settings.domStorageEnabled = true
        // 设置默认的文本编码名称，以便在解码html页面时使用
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        //设置自适应屏幕，两者合用
        binding.webView.settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        // 设置内置的缩放控件 . 若为false , 则该WebView不可缩放
        binding.webView.settings.builtInZoomControls = false

        // 启用数据库存储
        binding.webView.settings.databaseEnabled = true

        // 其它细节操作
        binding.webView.settings.setAppCacheEnabled(true)
        binding.webView.settings.allowContentAccess = true

        binding.webView.settings.setAllowFileAccessFromFileURLs(false)

        binding.webView.settings.setAllowUniversalAccessFromFileURLs(false)
        // setUseWideViewPort方法设置webview推荐使用的窗口。
        // 使用html屏幕自适应
        binding.webView.settings.useWideViewPort = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from opening the redirect link itself, so the link
            // is only requested through getA.
            override fun shouldOverrideUrlLoading(webView: WebView, requset: WebResourceRequest): Boolean {
                val textMatchBoard = requset.url.toString()
                Timber.w(textMatchBoard + "textMatchBoard")
                // Because redirectUrl is nullable and toString is used, a missing extra makes the
                // prefix the literal text "null".
                if (textMatchBoard.startsWith(redirectUrl.toString())) {
                    // 从回调地址中截取各参数值，直到其后的第一个"&"
                    uid = textMatchBoard.substringAfter("uid=", "").substringBefore("&")
                    type = textMatchBoard.substringAfter("type=", "").substringBefore("&")
                    code = textMatchBoard.substringAfter("code=", "").substringBefore("&")
                    getA(textMatchBoard)
                    return true
                } else {
                    // Any other link is stored in reloadUrl and loaded explicitly in the same
                    // WebView, so it stays inside this activity.
                    reloadUrl = textMatchBoard
                    binding.webView.loadUrl(reloadUrl)
                    return false
                }
            }

            override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时取消加载
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.w("textMatchBoard："+url)
            }
        }
    }

    override fun initData() {
        super.initData()
        // If the activity has no intent, nothing is read and no page is loaded.
        intent?.apply {
            source = getStringExtra("source")
            authorzeUrl = getStringExtra("authorze_url")
            redirectUrl = getStringExtra("redirect_url")

            binding.webView.loadUrl(authorzeUrl)
        }
    }

    /**
     * 绑定成功提示，确认后返回结果并关闭页面
     */
    private fun  chengGongDialog(dataMsg: String?) {
        // Sets the stored flag isOpenRealNameDialog to true as soon as the success dialog is
        // shown, before the user confirms.
        EasyStorer.put("isOpenRealNameDialog", true)
        MessageDialog.Builder(this)
                .setMessage(dataMsg)
                .setCancel("")
                .setConfirm("确认")
                .setListener(object : MessageDialog.OnListener{
                    // Confirming reports RESULT_OK to the caller and closes this screen.
                    override fun onConfirm(dialog: BaseDialog?) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                })
                .show()
    }

    /**
     * 二次确认绑定
     */
    private fun  queRenDialog(dataMsg: String?) {
        MessageDialog.Builder(this)
                .setMessage(dataMsg)
                .setCancel("取消")
                .setConfirm("确认")
                .setListener(object : MessageDialog.OnListener {
                    // Confirming starts the getOther request and closes the dialog. The activity
                    // stays open until that request succeeds with true.
                    override fun onConfirm(dialog: BaseDialog?) {
                        getOther()
                        dialog?.dismiss()
                    }

                    // Cancelling also reports RESULT_OK and finishes the screen, so the caller
                    // gets the same result either way.
                    override fun onCancel(dialog: BaseDialog?) {
                        dialog?.dismiss()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                }).show()
    }

    /**
     * 二次确认，绑定其他应用
     */
    private fun getOther() {
        // Posts the second binding request for the stored source. The HttpCallbackProxy passes
        // callbacks on to onHttpListener.
        EasyHttp.post(activity)
                .api(MatchApi.getOther(source))
                .request(object : HttpCallbackProxy<AppResponse<Boolean>>(onHttpListener){
                    override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                        super.onHttpSuccess(result)
                        if (result != null) {
                            // A null result, or data that is false or null, shows nothing further
                            // here.
                            if (result.data == true) {
                                chengGongDialog("绑定成功")
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }
                })
    }

    /**
     * 请求回调地址，按返回状态弹出确认或成功提示
     */
    private fun getA(url: String) {
        // The whole intercepted redirect link is used as the request api, so its query parameters
        // go to the server unchanged.
        EasyHttp.get(activity)
                .server("")
                .api(url)
                .request(object:HttpCallbackProxy<AppResponse<BindingEquipmentEntity>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<BindingEquipmentEntity>?) {
                        super.onHttpSuccess(result)
                        // Status "1" asks for a second confirmation and status "0" means binding
                        // is done. Example: status "2", or a null result, shows no dialog and
                        // leaves the page open.
                        if (result?.data?.status == "1") {
                            val message = result?.data?.message
                            queRenDialog(message)
                        } else if (result?.data?.status == "0") {
                            val message = result?.data?.message
                            chengGongDialog(message)
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }
                })
    }
}
