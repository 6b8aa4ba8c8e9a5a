/*
 * Holds the data shown on the running screen: the run status mirrored from the repository, a
 * one-second tick that counts either run seconds or paused seconds, and the values derived from
 * total distance. updateRunStatus writes the status, and on a restart it resets the pause count
 * and re-arms the tick. updateDistance reads the current second count and turns it into
 * kilometres, average pace, average speed and a pace over the stretch since its previous call. It
 * then pushes the results to the notification and to the floating window. Seconds only grow while
 * a tick task is running, and updateDistance does nothing useful until they are above zero.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.keepalive.event.FloatingWindowEvent
import cn.ixvoro.ixvaren.repository.RunRepository
import cn.ixvoro.ixvaren.service.NotificationMaker
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.FileLogger
import cn.ixvoro.ixvaren.utils.UIHelper

import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.base.BaseViewModel

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlin.math.floor

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * MatchRunUIViewModel 负责掌管跑步界面数据，包括跑步的状态、计时、暂停时间、距离与配速
 */
class MatchRunUIViewModel : BaseViewModel() {

    /**
     * The single scheduled tick; null means none is running, which is what lets initRunTiming
     * schedule one.
     */
    private var timingTask: ThreadUtils.SimpleTask<Int>? = null
    private val runRepository = RunRepository(CustomApp.sInstance as Application)

    /**
     * A null status maps to NotStart; any other value is taken as an enum name, and valueOf throws
     * for a name that RunStatus lacks.
     */
    private val _runStatusLD = MediatorLiveData<RunStatus>().apply {
        addSource(runRepository.runStatusData) { status ->
            value = if (status == null) RunStatus.NotStart else RunStatus.valueOf(status)
        }
    }
    val runStatusLD: LiveData<RunStatus> = _runStatusLD

    private val _isLockedLD = MutableLiveData<Boolean>()
    val isLockedLD: LiveData<Boolean> = _isLockedLD

    private val _secondLD = MutableLiveData<Long>()
    val secondLD: LiveData<Long> = _secondLD

    private val _pausedOvertimeLD = MutableLiveData<Boolean>()
    val pausedOvertimeLD: LiveData<Boolean> = _pausedOvertimeLD


    val gpsIntensityLD = MutableLiveData<Int>()

    /**
     * The same resource string is both the initial text and the DecimalFormat pattern below, so
     * the first display matches the formatted shape.
     */
    private val _kilometerFormattedLD = MediatorLiveData<String>().apply {
        value = UIHelper.getString(R.string.run_initial_distance)
    }

    val kilometerFormattedLD: LiveData<String> = _kilometerFormattedLD
    private var distanceFormat = DecimalFormat(UIHelper.getString(R.string.run_initial_distance))


    private val _paceLiveData = MutableLiveData<Double>()
    val paceLiveData: LiveData<Double> = _paceLiveData

    private val _speedPerHourLiveData = MutableLiveData<Double>()
    val speedPerHourLiveData: LiveData<Double> = _speedPerHourLiveData

    private val _realTimePacingLiveData = MutableLiveData<String>()
    val realTimePacingLiveData: LiveData<String> = _realTimePacingLiveData

    private val _realTimeSpeedLiveData = MutableLiveData<String>()
    val realTimeSpeedLiveData: LiveData<String> = _realTimeSpeedLiveData

    /**
     * pausedTime counts paused seconds since the last restart; juli and shijian keep the total
     * distance and second count from the previous accepted updateDistance call, and stay zero
     * until then.
     */
    private var pausedTime = 0
    private var juli: Double = 0.0
    private var shijian: Long = 0

    /**
     * 更新状态
     */
    fun updateRunStatus(state: RunStatus) {
        viewModelScope.launch {
            runRepository.updateRunData(state)
            if (state == RunStatus.Started) {
                // Restarting with seconds already counted clears the pause count; initRunTiming
                // only schedules again if stopTiming has cleared the old task.
                if ((_secondLD.value ?: 0L) > 0L) {
                    //重新开始
                    pausedTime = 0
                    initRunTiming()
                }
            }

            ProcessViewModel.addProcess("\u66f4\u65b0\u8dd1\u6b65\u72b6\u6001\uff1a$state")
        }
    }

    fun isPaused(): Boolean =
        _runStatusLD.let {
            it.value == RunStatus.ManualPaused || it.value == RunStatus.AutoPaused
        }

    fun setLock(isLock: Boolean) {
        _isLockedLD.value = isLock
    }

