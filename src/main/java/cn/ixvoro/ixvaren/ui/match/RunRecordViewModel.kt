/*
 * Loads a finished run from the server in two stages and saves it locally as a SportMotionRecord.
 * fetchRunRecord asks MatchApi for the run summary, and its callback starts fetchPerKm.
 * RunPerKMCallback then requests page after page, with page increasing each time. Each non-empty
 * page adds its points to locations, its items to perKmList and pace entries to the summary bean.
 * An empty page ends the chain: saveRecord writes the record through DataManager and
 * loadingLiveData is set to true. loading stays true across the whole chain, because a callback
 * clears it only when it has not started a further request.
 */
package cn.ixvoro.ixvaren.ui.match

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.db.DataManager
import cn.ixvoro.ixvaren.db.RealmHelper
import cn.ixvoro.ixvaren.db.bean.SportMotionRecord
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.RunPerKMBean
import cn.ixvoro.ixvaren.rpc.dto.RunPerKMListBean
import cn.ixvoro.ixvaren.rpc.dto.RunRecordAllBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.GeoUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.toast.toast
import com.dortaza.net.AppResponse
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

/**
 * matchId, matchItemId and batchId go into every request. The setters change them for later
 * fetches. onHttpListener is handed to each callback proxy.
 */
class RunRecordViewModel(private var matchId: Int, private var matchItemId: Int, private var batchId: String?, private val onHttpListener: OnHttpListener<AppResponse<*>>) : ViewModel() {
    /**
     * Written as the owner of the saved record. It stays null unless setMaster is called before
     * saveRecord runs.
     */
    private var master: String? = null
    private var loading = false

    private val recorder = DataManager(RealmHelper())
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Starts at 1 and increases after each non-empty page. No method here resets page, locations
     * or perKmList between fetchRunRecord calls.
     */
    private var page = 1
    /**
     * Points from every fetched per-km page, in page order. saveRecord uses them when the summary
     * has no usable location_json.
     */
    private val locations = mutableListOf<LocationOV>()

    private val perKmList = mutableListOf<RunPerKMBean>()

    fun fetchRunRecord(activity: FragmentActivity) {
        loading = true
        EasyHttp.post(activity)
            .api(MatchApi.getRecordAllRun(matchId, matchItemId, batchId))
            .request(RunRecordAllCallback(activity, this, onHttpListener))
    }

    private fun fetchPerKm(activity: FragmentActivity, bean: RunRecordAllBean) {
        loading = true
        EasyHttp.post(activity)
            .api(MatchApi.getRecordRunPerKM(matchId, matchItemId, batchId, page))
            .request(RunPerKMCallback(activity,this, bean, onHttpListener))
    }

    private class RunRecordAllCallback(
        private val activity: FragmentActivity,
        private val model : RunRecordViewModel,
        listener: OnHttpListener<AppResponse<*>>
    ) :
        HttpCallbackProxy<AppResponse<RunRecordAllBean>>(listener) {
        /**
         * Set only after fetchPerKm returns without throwing. onHttpEnd then leaves loading true
         * for the next request's callback to clear.
         */
        private var chained = false

        override fun onHttpEnd(call: Call) {
            super.onHttpEnd(call)
            if (!chained) model.loading = false
        }

        /**
         * A null response or null data shows the no-data toast. Since chained stays false,
         * onHttpEnd clears loading.
         */
        override fun onHttpSuccess(data: AppResponse<RunRecordAllBean>?) {
            data?.data?.let {
                try {
                    model.fetchPerKm(activity, it)
                    chained = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("获取运动数据失败")
                }
            } ?: toast("未获取到运动数据")
        }
    }

