/*
 * Watches the main looper's dispatch log lines. At each dispatch start it schedules a job on the
 * IO dispatcher that logs the main thread's stack after the given delay. The matching finish line
 * cancels that job if it is still pending.
 */
package cn.ixvoro.ixvaren.utils

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

object MainThreadDoctor {
    private var currentJob: Job? = null

    fun init(diagnoseStandardTime: Long) {
    }

    /**
     * 诊断卡顿：主线程消息处理超过 diagnoseStandardTime 毫秒时打印主线程堆栈。
     */
    private fun diagnoseFromMainThread(diagnoseStandardTime: Long) {
        Looper.getMainLooper().setMessageLogging {
            if (it.startsWith(START)) {
                // Only one job is tracked; each new start overwrites the reference.
                currentJob = CoroutineScope(Dispatchers.IO).launch {
                    delay(diagnoseStandardTime)
                    val stackTrace = Looper.getMainLooper().thread.stackTrace
                    val builder = StringBuilder()
                    for (element in stackTrace) {
                        builder.append(element.toString()).append("\n")
                    }
                    Timber.w(builder.toString())
                }
            }
            // Messages that finish before the delay cancel the job, so only slow ones are logged.
            if (it.startsWith(END) && currentJob?.isCompleted == false) {
                currentJob?.cancel()
            }
        }
    }

    private const val START = ">>>>> Dispatching"
    private const val END = "<<<<< Finished"
}
