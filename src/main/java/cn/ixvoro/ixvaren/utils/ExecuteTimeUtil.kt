/*
 * Logs the milliseconds between successive mark calls, tagged with the process name and the method
 * and line of trace frame 2. The first call after start or reset only records the time.
 */
package cn.ixvoro.ixvaren.utils

import com.blankj.utilcode.util.ProcessUtils
import timber.log.Timber

object ExecuteTimeUtil {
    private var time: Long = 0

    fun mark(trace: Array<StackTraceElement>) {
        if (time == 0L) {
            time = System.currentTimeMillis()
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        var methodName = ""
        var lineNumber = 0
        if (trace.size > 2) {
            methodName = trace[2].methodName
            lineNumber = trace[2].lineNumber
        }

        Timber.tag("ExecuteTimeUtil").d("${ProcessUtils.getCurrentProcessName()} $methodName：$lineNumber，执行时间：${(currentTimeMillis - time)}")
        time = currentTimeMillis
    }

    fun reset() {
        time = 0
    }
}
