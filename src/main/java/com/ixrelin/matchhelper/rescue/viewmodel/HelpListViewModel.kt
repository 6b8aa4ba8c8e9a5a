/*
 * Keeps a volunteer's clock-in state and a running on-duty time. getClockInfo loads the server
 * record and setClockInfo applies a type and start time locally. Both turn the start time into
 * elapsed seconds, then type 1 stops and zeroes the timer while type 2 starts a one-second Timer
 * that posts "HH:MM:SS" to workDuration. startClock and stopClock send a check request through
 * clockNew, report the outcome on isCheckSuccess and switch the timer. Requests are tied to the
 * top FragmentActivity and are skipped when there is none.
 */
package com.ixrelin.matchhelper.rescue.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.ixrelin.matchhelper.personalcenter.bean.ClockInfoBean
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

class HelpListViewModel : BaseViewModel() {
    /**
     * Kept from the last getClockInfo call so later requests can reuse it.
     */
    private var signId = 0

    private val _clockInfoBean = MutableLiveData<ClockInfoBean>()
    val clockInfoBean: LiveData<ClockInfoBean> = _clockInfoBean

    private val _workDuration = MutableLiveData<String>()
    val workDuration: LiveData<String> = _workDuration
    /**
     * Elapsed seconds. Callbacks write it on the calling thread, and the Timer thread increments
     * it.
     */
    private var duration = 0L
    private var timer: Timer? = null

    private val _isCheckSuccess = MutableLiveData<Boolean>()
    val isCheckSuccess: LiveData<Boolean> = _isCheckSuccess

    /**
     * 获取打卡信息
     */
    fun getClockInfo(signId: Int) {
        this.signId = signId
        // If the top activity is missing or is not a FragmentActivity, this returns with no
        // request and no LiveData update.
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        EasyHttp.get(activity)
            .api("api/clock/clock_info?v_sign_id=$signId")
            .request(object : OnHttpListener<AppResponse<ClockInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<ClockInfoBean>?) {
                    result ?: return
                    val r = result.data ?: return
                    var nowTimestamp = TimeUtils.getNowMills() / 1000
                    //误差在2秒内
                    if (abs(nowTimestamp - r.time) < 2) {
                        nowTimestamp = r.time
                    }
                    if (r.time > 0) {
                        duration = (nowTimestamp - r.time).coerceAtLeast(0)
                    }
                    // The record is published before the timer switch. Types other than 1 and 2
                    // leave the timer as it was.
                    _clockInfoBean.value = r
                    when (r.type) {
                        // Type 1 discards the duration computed above, because stopTimer resets it
                        // to 0.
                        1 -> {
                            stopTimer()
                        }

                        2 -> {
                            startTimer()
                        }

                        else -> {

                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

            })
    }

    /**
     * 本地设置计时器
     */
    fun setClockInfo(type: Int, time: Long) {
        // Uses the same arithmetic as getClockInfo but does not update clockInfoBean.
        var nowTimestamp = TimeUtils.getNowMills() / 1000
        //误差在2秒内
        if (abs(nowTimestamp - time) < 2) {
            nowTimestamp = time
        }
        if (time > 0) {
            duration = (nowTimestamp - time).coerceAtLeast(0)
        }
        when (type) {
            1 -> {
                stopTimer()
            }

            2 -> {
                startTimer()
            }

            else -> {

            }
        }
    }

    /**
     * Cancelling first keeps only one task ticking. The first tick fires immediately, so the shown
     * value starts one above the computed duration. Example: duration 3725 formats as "01:02:05",
     * and hours go past 24 without wrapping. postValue is used because run() executes on the Timer
     * thread.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                duration++
                _workDuration.postValue(
                    String.format(
                        "%02d:%02d:%02d",
                        duration / 3600,
                        (duration % 3600) / 60,
                        duration % 60
                    )
                )
            }
        }, 0, 1000)
    }

    private fun stopTimer() {
        timer?.cancel()
        duration = 0
        _workDuration.postValue("00:00:00")
    }

    /**
     * 上班打卡
     */
    fun startClock(
        gameId: String,
        address: String,
        latitude: String,
        longitude: String,
        out: Int,
        postId: Int
    ) {
        // Check type 1 leads to setClockInfo(2), which starts the timer; type 2 leads to
        // setClockInfo(1), which stops it.
        clockNew(1, gameId, address, latitude, longitude, out, postId)
    }

    /**
     * 下班打卡
     */
    fun stopClock(
        gameId: String,
        address: String,
        latitude: String,
        longitude: String,
        out: Int,
        postId: Int
    ) {
        clockNew(2, gameId, address, latitude, longitude, out, postId)
    }

    private fun clock(type: Int, address: String) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        EasyHttp.post(activity)
            .api("api/clock/duration?v_sign_id=$signId&type=$type&location=$address")
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    if (result != null && result.data == true) {
                        ToastUtils.showToast("打卡成功")
                        getClockInfo(signId)
                    } else {
                        ToastUtils.showToast("打卡失败")
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showToast("打卡时出错")
                }

            })
    }

    private fun clockNew(
        type: Int,
        gameId: String,
        address: String,
        latitude: String,
        longitude: String,
        out: Int,
        postId: Int
    ) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        EasyHttp.post(activity)
            .api("api/volunteer/check?game_id=$gameId&location=$address&latitude=$latitude&longitude=$longitude&out=$out&volunteer_post_id=$postId")
            .request(object : OnHttpListener<AppResponse<Any>> {
                // Any successful HTTP result counts as success, whatever the response body holds.
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    ToastUtils.showToast("打卡成功")
                    _isCheckSuccess.postValue(true)
                    if (type == 1) {
                        setClockInfo(2, TimeUtils.getNowMills())
                    } else {
                        setClockInfo(1, TimeUtils.getNowMills())
                    }
                }

                // On failure, false is posted and the exception message is shown, and the timer is
                // left unchanged.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _isCheckSuccess.postValue(false)
                    ToastUtils.showToast(e?.message)
                }

            })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the timer so its task stops posting once the view model is cleared.
        timer?.cancel()
    }
}
