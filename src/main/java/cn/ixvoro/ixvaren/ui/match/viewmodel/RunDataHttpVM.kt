/*
 * Uploads offline match run data that has not yet been sent: first each stored per-kilometre
 * record, then each stored total run record. uploadRunData runs inside executeIO, creates both
 * DAOs on first use and fires one EasyHttp request per record, bound to the lifecycle owner given
 * to the constructor. Requests run asynchronously, so total records are sent without waiting for
 * the per-kilometre results. Only a successful per-kilometre upload writes anything back; a
 * total-record result is only logged.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.objectbox.match.OfflinePerKmDao
import cn.ixvoro.ixvaren.objectbox.match.OfflineRunRecordDao
import cn.ixvoro.ixvaren.rpc.request.OfflineMatchRunApi
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils

import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import kotlinx.coroutines.launch

class RunDataHttpVM(private val lifecycleOwner: LifecycleOwner) : BaseViewModel() {
    private var perKilometerDao: OfflinePerKmDao? = null
    private var runRecordDao: OfflineRunRecordDao? = null

    fun uploadRunData() {
        executeIO {
            // The DAO is created only once and kept in the field, because the success callback in
            // httpUpload reuses the same instance to save the record.
            if (perKilometerDao == null) {

                //查询没有上传的每公里数据
            perKilometerDao = OfflinePerKmDao()
            }
            // When loadAllNotUpload returns null, the let block is skipped and nothing is uploaded
            // or logged.
            perKilometerDao?.loadAllNotUpload()?.let {
                LogUtils.i("未上传的线下赛每公里跑步数据: " + it.size + "个")
                for (dataItem in it) {

                    //执行上传
                    httpUpload(dataItem)
                }
            }
            if (runRecordDao == null) {

                //查询没有上传的总跑步数据
            runRecordDao = OfflineRunRecordDao()
            }
            runRecordDao?.loadAllNotUpload()?.let {
                LogUtils.i("未上传的线下赛总跑步数据: " + it.size + "个")
                for (dataItem in it) {

                    //执行上传
                    uploadTotalRecord(dataItem)
                }
            }
        }
    }

    /**
     * Takes the entity itself, not a copy, because the success callback changes its upload field
     * and then saves that same object.
     */
    private fun httpUpload(perKilometerRecordJson: OfflinePerKmUploadEntity) {
        EasyHttp.post(this@RunDataHttpVM.lifecycleOwner)
            .api(OfflineMatchRunApi.uploadRecordPerKM(perKilometerRecordJson))
            .request(object : OnHttpListener<AppResponse<Any?>> {
                override fun onHttpSuccess(result: AppResponse<Any?>) {
                    LogUtils.i("当前公里数上传成功")
                    // The flag is set on the in-memory entity first, so the object passed to
                    // updateData carries the new value.
                    perKilometerRecordJson.upload = 1
                    // The callback arrives outside executeIO, so the write-back is started in
                    // viewModelScope. It is dropped if the ViewModel has already been cleared.
                    viewModelScope.launch {
                        perKilometerDao?.updateData( perKilometerRecordJson)
                    }
                }

                // Nothing is written back on failure, so the stored record keeps its previous
                // upload value.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    LogUtils.e("当前公里数上传失败")
                }
            })
    }


    /**
     * 上传总跑步记录
     */
    private fun uploadTotalRecord(runRecord: OfflineRunRecordEntity) {
       EasyHttp.post(this@RunDataHttpVM.lifecycleOwner)
            .api(OfflineMatchRunApi.uploadTotalRecord(runRecord))
            .request(object : OnHttpListener<AppResponse<Any?>> {
                override fun onHttpSuccess(result: AppResponse<Any?>) {
                    LogUtils.i("RunDataHttpVM调用了result接口-成功")
                }

                // Failures go to the local log and to BuglyUtil. The record itself is left
                // untouched.
                override fun onHttpFail(e: Exception?) {
                    LogUtils.i("RunDataHttpVM调用了result接口-失败")
                    BuglyUtil.uploadLog("RunDataHttpVM调用了result接口-失败$e")
                }
            })
    }

}
