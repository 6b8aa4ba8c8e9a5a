/*
 * Forwards the id to msServiceSecond.getChargeOrder and returns its PayBean response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.PayBean

suspend fun PlayViewModel.getChargeOrderResult(id:Int): IAppResponse<PayBean> {
    return msServiceSecond.getChargeOrder(id)
}
