/*
 * Forwards exceptions and log values to the logger library's BuglyUtil of the same name.
 */
package cn.ixvoro.ixvaren.utils

object BuglyUtil {

    fun uploadException(e: Throwable) {
        com.dortaza.logger.util.BuglyUtil.uploadException(e)
    }

    fun uploadLog(vararg obj: Any) {
        // 整个参数数组作为一条日志上传
        com.dortaza.logger.util.BuglyUtil.uploadLog(obj)
    }
}
