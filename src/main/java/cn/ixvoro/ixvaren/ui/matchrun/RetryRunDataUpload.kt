/*
 * Logs a retry and re-runs the run-data upload; callable only from coroutines.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunDataUploadVM
import cn.ixvoro.ixvaren.utils.LogUtils

suspend fun retryRunDataUpload(vm: RunDataUploadVM) {
    LogUtils.i("重传跑步数据")
    vm.uploadRunData()
}
