/*
 * Reports caught exceptions and arbitrary objects to Bugly. uploadLog turns each object into JSON,
 * joins them with newlines and posts the result as the message of a new Throwable; uploadNativeLog
 * sets a fixed user scene tag first.
 */
package com.dortaza.logger.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.crashreport.CrashReport

/**
 * 上传日志到腾讯 Bugly 中
 */
object BuglyUtil {
    @JvmStatic
    fun uploadException(e: Throwable) {
        CrashReport.postCatchedException(e)
    }

    fun uploadLog(vararg obj: Any) {
        try {
            CrashReport.postCatchedException(
                Throwable(
                    obj.joinToString("\n") { GsonUtils.toJson(it) })
            )
        } catch (e: Exception) {
            // Serialization or posting failures are printed and swallowed, so logging never throws
            // to the caller.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun uploadNativeLog(vararg obj: Any) {
        CrashReport.setUserSceneTag(Utils.getApp(), 237285)
        uploadLog(*obj)
    }
}
