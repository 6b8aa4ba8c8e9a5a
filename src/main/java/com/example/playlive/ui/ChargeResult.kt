/*
 * Forwards id and payment to msServiceThird.getCharge and returns its response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.Charge

suspend fun PlayViewModel.chargeResult( id: Int, payment: String): IAppResponse<Charge> {
    return msServiceThird.getCharge(id,payment)
}
