/*
 * Takes no arguments and returns msServiceSecond.getBalance's AccountBean response as is.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.AccountBean

suspend fun PlayViewModel.getBalanceResult(): IAppResponse<AccountBean> {
    return  msServiceSecond.getBalance()
}
