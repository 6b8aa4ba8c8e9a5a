package cn.ixvoro.ixvaren.utils

/**
 * Sends a line to the remote (crash report) log and to the local log.
 */
class RemoteLogUtils private constructor() {

    fun log(message: String) {
        LogUtils.i(TAG, message)
        BuglyUtil.uploadLog(message)
    }

    companion object {
        private const val TAG = "RemoteLog"

        @JvmStatic
        val instance: RemoteLogUtils by lazy { RemoteLogUtils() }
    }
}
