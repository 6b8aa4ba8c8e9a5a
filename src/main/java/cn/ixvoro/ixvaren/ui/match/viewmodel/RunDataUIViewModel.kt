/*
 * Holds a run's live UI state as LiveData: run status, elapsed seconds, formatted kilometres, and
 * realtime and average pace. initRunTiming fixes a start time and schedules a task that publishes
 * the whole seconds elapsed since then, once per second. updateDistance reads the latest second
 * value and the distance from its previous call to work out both paces, then pushes the same
 * figures to the notification and to an EventBus floating-window event. Call setStartTime before
 * initRunTiming to resume from an earlier start. Until the first tick, updateDistance reports zero
 * pace. stopTiming and onCleared cancel the ticker.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.keepalive.event.FloatingWindowEvent
import cn.ixvoro.ixvaren.service.NotificationMaker
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.UIHelper

import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.base.BaseViewModel

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class RunDataUIViewModel : BaseViewModel() {

    private val _runStatusLD = MediatorLiveData<RunStatus>()
    val runStatusLD: LiveData<RunStatus> = _runStatusLD
    private val _secondLD = MutableLiveData<Long>()
    val secondLD: LiveData<Long> = _secondLD
    val gpsIntensityLD = MutableLiveData<Int>()
    private val _kilometerFormattedLD = MediatorLiveData<String>()
    val kilometerFormattedLD: LiveData<String> = _kilometerFormattedLD

    private var timingTask: ThreadUtils.SimpleTask<Long>? = null
    private var mStartTime: Long = 0
    private var distanceFormat =
        DecimalFormat(UIHelper.getString(R.string.run_initial_distance))
    private var lastDistance = 0.0

    private val _realtimePaceLiveData = MutableLiveData<Double>()
    val realtimePaceLiveData: LiveData<Double> = _realtimePaceLiveData

    private val _averagePaceLiveData = MutableLiveData<Double>()
    val averagePaceLiveData: LiveData<Double> = _averagePaceLiveData


    fun updateRunStatus(state: RunStatus) {
        // End is terminal here: once it is set, later updates are ignored. updateRunStatusSim has
        // no such guard.
        if (_runStatusLD.value == null || _runStatusLD.value != RunStatus.End) {
            _runStatusLD.value = state
        }
    }

    fun updateRunStatusSim(state: RunStatus) {
        _runStatusLD.value = state
    }

    fun isRunStarted(): Boolean {
        return _runStatusLD.value == RunStatus.Started
    }

    fun initRunTiming() {
        // A start time that is already set is kept. Calling this again therefore keeps counting
        // from the original start rather than from zero.
        if (mStartTime == 0L) {
            mStartTime = System.currentTimeMillis()
        }
        // The old task is cancelled first so that only one ticker ever writes secondLD.
        timingTask?.cancel()
        timingTask = null
        timingTask = object : ThreadUtils.SimpleTask<Long>() {
            override fun onSuccess(result: Long) {
                _secondLD.setValue(result)
            }

            override fun doInBackground(): Long {
                // Whole seconds, truncated. For example, 125,400 ms elapsed gives 125.
                return (System.currentTimeMillis() - mStartTime) / 1000
            }
        }
        // setValue needs the main thread, and ThreadUtils delivers onSuccess there.
        ThreadUtils.executeByCachedAtFixRate(timingTask, 1L, TimeUnit.SECONDS)
    }

    /**
     * 更改该vm的开始时间
     */
    fun setStartTime(startTime: Long) {
        // A zero or negative value is ignored and the current start time is kept.
        if (startTime > 0) {
            this.mStartTime = startTime
        }
    }

    fun stopTiming() {
        timingTask?.cancel()
        timingTask = null
    }

    /**
     * 更新距离和计算配速
     */
    fun updateDistance(distance: Double) {
        var time = 0L
        if (_secondLD.value != null) {
            time = _secondLD.value!!
        }
        // This requires at least one tick and 10 or more distance units. Because of the 10-unit
        // minimum, kilometer below is at least 0.01, so the average-pace division never divides by
        // zero.
        if (time != 0L && distance >= 10) {
            // This is the distance covered since the last accepted call, divided by 1000. If the
            // distance did not grow, speed is not positive and the pace stays 0.0. Example: 1050
            // after 1000 gives 0.05, so the pace is about 1.667.
            val speed = (distance - lastDistance) / 1000
            var paceNumber = 0.0
            if (speed > 0) {
                paceNumber = 0.08333333333333333 / speed
            }
            _realtimePaceLiveData.value = paceNumber

            // The value is truncated, not rounded, to two decimals. For example, 1239 becomes
            // 1.23.
            val kilometer = BigDecimal.valueOf(distance / 1000)
                .setScale(2, RoundingMode.DOWN)
                .toDouble()
            val kilometerFormatted = distanceFormat.format(kilometer)
            _kilometerFormattedLD.value = kilometerFormatted
            // Elapsed minutes per kilometre. For example, 600 s over 1.23 gives about 8.13.
            _averagePaceLiveData.value = time/60.0 / kilometer
            // lastDistance advances only in this branch, so rejected calls do not reset the
            // realtime baseline.
            lastDistance = distance

            //更新通知
            if (time > 0) {
                // The notification and the floating-window event both show the same elapsed-time
                // and distance strings.
                val formattedSeconds = DateUtils.secondToTime(time)
                NotificationMaker.notify(
                    formattedSeconds,
                    kilometerFormatted,
                    DateUtils.getPace(paceNumber),
                    OfflineCompetitionActivity::class.java
                )
                val eventBus = EventBus.getDefault()
                eventBus.post(
                    FloatingWindowEvent(
                        kilometerFormatted,
                        formattedSeconds
                    )
                )
            }
        } else {
            // Only the paces are reset here. The kilometre text and lastDistance keep their last
            // values.
            _realtimePaceLiveData.value = 0.0
            _averagePaceLiveData.value = 0.0
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopTiming()
    }
}
