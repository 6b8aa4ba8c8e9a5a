/*
 * Polls the rescue call locations for the current game on a background timer and publishes each
 * list through LiveData, and separately posts the volunteer's own position with the battery level.
 * getLocation starts or restarts the polling loop, and onDestroy, which onCleared also calls,
 * stops it. Both requests are tied to the LifecycleOwner passed in at construction.
 */
package com.ixrelin.matchhelper.rescuemap.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import com.ixrelin.matchhelper.personalcenter.request.RequstSet
import com.ixrelin.matchhelper.rescuemap.bean.CallHelp
import com.ixrelin.matchhelper.rpc.dto.LocationOV
import com.ixrelin.matchhelper.rpc.request.RescueApi
import com.ixrelin.matchhelper.utils.ElectricQuantityUtils
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

class RescuingMapViewModel(private val lifecycleOwner: LifecycleOwner) : ViewModel() {


    /**
     * Timer and task are replaced together on each restart and cleared together in onDestroy.
     */
    private var getLocationTimer: Timer? = null
    private var getLocationTask: TimerTask? = null
    private val _rescueAllDataLD: MutableLiveData<List<CallHelp>> = MutableLiveData()
    var rescueAllDataLD: LiveData<List<CallHelp>> = _rescueAllDataLD

    // Polls the rescue locations once a minute
    fun getLocation(){
        // Cancelling the previous task and timer first keeps a repeated call from leaving an
        // earlier loop still polling.
        getLocationTask?.cancel()
        getLocationTimer?.cancel()
        getLocationTask = object :TimerTask(){
            override fun run() {
                getLocationInner()
            }
        }

        getLocationTimer = Timer()
        // The first request fires after 100 ms, then every 60 000 ms, on the timer's own thread.
        getLocationTimer?.schedule(getLocationTask,100,60*1000)
    }

    private fun getLocationInner(){
        // The game id is read from MMKV on every tick, with "0" when none is stored, so a changed
        // id takes effect on the next poll.
        EasyHttp.get(lifecycleOwner)
            .api(RescueApi.getLocation(MMKV.defaultMMKV().decodeString("rescueGameId","0")))
            .request(object :OnHttpListener<AppResponse<List<CallHelp>>>{
                override fun onHttpSuccess(result: AppResponse<List<CallHelp>>?) {
                    // A null response or null data keeps the previous list in place.
                    result?.data?.let {
                        _rescueAllDataLD.value = it
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showToast(e?.message)
                }

            })
    }

    fun uploadLocation(loc:LocationOV){
        // MMKV returns 0 here when no volunteerId has been stored.
        val id: Int =
            MMKV.defaultMMKV().decodeInt("volunteerId")
        EasyHttp.post(lifecycleOwner)
            .api(
                RequstSet.uploadLocation(
                    loc.time,
                    loc.latitude,
                    loc.longitude,
                    loc.speed,
                    loc.altitude,
                    ElectricQuantityUtils.getBatteryLevel(),
                    id

                )
            )
            .request(object :OnHttpListener<AppResponse<String>>{
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    // Success and failure are only logged, with no retry and nothing sent to
                    // observers.
                    Timber.tag("uploadLocation").i("定位上传成功")
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    e?.printStackTrace()
                    Timber.tag("uploadLocation").e("定位上传失败")
                }

            })

    }

    fun onDestroy(){
        getLocationTask?.cancel()
        getLocationTask = null
        getLocationTimer?.cancel()
        getLocationTimer = null
    }

    /**
     * Cancelling here stops the timer from polling after the view model is discarded.
     */
    override fun onCleared() {
        super.onCleared()
        onDestroy()
    }
}
