package cn.ixvoro.ixvaren.ui.motion

import com.ixrelin.map.model.LocOV

/**
 * Replays a recorded track on a worker thread: each location point (isLoc) is handed to the
 * listener in order, intervalMillis apart, then the listener hears the end. stopTrace, or an
 * interrupt of the thread, ends the replay early without the end call.
 */
class TraceRePlay(
    private val points: List<LocOV>?,
    private val intervalMillis: Int,
    private val listener: TraceRePlayListener?
) : Runnable {

    interface TraceRePlayListener {
        fun onTraceUpdating(latLng: LocOV)

        fun onTraceUpdateFinish()
    }

    @Volatile
    private var stopped = false

    fun stopTrace() {
        stopped = true
    }

    override fun run() {
        val list = points?.filter { it.isLoc } ?: emptyList()
        for (point in list) {
            if (stopped || Thread.currentThread().isInterrupted) return
            listener?.onTraceUpdating(point)
            try {
                Thread.sleep(intervalMillis.toLong().coerceAtLeast(0))
            } catch (e: InterruptedException) {
                return
            }
        }
        if (!stopped) listener?.onTraceUpdateFinish()
    }
}
