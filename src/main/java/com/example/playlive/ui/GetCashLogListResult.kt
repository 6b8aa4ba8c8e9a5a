/*
 * Forwards pageSize then page, in that order, to msServiceSecond.cashLogList and returns its
 * response.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.RecordWithdrawalBean

suspend fun PlayViewModel.getCashLogListResult(pageSize:Int, page:Int): IAppResponse<RecordWithdrawalBean> {
    return msServiceSecond.cashLogList(pageSize,page)
}
