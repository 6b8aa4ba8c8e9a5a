/*
 * Passes total straight to msServiceThird.cashOut, returning its Boolean response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse

suspend fun PlayViewModel.cashOutResult(total:String): IAppResponse<Boolean> {
    return  msServiceThird.cashOut(total)
}
