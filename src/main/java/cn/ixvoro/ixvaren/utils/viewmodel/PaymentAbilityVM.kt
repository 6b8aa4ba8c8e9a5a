/*
 * Handles payments started from an embedded web page. Wallet-app URLs are handed to external apps,
 * and pay-page URLs trigger a request for signed pay info from the server. That info is passed to
 * PaymentHandler, and the server is then polled for the result. ifNeedPay extracts an order id and
 * calls getPayInfo, whose success path leads to getPayResult, which repeats every two seconds
 * while the server returns 0. The optional callback only ever receives false; a confirmed payment
 * posts a PaymentEvent instead.
 */
package cn.ixvoro.ixvaren.utils.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.rpc.dto.SignPayInfoBean
import cn.ixvoro.ixvaren.rpc.request.PaymentApi
import com.dortaza.androidbasic.pay.PaymentHandler
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.example.playlive.event.PaymentEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import org.greenrobot.eventbus.EventBus

class PaymentAbilityVM : ViewModel() {
    /**
     * Returns true when the URL was launched as an external intent, so the WebView should not load
     * it. Otherwise it adds a Referer header and returns false so loading continues.
     */
    fun shouldInterceptPayment(webView: WebView, request: WebResourceRequest): Boolean {
        val reqUrl = request.url.toString()
        val context = webView.context
        // Any URL beginning with alipay, including alipays: schemes, is opened through ACTION_VIEW
        // by whichever app handles it.
        if (reqUrl.startsWith("alipays:") || reqUrl.startsWith("alipay")) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(reqUrl)
                )
            )
            return true
        }
        if (reqUrl.startsWith("weixin://wap/pay?")) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(reqUrl)
            context.startActivity(intent)
            return true
        }
        // The header is added only when the request exposes a header map; the map is changed in
        // place.
        request.requestHeaders?.apply {
            put("Referer", "https://web.example")
        }
        return false
    }

    /**
     * Does nothing unless the URL contains the app-pay path. For example,
     * ...middle-page-list/app-pay?id=42 yields groupValues [whole match, "42"], so last() passes
     * "42" as the id.
     */
    fun ifNeedPay(
        activity: FragmentActivity,
        webView: WebView,
        gameId: Int,
        url: String
    ) {
        "middle-page-list/app-pay\\?id=(\\w*)".toRegex().find(url)?.apply {
            if (this.groupValues.isNotEmpty()) {
                getPayInfo(activity, gameId, this.groupValues.last()) {
                    // On failure, the WebView steps back off the pay page when it has history.
                    if (it.not() && webView.canGoBack()) {
                        webView.goBack()
                    }
                }
            }
        }
    }

    /**
     * 获取签署支付信息
     */
    fun getPayInfo(
        activity: FragmentActivity,
        gameId: Int,
        id: Long,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Converts the numeric id to its decimal string so both overloads share one request path.
        getPayInfo(activity, gameId, id.toString(), callback)
    }

    /**
     * 获取签署支付信息
     */
    fun getPayInfo(
        activity: FragmentActivity,
        gameId: Int,
        id: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        EasyHttp.post(activity)
            .api(PaymentApi.signPay(gameId, id))
            .request(object : OnHttpListener<AppResponse<SignPayInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<SignPayInfoBean>) {
                    // payInfo is null when the response carries no data, and it is passed on as
                    // is.
                    val payInfo = result.data?.payInfo
                    // true moves on to polling the server for the confirmed result; false ends the
                    // flow.
                    PaymentHandler.pay(payInfo) {
                        if (it) {
                            getPayResult(activity, id, callback)
                        } else callback?.invoke(false)
                    }
                }

                // Network or parse failures show a short toast and report false.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    shortToast("未获取到支付信息")
                    callback?.invoke(false)
                }
            })
    }

    /**
     * 获取支付结果
     */
    private fun getPayResult(
        activity: FragmentActivity,
        id: String,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Cancelling by tag drops any poll still pending, so a new chain replaces an older one for
        // this id.
        EasyHttp.cancel("getPayResult")
        // Each query is sent after a two-second delay.
        EasyHttp.get(activity)
            .tag("getPayResult")
            .api(PaymentApi.getPayResult(id))
            .delay(2000L)
            .request(object : OnHttpListener<AppResponse<Int>> {
                override fun onHttpSuccess(result: AppResponse<Int>) {
                    // Status 1 posts the paid event and stops. Status 0 queries again after
                    // another delay, for as long as the server keeps returning 0. Any other value,
                    // including null data, reports false.
                    if (result.data == 1) {
                        EventBus.getDefault().post(PaymentEvent(isPayed = true))
                    } else if (result.data == 0) getPayResult(activity, id, callback)
                    else callback?.invoke(false)
                }

                // A failed poll ends the chain and reports false.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    callback?.invoke(false)
                }
            })
    }
}