    fun isLocked() = _isLockedLD.value ?: false

    /**
     * 初始化跑步的定时任务
     */
    fun initRunTiming() {
        if (timingTask != null) {
            return
        }
        timingTask = object : ThreadUtils.SimpleTask<Int>() {
            // The returned value is ignored; all counting happens in onSuccess on each tick.
            override fun doInBackground(): Int {
                return 0
            }

            override fun onSuccess(second: Int) {
                if (_runStatusLD.value == RunStatus.ManualPaused || _runStatusLD.value == RunStatus.AutoPaused) {
                    pausedTime++
                    if (pausedTime == 90 * 60) {
                        _pausedOvertimeLD.value = true
                    }
                } else {
                    _secondLD.value = (_secondLD.value ?: 0L) + 1
                }
            }
        }

        ThreadUtils.executeByCachedAtFixRate(timingTask!!, 1L, TimeUnit.SECONDS)
    }

    fun setRecordedTime(recordedTime: Long) {
        _secondLD.value = recordedTime
    }

    fun stopTiming() {
        timingTask?.cancel()
        timingTask = null
    }

    fun updateDistance(distance: Double) {
        val second = _secondLD.value ?: 0L
        // Before the first second, or under 10 m, only the average pace is zeroed; the distance
        // text and juli/shijian keep their old values.
        if (second == 0L || distance < 10) {
            _paceLiveData.value = 0.0
            return
        }
        // Truncated, not rounded, to two decimals: 1234.9 m gives 1.23 km; the 10 m floor keeps
        // this at least 0.01, so the divisions below never divide by zero.
        val kilometer =
            BigDecimal.valueOf(distance / 1000).setScale(2, RoundingMode.DOWN).toDouble()
        // Stretch pace, e.g. previously 1000 m at 300 s, now 1200 m at 360 s: 200 m in 1.0 min
        // gives 1000/200*1 = 5.0 min/km, and 60/5 = 12 for speed. Zero new distance gives Infinity
        // or NaN, whose Int conversions fall outside 1..199, so nothing is updated.
        if (juli != 0.0 && shijian != 0L) {
            val currentJuli = distance - juli
            val currentTime = (second.toDouble() - shijian) / 60.0
            val mijian = floor(1000 / currentJuli * currentTime).toInt()
            //实时配速在1到199分钟/公里之间才更新
            if (mijian in 1..199) {
                _realTimePacingLiveData.value =
                    DateUtils.getPace((1000 / currentJuli * currentTime))
                _realTimeSpeedLiveData.value = DateUtils.getPace(60 / (1000 / currentJuli * currentTime))
            }
            // Appends a diagnostic line with the previous values, the deltas and the current
            // stretch texts to a log file.
            FileLogger().createFileInDirectory(
                "\u5f53\u524d\u65f6\u95f4\uff1a\uff1a"
                        + DateUtils.getStringDateHMS()
                        + "\u8ddd\u79bb\uff1a" + juli + "\u65f6\u95f4\uff1a" + shijian
                        + "\u8ddd\u79bb\u5dee\u503c\uff1a" + currentJuli + "\u65f6\u95f4\u5dee\u503c\uff1a" + currentTime
                        + "\u5224\u65ad\uff1a" + mijian
                        + "========" + _realTimePacingLiveData.value
                        + "----" + realTimeSpeedLiveData.value
            )
        }
        // Stored after the stretch calculation so the next call measures from this point.
        juli = distance
        shijian = _secondLD.value!!
        val kilometerText = distanceFormat.format(kilometer)
        _kilometerFormattedLD.value = kilometerText

        // Average pace in min/km: 360 s over 1.2 km is 6.0 / 1.2 = 5.0.
        val totalTime = second / 60.0
        val averagePace = totalTime / kilometer
        _paceLiveData.value = averagePace

        // Kilometres over hours: 1.2 / (6.0 / 60) = 12 km/h.
        val averageSpeed = kilometer / (totalTime / 60)
        _speedPerHourLiveData.value = averageSpeed

        if (second > 0) {
            val time = DateUtils.secondToTime(second)
            // Before any stretch pace exists, the notification shows the "0'00''" fallback.
            NotificationMaker.notify(time, kilometerText, _realTimePacingLiveData.value ?: "0'00''")
            EventBus.getDefault().post(FloatingWindowEvent(kilometerText, time))
        }
    }

    fun clearRunData() {
        viewModelScope.launch {
            runRepository.clearRunData()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the tick so it does not outlive the ViewModel.
        stopTiming()
    }
}
