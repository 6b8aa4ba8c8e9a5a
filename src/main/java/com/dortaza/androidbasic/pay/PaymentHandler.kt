package com.dortaza.androidbasic.pay

import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.BuildConfig
import com.dortaza.androidbasic.entity.PayInfoBean
import com.dortaza.androidbasic.toast.shortToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 支付: hands a signed order to the WeChat client. It never reports a payment as made by itself:
 * the callback gets false whenever the order cannot be handed off (no order, no WeChat client, or
 * the client refused it). The outcome of a hand-off is WeChat's to report.
 */
object PaymentHandler {

    @JvmStatic
    @JvmOverloads
    fun pay(payInfo: PayInfoBean?, callback: ((Boolean) -> Unit)? = null) {
        if (payInfo == null) {
            shortToast("支付信息获取失败")
            callback?.invoke(false)
            return
        }
        val api = WXAPIFactory.createWXAPI(Utils.getApp(), payInfo.appid ?: BuildConfig.WX_APP_ID, false)
        if (!api.isWXAppInstalled) {
            shortToast("未安装微信")
            callback?.invoke(false)
            return
        }
        val request = PayReq().apply {
            appId = payInfo.appid ?: BuildConfig.WX_APP_ID
            partnerId = payInfo.partnerid
            prepayId = payInfo.prepayid
            packageValue = payInfo.packageValue
            nonceStr = payInfo.noncestr
            timeStamp = payInfo.timestamp
            sign = payInfo.sign
        }
        if (!api.sendReq(request)) {
            shortToast("支付失败")
            callback?.invoke(false)
        }
    }
}
