/*
 * Uploads match run records that are stored on the device, marked final and not yet uploaded, one
 * record per pass. uploadRunDataInner rebuilds dataJsonList from the record-target store and takes
 * the first pending record for the current apiToken. Its pending per-km rows are posted first,
 * then uploadFinalRecord runs, and after a one-second delay makeRecordFinal posts the finish call.
 * When finish ends, the record is deleted and uploadRunDataInner runs again, so the chain
 * continues until the query returns nothing. The DAOs, the manager and dataJsonList are fields
 * shared by all passes and HTTP callbacks.
 */
package cn.ixvoro.ixvaren.ui.main.viewModel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.RecordTargetManager
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.objectbox.match.OnlineMatchRulesDao
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetJsonEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

@Deprecated(message = "RUN重构，此方法类废弃，请使用RunDataUploadVM", replaceWith = ReplaceWith(expression = "RunDataUploadVM", imports = arrayOf("cn.ixvoro.ixvaren.ui.main.viewModel.RunDataUploadVM")))
class RunDataUploadViewModel : BaseViewModel() {
    // Passed as the adCode argument of the finish request.
    private var adCode: String? = null

    // The DAOs and the manager are null until the first pass creates them, and later passes and
    // callbacks reuse the same instances through safe calls.
    private var rulesDao: OnlineMatchRulesDao? = null
    private var onlineRunRecordDao: OnlineRunRecordDao? = null
    private var onlinePerKmDao: OnlinePerKmDao? = null
    private var recordTargetManager: RecordTargetManager? = null

    // Filled at the start of each pass and serialized into the finish request of that pass.
    private val dataJsonList: MutableList<RecordTargetJsonEntity> = mutableListOf()

    /***
     * 上传数据库中所有上次未提交的记录
     */
    fun uploadRunData(activity: ComponentActivity) {
        // Starts only the first pass; each later pass is started from makeRecordFinal.
        executeIO({
            uploadRunDataInner(activity)
        })
    }

   private fun uploadRunDataInner(
        activity: ComponentActivity
    ) {
        if (rulesDao == null) {
            rulesDao = OnlineMatchRulesDao()
        }
        if (onlinePerKmDao == null) {
            onlinePerKmDao = OnlinePerKmDao()
        }
        if (onlineRunRecordDao == null) {
            onlineRunRecordDao = OnlineRunRecordDao()
        }
        if (recordTargetManager == null) {
            recordTargetManager = RecordTargetManager()
        }

        // 收集所有运动记录数据
        val runPoints = recordTargetManager?.listAll
        // Clearing first makes each pass replace the previous pass's entries instead of appending
        // to them.
        dataJsonList.clear()
        if (runPoints != null) {
            runPoints.forEach {
                // Each stored dataJson string is parsed, and altitude_json and step_json are
                // blanked so that those series are left out of the finish payload.
                val dataJson = GsonUtils.fromJson(it.dataJson, RecordTargetJsonEntity::class.java)
                dataJson.altitude_json = ""
                dataJson.step_json = ""
                dataJsonList.add(dataJson)
            }
        }

        // The query is scoped to the apiToken saved in EasyStorer, with "" used when none is
        // saved.
        val allNotUpload =
            onlineRunRecordDao?.getNotUploadAndYesFinalAllByToken(EasyStorer.get("apiToken", ""))
        // A null or empty result ends the upload chain.
        if (allNotUpload.isNullOrEmpty()) {
            LogUtils.i("RunDataUploadViewModel没有数据尚未提交")
            return
        }
        BuglyUtil.uploadLog("RunDataUploadViewModel静默提交赛事纪录" + allNotUpload)
        // One record per pass; makeRecordFinal starts the next pass for the remaining records.
        allNotUpload.take(1).forEach() {
            val batchId = it.batchId
            // Each per-km row is posted as its own asynchronous request without waiting for the
            // others, so responses can arrive in any order.
            val allNotUploadPerKm = onlinePerKmDao?.loadNoUploadByBatchIdAll(batchId)
            if (!allNotUploadPerKm.isNullOrEmpty()) {
                BuglyUtil.uploadLog("RunDataUploadViewModel未上传每公里记录数（1公里为单位）:" + allNotUploadPerKm.size)
                allNotUploadPerKm.forEachIndexed { index, perKmUpload ->
                    httpUpload(it, perKmUpload, activity)
                    com.blankj.utilcode.util.LogUtils.i("RunDataUploadViewModel每公里上传数据--数据下标：${index}-----数据库id：${perKmUpload.id}")
                }
            } else {
                // 获取所有关联的赛事
                executeDefault {
                    // Signup ids come from the batch's completed rules, and only positive ids are
                    // kept, e.g. [3, 0, 7] becomes [3, 7].
                    val allRule = rulesDao?.getCompleteList(batchId)
                    val signupIdList = allRule?.filter { it.signup_id > 0 }?.map { it.signup_id } ?: emptyList()
                    uploadFinalRecord(activity, it,signupIdList)
                }
            }
        }
    }

