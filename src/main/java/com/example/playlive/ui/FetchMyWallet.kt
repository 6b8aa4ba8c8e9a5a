/*
 * Returns the MyWalletEntity response from msServiceThird.getMyWallet and adds no handling of its
 * own.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.MyWalletEntity

suspend fun PlayViewModel.fetchMyWallet(): IAppResponse<MyWalletEntity> {
    return msServiceThird.getMyWallet()
}
