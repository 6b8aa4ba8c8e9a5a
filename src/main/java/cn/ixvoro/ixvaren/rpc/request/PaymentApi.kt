/*
 * Builds payment requests for signing a signup payment, querying a payment order's result and
 * paying for reward photos. Each is an anonymous IRequestApi whose read-only fields hold the
 * arguments beside fixed platform and payment-method values.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object PaymentApi {
    fun signPay(game_id: Int, id: String) = object : IRequestApi {
        override fun getApi(): String = "api/signup/sign_payment"
        val payment_method = "wx_app" //wx_app
        val game_id: Int = game_id
        val id = id
        val platform = "app"
        val appid = "YOUR_WX_APP_ID"
    }

    fun getPayResult(id: String) = object : IRequestApi {
        override fun getApi(): String = "api/signup/payment-order/scan-payment-result-notify-mixed"
        val id = id
    }

    fun rewardPhotos(game_id: Int?,id: Int?,total: String?) = object : IRequestApi {
        override fun getApi(): String = "api/reward/photos"
        val payment_method = "wx_app" //wx_app
        // Fixed at 3 for every reward-photo request, while the nullable arguments are passed
        // through as given.
        val type  = 3
        val game_id = game_id
        val id = id
        val total = total
        val platform = "app"
        val appid = "YOUR_WX_APP_ID"
    }

}
