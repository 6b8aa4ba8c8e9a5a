/*
 * Returns the MyAccount response from msServiceThird.myAccount without any processing.
 */
package com.example.playlive.ui

import com.dortaza.net.IAppResponse
import com.example.playlive.bean.MyAccount

suspend fun PlayViewModel.fetchMyAccount(): IAppResponse<MyAccount> {
    return msServiceThird.myAccount()
}