    /***
     * http上传每公里运动数据
     */
    private fun httpUpload(
        record: OnlineRunRecordEntity,
        onlinePerKmUploadEntity: OnlinePerKmUploadEntity,
        activity: ComponentActivity
    ) {
        // Posts a single per-km row; the final record is sent from onHttpEnd, not from the caller.
        EasyHttp.post(activity).api(MatchRunApi.uploadRecordPerKM2(onlinePerKmUploadEntity))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    LogUtils.i("RunDataUploadViewModel当前公里数据上传成功,ID:${onlinePerKmUploadEntity.id}")
                    // The flag is set before the row is persisted, so loadNoUploadByBatchIdAll no
                    // longer returns that row on a later pass.
                    onlinePerKmUploadEntity.upload = 1
                    executeDefault {
                        onlinePerKmDao?.updateData(onlinePerKmUploadEntity)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    // The row keeps its upload flag, so the next uploadRunData call sends it
                    // again.
                    e?.printStackTrace()
                    LogUtils.e("RunDataUploadViewModel每公里数据上传失败,ID:${onlinePerKmUploadEntity.id}")
                    BuglyUtil.uploadLog("RunDataUploadViewModel每公里数据上传失败,ID:${onlinePerKmUploadEntity.id}")
                }

                override fun onHttpEnd(call: Call) {
                    // onHttpEnd runs after success or failure, so the row whose lastType is 1
                    // starts the final upload even if that row failed or other rows are still in
                    // flight.
                    if (onlinePerKmUploadEntity.lastType == 1) {
                        executeDefault {
                            val allRule = rulesDao?.getCompleteList(record.batchId)
                            val signupIdList = allRule?.filter { it.signup_id > 0 }?.map { it.signup_id } ?: emptyList()
                            uploadFinalRecord(activity, record,signupIdList)
                        }
                    }
                }
            })
    }

    /**
     * 第一步：提交最终记录，成功后延时1秒调用finish接口
     */
    fun uploadFinalRecord(
        activity: ComponentActivity,
        runRecord: OnlineRunRecordEntity,
        signupIdList: List<Int> = emptyList()
    ) {
        EasyHttp.post(activity).api(MatchRunApi.uploadFinalRecord(runRecord,signupIdList))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    LogUtils.i("RunDataUploadViewModel调用了result接口-成功")
                    // The one-second wait before finish runs in viewModelScope, so it is cancelled
                    // if the ViewModel is cleared.
                    viewModelScope.launch {
                        delay(1000)
                        makeRecordFinal(activity, runRecord,signupIdList)
                    }
                }

                // On failure the chain stops here, and the record stays in the database for a
                // later uploadRunData call.
                override fun onHttpFail(e: Exception?) {
                    LogUtils.i("RunDataUploadViewModel调用了result接口-失败")
                    BuglyUtil.uploadLog("RunDataUploadViewModel调用了result接口-失败"+e)
                }
            })
    }
    /***
     * 第二步：调用finish接口，结束后删除本地记录并继续上传剩余记录
     */
    fun makeRecordFinal(
        activity: ComponentActivity,
        runRecord: OnlineRunRecordEntity,
        signupIdList: List<Int> = emptyList()
    ) {

        // 去除JSON中的反斜杠
        val json = GsonUtils.toJson(dataJsonList).toString()
        // Removes every backslash character from the serialized list before it is sent.
        val newJson = json.replace("\\", "")
        EasyHttp.post(activity).api(MatchApi.finish(
                runRecord.signupId,
                runRecord.gameId,
                runRecord.batchId,
                adCode,
                newJson,
                signupIdList,
                0,
                0,
                 runRecord.source,
                 runRecord.sourceBatchId
            )
        )
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    LogUtils.i("RunDataUploadViewModel调用了finish接口-成功")
                }

                override fun onHttpFail(e: Exception?) {
                    LogUtils.i("RunDataUploadViewModel调用了finish接口-失败")
                    BuglyUtil.uploadLog("RunDataUploadViewModel调用了finish接口-失败"+e)
                }

                // Runs whether finish succeeded or failed, so the record is always deleted and the
                // target data cleared before the next pass looks for remaining records.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    executeIO({
                        onlineRunRecordDao?.deleteData(runRecord)
                        recordTargetManager?.clearData()
                        uploadRunDataInner(activity)
                    })
                }
            })
    }



    @Deprecated(message = "RUN重构，此工厂废弃，请使用RunDataUploadVMFactory", replaceWith = ReplaceWith(expression = "RunDataUploadVM.RunDataUploadVMFactory", imports = arrayOf("cn.ixvoro.ixvaren.ui.main.viewModel.RunDataUploadVM")))
    class RunDataUploadFactory :
        ViewModelProvider.Factory {
        // Returns a new RunDataUploadViewModel whatever modelClass is requested, relying on an
        // unchecked cast.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // 类型转换
            @Suppress("UNCHECKED_CAST")
            return RunDataUploadViewModel() as T
        }
    }
}
