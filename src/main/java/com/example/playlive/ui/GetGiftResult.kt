/*
 * Returns the GiftListBean response from msServiceSecond.getMatchList without any processing.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.GiftListBean

suspend fun PlayViewModel.getGiftResult(): IAppResponse<GiftListBean> {
    return msServiceSecond.getMatchList()
}
