/*
 * Retries three uploads in turn: the punch-out through the clock-in view model, then the online
 * and offline run data.
 */
package cn.ixvoro.ixvaren.ui.main

import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataHttpVM
import cn.ixvoro.ixvaren.utils.LogUtils

fun reUploadRunData(mainActivity: MainTabActivity, offlineRunDataHttpVM: RunDataHttpVM) {
    LogUtils.i("重传线上/线下跑步数据")

    mainActivity.clockInViewModel.reUploadPunchOut(0)
    mainActivity.onlineRunDataUploadVM.uploadRunData()
    offlineRunDataHttpVM.uploadRunData()
}
