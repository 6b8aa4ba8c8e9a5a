/*
 * Waits one second, then calls LoginUtil's exit for the activity and marks the profile logged out.
 */
package cn.ixvoro.ixvaren.ui.main

import cn.brimetec.chat.app.login.LoginUtil
import kotlinx.coroutines.delay

suspend fun logoutAfterDelay(mainActivity: MainTabActivity) {
    // If the coroutine is cancelled during this pause, neither step runs.
    delay(1000L)
    LoginUtil().exit(mainActivity.activity)
    //修改用户信息状态为登出
    mainActivity.profileViewModel.logout()
}
