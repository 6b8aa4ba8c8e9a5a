/*
 * Fetches a run's watch-recorded entries over HTTP and publishes them through LiveData.
 * getWatchRunRecord builds the request from the run's batch id and its start and end times
 * formatted as strings. The listener then writes either the tagged list or an empty list into the
 * private mutable holder, which watchRunRecordLD exposes read-only.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.rpc.dto.WatchRunRecordEntity
import cn.ixvoro.ixvaren.rpc.request.WatchRunApi

import com.blankj.utilcode.util.TimeUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class WatchRunRecordVM : ViewModel() {

    private val _watchRunRecordLD = MutableLiveData<List<WatchRunRecordEntity>>()
    val watchRunRecordLD: LiveData<List<WatchRunRecordEntity>> = _watchRunRecordLD

    /**
     * Each outcome sets a value, so observers get a list in every case: a null response, missing
     * data or a failure gives an empty one. The request is bound to lifecycleOwner through
     * EasyHttp.get.
     */
    fun getWatchRunRecord(lifecycleOwner: LifecycleOwner, runRecord: OnlineRunRecordEntity) {
        EasyHttp.get(lifecycleOwner).api(
            WatchRunApi.getWatchRunRecord(
                runRecord.batchId,
                TimeUtils.millis2String(
                    runRecord.startTime
                ),
                TimeUtils.millis2String(
                    runRecord.endTime
                )
            )
        )
            .request(object : OnHttpListener<AppResponse<List<WatchRunRecordEntity>>> {
                override fun onHttpSuccess(result: AppResponse<List<WatchRunRecordEntity>>?) {
                    if (result == null || result.data == null) {
                        _watchRunRecordLD.value = emptyList()
                    } else {
                        // Every entry gets the watch icon and the fixed source label before
                        // publishing, so the list can show where each record came from.
                        result.data!!.forEach {
                            it.icoResId = R.drawable.run_record_source_watch
                            it.sourceText = "数据来源: 手表"
                        }
                        _watchRunRecordLD.value = result.data!!
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    _watchRunRecordLD.value = emptyList()
                }
            })
    }
}