    private class RunPerKMCallback(
        private val activity: FragmentActivity,
        private val model : RunRecordViewModel,
        private val bean: RunRecordAllBean,
        listener: OnHttpListener<AppResponse<*>>
    ) :
        HttpCallbackProxy<AppResponse<RunPerKMListBean>>(listener) {
        private var chained = false

        override fun onHttpEnd(call: Call) {
            super.onHttpEnd(call)
            if (!chained) model.loading = false
        }

        /**
         * A null or empty list ends the chain. Otherwise the page is absorbed and the next page is
         * requested. For example, page 1 with 3 items adds 3 PaceOV entries, page becomes 2, and
         * page 2 is requested; if page 2 comes back empty, the record is saved.
         */
        override fun onHttpSuccess(data: AppResponse<RunPerKMListBean>?) {
            data?.data?.let {
                try {
                    val list = it.data
                    if (list.isNullOrEmpty()) {
                        model.saveRecord(bean)
                        model.loadingLiveData.value = true
                    } else {
                        val type = object : TypeToken<List<LocationOV>>() {
                        }.type
                        // The same bean instance is passed along every request, so paceList is
                        // created once and collects the entries from all pages.
                        if (bean.paceList == null) {
                            bean.paceList = arrayListOf()
                        }
                        model.perKmList.addAll(list)
                        // only the newly fetched page, earlier pages were already added
                        list.forEach { item ->
                            model.locations.addAll(GsonUtils.fromJson<List<LocationOV>>(item.location_json, type) as List<LocationOV>)
                            bean.paceList?.add(PaceOV(item.distance, item.pace, item.time,item.time_used))
                        }
                        model.page ++
                        model.fetchPerKm(activity,bean)
                        chained = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("获取运动数据失败")
                }
            } ?: toast("未获取到运动数据")
        }
    }

    /**
     * Builds a record from the summary bean. The path comes from bean.location_json when it parses
     * to a non-empty list; otherwise it comes from the accumulated per-km locations.
     */
    private fun saveRecord(bean: RunRecordAllBean) {
        val itemRecord = SportMotionRecord()
        val type = object : TypeToken<List<LocationOV>>() {
        }.type
        val value = GsonUtils.fromJson<List<LocationOV>>(bean.location_json, type) as List<LocationOV>?
        val locations = if (value.isNullOrEmpty()) {
            this.locations
        } else {
            value
        }
        // With no points at all, the start point, end point and path line are stored as empty
        // strings.
        if (locations.isNotEmpty()) {
            val startPoint = locations[0]
            val endPoint = locations[locations.size - 1]
            itemRecord.setStratPoint(GeoUtils.latLngToString(startPoint.toLatLng()))
            itemRecord.setEndPoint(GeoUtils.latLngToString(endPoint.toLatLng()))
            itemRecord.setPathLine(GsonUtils.toJson(locations))
        } else {
            itemRecord.setStratPoint("")
            itemRecord.setEndPoint("")
            itemRecord.setPathLine("")
        }
        // The record id is the current time in milliseconds.
        itemRecord.setId(System.currentTimeMillis())
        itemRecord.setMaster(master)
        itemRecord.setmMatchId(bean.game_id.toString())
        itemRecord.setmSignId(bean.signup_id.toString())
        itemRecord.setmBatchId(bean.batch_id)
        itemRecord.setDistance(bean.distance)
        itemRecord.setDuration(bean.time)
        itemRecord.setmStartTime(TimeUtils.string2Millis(bean.start_time))
        itemRecord.setmEndTime(TimeUtils.string2Millis(bean.end_time))
        itemRecord.setStepJson(bean.step_json)
        itemRecord.setAltitudeJson(bean.altitude_json)

        itemRecord.setmStep(bean.step)
        itemRecord.setmClimb(bean.climb)
        // Speed is distance / 1000 divided by time / 3600. For example, distance 5000 and time
        // 1800 give 5.0 / 0.5 = 10.0.
        val distance = (bean.distance / 1000.0)
        val cost = distance / (bean.time / 3600.0)
        itemRecord.setCalorie(bean.calories)
        itemRecord.setSpeed(cost)
        itemRecord.setDistribution(bean.pace)

        // The date tag is the raw end_time string, not the parsed millis.
        itemRecord.setDateTag(bean.end_time)
        itemRecord.setPaceJson(
            GsonUtils.toJson(
                bean.paceList
            )
        )

        recorder.insertSportRecord(itemRecord)
    }

    /**
     * Closes the Realm owned by recorder, which getRecorder also exposes, when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        recorder.closeRealm()
    }

    fun getRecorder(): DataManager {
        return recorder
    }

    /**
     * A plain flag read, not observable; loadingLiveData signals completion only after a save.
     */
    fun isLoading(): Boolean {
        return loading
    }

    fun setBatchId(batchId: String?) {
        this.batchId = batchId
    }

    fun setMatchId(matchId: Int) {
        this.matchId = matchId
    }

    fun setMatchItemId(matchItemId: Int) {
        this.matchItemId = matchItemId
    }

    fun setMaster(email: String?) {
        this.master = email
    }
}
