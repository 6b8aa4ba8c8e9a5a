/*
 * Builds a WeChat Pay PayReq from fixed field values and hands it to the WeChat app through the
 * open SDK's IWXAPI instance.
 */
package com.bravedex.ixvaren.wxpayment

import android.content.Context
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxPlay (val context: Context){
    fun playing (){
        val wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID",false)
        val request = PayReq()
        request.appId = "YOUR_PAY_APP_ID" //这个appId用我们自己的
        request.partnerId = "YOUR_PARTNER_ID"
        request.prepayId= "YOUR_PREPAY_ID"
        request.packageValue = "Sign=WXPay"
        request.nonceStr= "AflSLEnI5gDZMeRm"
        request.timeStamp= "1665640332"
        request.sign= "YOUR_SIGN"
        // The result of sendReq is ignored, so a failed handoff goes unnoticed here.
        wxapi.sendReq(request)
    }
}
