/*
 * Uploads a finished match run in three independent tasks: saving or uploading its FIT file,
 * uploading a plain route image and uploading a share route image. Only after all three succeed
 * does it submit the final record, then it polls the server for the processed result. Each public
 * upload method runs its task through executeTask. executeTask records the task's status in a
 * shared map guarded by a mutex, and the task that finishes last decides the outcome. Outcomes
 * reach the UI through two LiveData. The class can also read a FIT file back into the local
 * database.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.helper.fit.FitReadHelper
import cn.ixvoro.ixvaren.helper.fit.FitWriteHelper
import cn.ixvoro.ixvaren.helper.oss.AliYunUploadFile
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.dto.SaveRoadEntity
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.toJson

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class MatchRunRecordVM : BaseViewModel() {
    /**
     * Must be assigned before any upload method runs. The tasks replace its fitUrl, roadUrl and
     * shareRoadUrl with upload results, and the final upload sends this same object, so that
     * request carries the replaced values.
     */
    lateinit var runRecord: OnlineRunRecordEntity

    private val aliYunUploadFile = AliYunUploadFile()

    // 定义任务状态
    private enum class UploadTaskStatus {
        PENDING, IN_PROGRESS, SUCCESS, FAILED
    }

    // 定义任务键
    private val keySaveToFitResult = "keySaveToFitResult"
    /**
     * The three keys are the only entries in taskStatusMap, and handleTaskCompletion compares the
     * completed count against 3.
     */
    private val keyUploadPureRoadImageResult = "keyUploadPureRoadImageResult"
    private val keyUploadShareRoadImageResult = "keyUploadShareRoadImageResult"

    // 使用 Map 来跟踪任务状态
    private val taskStatusMap = mutableMapOf(
        keySaveToFitResult to UploadTaskStatus.PENDING,
        keyUploadPureRoadImageResult to UploadTaskStatus.PENDING,
        keyUploadShareRoadImageResult to UploadTaskStatus.PENDING
    )

    // 任务状态的更新与检查串行进行
    private val taskStatusMutex = Mutex()


    // 全部步骤上传成功结果
    private val _allUploadStepResult = MutableLiveData<Boolean>()
    /**
     * Posts false when all three tasks have finished but at least one failed, or when the final
     * upload fails. Posts true only after the final upload succeeds.
     */
    val allUploadStepResult: LiveData<Boolean> = _allUploadStepResult

    // 上传完成结果
    internal val _saveFinishResultLD = MutableLiveData<SaveRoadEntity>()
    /**
     * Internal, so code in the same module can post to it directly.
     */
    val saveFinishResultLD: LiveData<SaveRoadEntity> = _saveFinishResultLD

    // 统一任务执行和状态更新
    private suspend fun executeTask(taskKey: String, taskFunction: suspend () -> Boolean): Boolean {
        // The task is marked IN_PROGRESS before it runs, so the public entry points ignore
        // repeated calls while it is still running.
        taskStatusMutex.withLock { taskStatusMap[taskKey] = UploadTaskStatus.IN_PROGRESS }
        val isSuccess = taskFunction()
        // Storing the result and checking for completion happen in one locked section. If two
        // tasks finish together, only the second sees all three done.
        taskStatusMutex.withLock {
            taskStatusMap[taskKey] = if (isSuccess) UploadTaskStatus.SUCCESS else UploadTaskStatus.FAILED

            // 检查并更新所有任务状态
            handleTaskCompletion()
        }
        return isSuccess
    }

    // 检查任务状态变化
    private suspend fun handleTaskCompletion() {
        // Example: {SUCCESS, SUCCESS, IN_PROGRESS} gives 2 completed and does nothing. {SUCCESS,
        // FAILED, SUCCESS} gives 3 completed, not all successful, so false is posted.
        val completedTasks = taskStatusMap.filterValues { it == UploadTaskStatus.SUCCESS || it == UploadTaskStatus.FAILED }
        val totalTasks = 3
        // A PENDING task also passes this test, but the result is only used once all three have
        // completed.
        val allTasksSuccessful = taskStatusMap.all { it.value != UploadTaskStatus.FAILED }

        if (completedTasks.size == totalTasks) {
            if (allTasksSuccessful) {
                // 所有任务成功，执行 uploadFinalScore()
                uploadFinalScoreTask()
            } else {
                // 任务全部完成但未全部成功
                _allUploadStepResult.postValue(false)
            }
        }
    }

    // 定义上传文件的挂起函数
    private suspend fun uploadFileSuspend(filePath: String, folder: String? = null): String? {
        // A null or empty return is treated as a failed upload by every caller.
        return aliYunUploadFile.uploadFile(filePath, folder)
    }

    /**
     * 存在就上传fit文件 之前没保存就保存
     */
    fun saveRecordToFit() {
        // A task left SUCCESS or FAILED can be started again, for example to retry after a
        // failure, and its completion check then runs again.
        if (taskStatusMap[keySaveToFitResult] == UploadTaskStatus.IN_PROGRESS) {
            // 已经有任务在执行且未完成，直接返回
            return
        }

        executeIO {
            executeTask(keySaveToFitResult, ::saveRecordToFitTask)
        }
    }

    // 实际的任务函数
    private suspend fun saveRecordToFitTask(): Boolean {
        // fitUrl holds either a local path or a value starting with "http", which is treated as
        // already uploaded.
        val fitUrl = runRecord.fitUrl
        if (FileUtils.isFileExists(fitUrl).not()) {
            // The local file is missing: an "http" value means the work is done, otherwise a new
            // FIT file is written from runRecord.
            if (fitUrl?.startsWith("http") == true) {
                // 已经上传
                return true
            }
            // 不存在就保存
            val fitPath = FitWriteHelper().writeFitFile(runRecord)
            if (FileUtils.isFileExists(fitPath).not()) {
                ProcessViewModel.addProcess("fit文件写入失败")
                return false
            }

            Timber.i("fit文件写入成功")

            // Test builds read the written file back and save both runRecord and the parsed record
            // as JSON text files beside it for comparison.
            if (BuildConfig.TEST_API) {
                val recordFromFit = FitReadHelper().readFitFile(fitPath, runRecord.batchId)
                FileIOUtils.writeFileFromString(fitPath + "_runRecord" + ".txt", toJson(runRecord))
                FileIOUtils.writeFileFromString(fitPath + "_record_from_fit" + ".txt", toJson(recordFromFit))
            }

            // 存在就上传
            val resultFit = uploadFileSuspend(fitPath)
            if (resultFit.isNullOrEmpty()) {
                ProcessViewModel.addProcess("fit文件上传失败")
                // Keeping the local path means a later retry takes the upload-only branch instead
                // of writing the file again.
                runRecord.fitUrl = fitPath
                return false
            } else {
                Timber.i("fit文件上传成功")
                runRecord.fitUrl = resultFit
                // 测试环境保留本地fit文件
                if (!BuildConfig.TEST_API) {
                    FileUtils.delete(fitPath)
                }
                return true
            }
        } else {
            // 存在就上传
            val resultFit = uploadFileSuspend(fitUrl!!)
            // This branch is reached only when the existence check passed on fitUrl, so the file
            // is uploaded as is. On success, the uploaded value replaces the path.
            if (resultFit.isNullOrEmpty()) {
                ProcessViewModel.addProcess("fit文件再次上传失败")
                return false
            } else {
                Timber.i("fit文件再次上传成功")
                runRecord.fitUrl = resultFit
                if (!BuildConfig.TEST_API) {
                    FileUtils.delete(fitUrl)
                }
                return true
            }
        }
    }

    fun uploadPureRoadImage() {
        if (taskStatusMap[keyUploadPureRoadImageResult] == UploadTaskStatus.IN_PROGRESS) {
            // 已经有任务在执行且未完成，直接返回
            return
        }

        executeIO {
            executeTask(keyUploadPureRoadImageResult, ::uploadPureRoadImageTask)
        }
    }

    private suspend fun uploadPureRoadImageTask(): Boolean {
        // 上传：纯路线图
        val roadUrl = runRecord.roadUrl
        // An "http" prefix marks the image as already uploaded. Anything else must be an existing
        // local file.
        if (roadUrl.isNullOrEmpty().not() && roadUrl!!.startsWith("http")) {
            Timber.i("纯路线图已上传")
            // 已经上传
            return true
        }
        if (FileUtils.isFileExists(roadUrl).not()) {
            ProcessViewModel.addProcess("纯路线图不存在")
            // 本地文件不存在
            return false
        } else {
            val resultFit = uploadFileSuspend(roadUrl!!, "RoadImage")
            if (resultFit.isNullOrEmpty()) {
                ProcessViewModel.addProcess("纯路线图上传失败")
                return false
            } else {
                Timber.i("纯路线图上传成功")
                // The local route image is deleted only after a successful upload, and its path is
                // then replaced by the upload result.
                FileUtils.delete(roadUrl)
                runRecord.roadUrl = resultFit
                return true
            }
        }
    }

    fun uploadShareRoadImage() {
        if (taskStatusMap[keyUploadShareRoadImageResult] == UploadTaskStatus.IN_PROGRESS) {
            // 已经有任务在执行且未完成，直接返回
            return
        }

        executeIO {
            executeTask(keyUploadShareRoadImageResult, ::uploadShareRoadImageTask)
        }
    }

    private suspend fun uploadShareRoadImageTask(): Boolean {
        // 上传：分享路线图
        val shareRoadUrl = runRecord.shareRoadUrl
        // Same rules as the plain route image. It is uploaded to the same "RoadImage" folder.
        if (shareRoadUrl.isNullOrEmpty().not() && shareRoadUrl!!.startsWith("http")) {
            Timber.i("分享路线图已上传")
            // 已经上传
            return true
        }
        if (FileUtils.isFileExists(shareRoadUrl).not()) {
            ProcessViewModel.addProcess("分享路线图不存在")
            // 本地文件不存在
            return false
        } else {
            val resultFit = uploadFileSuspend(shareRoadUrl!!, "RoadImage")
            if (resultFit.isNullOrEmpty()) {
                ProcessViewModel.addProcess("分享路线图上传失败")
                return false
            } else {
                Timber.i("分享路线图上传成功")
                // Unlike the plain route image, the local share image file is kept after upload.
                runRecord.shareRoadUrl = resultFit
                return true
            }
        }
    }

    // 最终的成绩上传任务
    private suspend fun uploadFinalScoreSuspend(): Boolean {
        // Turns the EasyHttp callbacks into a suspending Boolean: true on HTTP success, false on
        // failure. The request goes through the top activity.
        return suspendCancellableCoroutine { continuation ->
            val activity = (ActivityUtils.getTopActivity() as FragmentActivity)
            EasyHttp.post(activity)
                .api(MatchRunApi.uploadFinalRecordFIT(runRecord))
                .request(object : OnHttpListener<AppResponse<Any>> {
                    override fun onHttpSuccess(result: AppResponse<Any>?) {
                        // The cancellation handler is empty, so nothing extra runs if the
                        // coroutine is cancelled.
                        continuation.resume(true) { _, _, _ -> } // 上传成功，继续执行
                    }

                    override fun onHttpFail(e: Exception?) {
                        continuation.resume(false) { _, _, _ -> } // 上传失败，继续执行
                    }
                })
        }
    }

    // 调用上传最终成绩任务的函数
    private suspend fun uploadFinalScoreTask() {
        val isUploadSuccess = uploadFinalScoreSuspend() // 挂起直到上传完成
        // This is the only place that posts true. The server result is queried only after a
        // successful final upload.
        _allUploadStepResult.postValue(isUploadSuccess) // 更新上传结果

        if (isUploadSuccess) {
            // 上传成功后，主动从服务器获取结果
            getFitFinishResult((ActivityUtils.getTopActivity() as FragmentActivity))
        }
    }

    /**
     * 主动查询fit文件的完成结果
     */
    fun getFitFinishResult(lifecycleOwner: LifecycleOwner) {
        // Each request is delayed 2000 ms. A response without data, or a failed request, calls
        // this method again with the same owner, so polling continues until data arrives.
        EasyHttp.get(lifecycleOwner).api(
            MatchRunApi.getFitFinishResult(runRecord.batchId)
        ).delay(2000).request(object : OnHttpListener<AppResponse<SaveRoadEntity>?> {
            override fun onHttpSuccess(result: AppResponse<SaveRoadEntity>?) {
                val data = result?.data
                if (data == null) {
                    // 获取失败，再次调用
                    getFitFinishResult(lifecycleOwner)
                    return
                } else {
                    executeDefault {
                        // After data arrives, the method waits another 1000 ms before posting it
                        // to saveFinishResultLD.
                        delay(1000)
                        _saveFinishResultLD.postValue(data)
                    }
                }
            }
            override fun onHttpFail(e: Exception?) {
                getFitFinishResult(lifecycleOwner)
            }
        })
    }

    /**
     * The callback receives recordFromFit as set by the first block. It is null when the file is
     * missing or could not be read.
     */
    fun readFitToRecord(filePath: String, batchId: String?, callback: (recordFromFit: OnlineRunRecordEntity?) -> Unit) {
        var recordFromFit: OnlineRunRecordEntity? = null
        executeIO({
            if (FileUtils.isFileExists(filePath)) {
                // 存在就读取
                recordFromFit = FitReadHelper().readFitFile(filePath, batchId)
                recordFromFit?.let {
                    Timber.i("fit文件读取成功")
                    val dao = OnlineRunRecordDao()

                    // The newest stored record with the same batchId decides between inserting and
                    // updating.
                    val findRecord = dao.getLatestByBatchId(batchId)
                    if (findRecord == null) {
                        dao.insertData(it)
                    } else {
                        // Copying the stored id makes updateData target that existing row instead
                        // of adding a second row for the batch.
                        it.id = findRecord.id
                        dao.updateData(it)
                    }
                } ?: Timber.w("fit文件读取失败")
            } else {
                Timber.w("fit文件不存在")
            }
        }, {
            // This second block passed to executeIO only reports the result. It does not read the
            // file or touch the database itself.
            callback(recordFromFit)
        })
    }
}
