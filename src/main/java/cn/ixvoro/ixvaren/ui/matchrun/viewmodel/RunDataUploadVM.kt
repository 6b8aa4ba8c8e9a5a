/*
 * Silently uploads finished run records that have not been submitted yet: for each record it
 * uploads a FIT file built from the record and two road images, writes the returned URLs back into
 * the record, then posts the final score to the server. uploadRunData hands a pass to executeIO.
 * Each pass loads the records for the stored API token and launches three upload tasks per record
 * at once. taskStatusMap tracks the three task statuses of each record by batch ID, and only the
 * task that finishes last, with none failed, triggers the final post. After a successful post the
 * record is marked uploaded, saved, and its batch ID is emitted through uploadedRecordBatchId.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.helper.fit.FitReadHelper
import cn.ixvoro.ixvaren.helper.fit.FitWriteHelper
import cn.ixvoro.ixvaren.helper.oss.AliYunUploadFile
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.toJson
import kotlinx.coroutines.suspendCancellableCoroutine
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * 运行数据上传vm
 * 静默上传未提交的记录
 * 在这里将运行记录转为FIT文件，上传FIT文件+2张图片，获取对应的Http地址提交给RunRecord对象，提交给服务端
 */
class RunDataUploadVM : BaseViewModel() {

    /**
     * uploadRunDataInner replaces this with a new instance on each pass that finds records, and
     * uploadFileSuspend relies on it, so the task methods must not run before that assignment.
     */
    private lateinit var aliYunUploadFile: AliYunUploadFile
    /**
     * Created on the first pass if it is still null; because it is internal, an instance assigned
     * beforehand is kept and used instead.
     */
    internal var onlineRunRecordDao: OnlineRunRecordDao? = null

    /**
     * Besides naming the FIT task, this key is reused as the submit marker: handleTaskCompletion
     * sets it to IN_PROGRESS while the final score is being posted.
     */
    private val keySaveToFitResult = "keySaveToFitResult"
    private val keyUploadPureRoadImageResult = "keyUploadPureRoadImageResult"
    private val keyUploadShareRoadImageResult = "keyUploadShareRoadImageResult"
    /**
     * Maps a batch ID to the statuses of its three tasks; executeTask, handleTaskCompletion and
     * uploadRunDataInner change it only inside synchronized(taskStatusMap). Records with a null
     * batchId share the null key.
     */
    private val taskStatusMap =
        mutableMapOf<String?, MutableMap<String, UploadTaskStatus>>()  // 定义一个任务状态映射

    private val _uploadedRecordBatchId = MutableLiveData<String>() // 定义一个LiveData用于上传成功的记录批次ID
    val uploadedRecordBatchId: LiveData<String> = _uploadedRecordBatchId // 分离出LiveData

    /**
     * 上传数据
     * 这里加了锁
     */
    @Synchronized
    fun uploadRunData() {
        // uploadRunDataInner is also @Synchronized on this instance, so the loading and launching
        // steps of two passes never interleave; the tasks they launch keep running after it
        // returns.
        executeIO {
            uploadRunDataInner()
        }
    }

    /**
     * If the record has no entry in taskStatusMap, both puts do nothing, the task still runs, and
     * the completion check cannot reach three finished tasks.
     */
    private suspend fun executeTask(
        runRecord: OnlineRunRecordEntity,
        taskKey: String, taskFunction: suspend () -> Boolean
    ): Boolean {
        synchronized(taskStatusMap) {
            taskStatusMap[runRecord.batchId]?.put(
                taskKey,
                UploadTaskStatus.IN_PROGRESS
            )   // 设置任务状态为进行中
        }


        // Runs outside the lock, so the three tasks of a record can upload in parallel; only the
        // status changes are serialized.
        val result = taskFunction()              // 执行任务

        // 设置任务状态为成功或失败
        synchronized(taskStatusMap) {
            taskStatusMap[runRecord.batchId]?.put(
                taskKey,
                if (result) UploadTaskStatus.SUCCESS else UploadTaskStatus.FAILED
            )
        }

        // Called after every task, not only the last one; only the call that sees all three
        // finished can go on to submit.
        handleTaskCompletion(runRecord)                           // 处理任务完成

        return result
    }

    /**
     * Example: the FIT task succeeds (1 finished), then the pure image (2), then the share image
     * (3, none FAILED), so this third call claims the submit. If the share image had failed, the
     * count would still reach 3, but nothing is posted until a later pass.
     */
    private suspend fun handleTaskCompletion(runRecord: OnlineRunRecordEntity) {
        val submit = synchronized(taskStatusMap) {
        // 检查是否所有任务都已完成，并且其中没有失败的。
        val completedTasks = taskStatusMap[runRecord.batchId]?.filterValues {
            it == UploadTaskStatus.SUCCESS || it == UploadTaskStatus.FAILED
        }?.size

        if (completedTasks == 3) {
            // 如果所有任务都已经完成（包括成功的和失败的，但是目标是所有任务都成功）
            val failedTasks = taskStatusMap[runRecord.batchId]?.any {
                it.value == UploadTaskStatus.FAILED
            } ?: true  // 使用 true 作为默认值，以确保如果 map 为 null，不会继续执行

            if (!failedTasks) {
                // Claiming under the lock drops the finished count back to 2, so another
                // completion of this record cannot submit as well, and uploadRunDataInner treats
                // the record as running and will not reset it during the post.
                taskStatusMap[runRecord.batchId]?.put(keySaveToFitResult, UploadTaskStatus.IN_PROGRESS)
            }
            !failedTasks
        } else false
        }
        if (submit) {
            // Called outside the lock because it suspends on the network request.
            uploadFinalScoreTask(runRecord)     // 所有任务都成功，调用 uploadFinalScoreTask
            synchronized(taskStatusMap) {
                // Set whether or not the post succeeded, which ends the claim so a later pass may
                // reset this record; only a successful post sets isUpload.
                taskStatusMap[runRecord.batchId]?.put(keySaveToFitResult, UploadTaskStatus.SUCCESS)
            }
        }
    }

    /**
     * 上传文件
     * @param filePath 文件路径
     * @param folder 文件夹
     * @return 上传后的文件地址
     */
    private suspend fun uploadFileSuspend(
        filePath: String,
        folder: String? = null
    ): String?{
        // The callers treat a null or empty result as a failed upload.
        return aliYunUploadFile.uploadFile(filePath, folder)
    }

    @Synchronized
    private fun uploadRunDataInner() {

        if (onlineRunRecordDao == null) {
            onlineRunRecordDao = OnlineRunRecordDao()
        }

        val data = onlineRunRecordDao?.getNotUploadAndYesFinalAllByToken(
            EasyStorer.get<String>("apiToken", "")
        )

        if (data.isNullOrEmpty()) {
            LogUtils.i("RunDataUploadVM没有数据尚未提交")
            return
        }

        aliYunUploadFile = AliYunUploadFile()

        BuglyUtil.uploadLog("RunDataUploadVM静默提交赛事纪录${data.joinToString { it.batchId ?: "" }}")

        for (runRecord in data) {

            // A pass resets all three statuses to PENDING, so a record left over from an
            // earlier pass gets all three tasks retried, unless its tasks are still pending or
            // running. The three tasks are started together and may finish in any order.
            val stillRunning = synchronized(taskStatusMap) {
                val running = taskStatusMap[runRecord.batchId]?.values?.any {
                    it == UploadTaskStatus.PENDING || it == UploadTaskStatus.IN_PROGRESS
                } == true
                // For a record whose tasks all ended, the image tasks whose URLs already start
                // with http return true on the retry without uploading again.
                if (!running) {
                    taskStatusMap[runRecord.batchId] = mutableMapOf(
                        keySaveToFitResult to UploadTaskStatus.PENDING,
                        keyUploadPureRoadImageResult to UploadTaskStatus.PENDING,
                        keyUploadShareRoadImageResult to UploadTaskStatus.PENDING,
                    )
                }
                running
            }
            if (stillRunning) continue
            // A PENDING status does not stop these launchers, which skip only a task that is
            // IN_PROGRESS; each launch returns once it has handed its task to executeIO.
            saveRecordToFit(runRecord)         //转为FIT
            uploadPureRoadImage(runRecord)	    //上传路线图，
            uploadShareRoadImage(runRecord)	   //上传分享路线图，
        }
    }

    /**
     * 将临时的运行记录转为Fit文件，并上传，同时更新runRecord的fitUrl
     */

    fun saveRecordToFit(runRecord: OnlineRunRecordEntity) {

        // This status is also IN_PROGRESS while handleTaskCompletion posts the final score,
        // because that code reuses this key as the submit marker, so no FIT task starts then.
        if (taskStatusMap[runRecord.batchId]?.get(keySaveToFitResult) == UploadTaskStatus.IN_PROGRESS) {
            // 如果任务正在进行中，则直接返回
            return
        }

        executeIO {
            executeTask(runRecord, keySaveToFitResult)
            {
                saveRecordToFitTask(runRecord)
            }
        }

    }

    /**
     * 转为Fit文件，并重新赋值给runRecord的fitUrl
     */
    internal suspend fun saveRecordToFitTask(runRecord: OnlineRunRecordEntity): Boolean {
        // The result comes from one of three cases: a local FIT file left by an earlier failed
        // upload is uploaded again, an http fitUrl counts as done, or a new file is written and
        // uploaded.
        val fitUrlOld = runRecord.fitUrl
        if (FileUtils.isFileExists(fitUrlOld)) { //已经生成文件，没有上传?上传一下
            // On success the remote URL replaces the local path, and the local file is deleted
            // except in TEST_API builds.
            val oldUpUrl = uploadFileSuspend(fitUrlOld!!)

            if (oldUpUrl.isNullOrEmpty()) {
                ProcessViewModel.addProcess("fit文件再次上传失败")
                return false
            } else { //上传成功，并删除
                Timber.i("fit文件再次上传成功")
                runRecord?.fitUrl = oldUpUrl
                if (!BuildConfig.TEST_API) {
                    FileUtils.delete(fitUrlOld)
                }
                return true
            }
        }
        if (fitUrlOld.orEmpty().startsWith("http")) {//是在线url
            return true
        }

        val file = FitWriteHelper().writeFitFile(runRecord)
        if (!FileUtils.isFileExists(file)) {
            ProcessViewModel.addProcess("fit文件写入失败")
            return false
        } else {
            Timber.i("fit文件写入成功")
            if (BuildConfig.TEST_API) {
                // In TEST_API builds the file is read back, and both the original record and the
                // record parsed from the FIT file are written as JSON next to it.
                val recordFromFit = FitReadHelper().readFitFile(file,runRecord.batchId)
                FileIOUtils.writeFileFromString("$file" + "_runRecord.txt", runRecord.toJson())

                FileIOUtils.writeFileFromString(
                    "$file" + "_record_from_fit.txt",
                    recordFromFit.toJson()
                )
            }
            val url = uploadFileSuspend(file)

            if (url.isNullOrEmpty()) {
                ProcessViewModel.addProcess("fit文件上传失败")
                // Keeping the local path means a later attempt on this record object takes the
                // first branch and uploads the existing file instead of writing a new one.
                runRecord.fitUrl = file    //先用本地的
                return false
            } else {
                Timber.i("fit文件上传成功")
                runRecord.fitUrl = url
                if (!BuildConfig.TEST_API) {
                    FileUtils.delete(file)
                }
                return true
            }
        }
    }


    /**
     * 上传全路线图片
     */
    fun uploadPureRoadImage(runRecord: OnlineRunRecordEntity) {// 获取当前任务的状态
        // Only IN_PROGRESS blocks a start; a FAILED or SUCCESS status from an earlier run does
        // not.
        val status = taskStatusMap[runRecord.batchId]?.get(keyUploadPureRoadImageResult)
        if (status == UploadTaskStatus.IN_PROGRESS) {
            return
        }

        executeIO {
            executeTask(runRecord, keyUploadPureRoadImageResult) {
                uploadPureRoadImageTask(runRecord)
            }
        }

    }


    /**
     * A missing local file counts as a failure, so the record cannot be submitted until the pure
     * road image exists or roadUrl already holds an http URL.
     */
    internal suspend fun uploadPureRoadImageTask(runRecord: OnlineRunRecordEntity): Boolean {        // 上传全路线图片，如果成功则将url更新
        val roadUrlOld = runRecord.roadUrl
        if (roadUrlOld.orEmpty().isNotEmpty() && roadUrlOld.orEmpty().startsWith("http")) {
            // 已经是在线的了，直接返回
            Timber.i("纯路线图已上传")
            return true
        }

        if (!FileUtils.isFileExists(roadUrlOld)) {
            ProcessViewModel.addProcess("纯路线图不存在")
            return false
        }
        val url = uploadFileSuspend(roadUrlOld!!, "RoadImage")
        if (url.isNullOrEmpty()) {
            ProcessViewModel.addProcess("纯路线图上传失败")
            return false
        } else {
            Timber.i("纯路线图上传成功")
            // The local pure road image is deleted only after its URL is saved. The share image
            // file below is kept.
            runRecord.roadUrl = url
            // Unlike the FIT and share image tasks, this task passes the record to updateData
            // straight after changing the URL.
            onlineRunRecordDao?.updateData(runRecord)
            FileUtils.delete(roadUrlOld)
            return true
        }
    }


    /**
     * 上传分享的路线图片
     */
    fun uploadShareRoadImage(runRecord: OnlineRunRecordEntity) {// 获取当前任务的状态
        val status = taskStatusMap[runRecord.batchId]?.get(keyUploadShareRoadImageResult)
        if (status == UploadTaskStatus.IN_PROGRESS) {
            return
        }

        executeIO {
            executeTask(runRecord, keyUploadShareRoadImageResult) {
                uploadShareRoadImageTask(runRecord)
            }
        }

    }


    /**
     * Follows the same flow and RoadImage folder as uploadPureRoadImageTask. The new URL is set
     * only on the in-memory record, for a later updateData call such as the one in
     * uploadFinalScoreTask, and the local file is left in place.
     */
    internal suspend fun uploadShareRoadImageTask(runRecord: OnlineRunRecordEntity): Boolean {
        // 上传分享的路线图片，如果成功则将url更新
        val shareRoadUrlOld = runRecord.shareRoadUrl
        if (shareRoadUrlOld.orEmpty().isNotEmpty() && shareRoadUrlOld.orEmpty()
                .startsWith("http")
        ) {
            // 已经是在线的了，直接返回
            Timber.i("分享路线图已上传")
            return true
        }
        if (!FileUtils.isFileExists(shareRoadUrlOld)) {
            ProcessViewModel.addProcess("分享路线图不存在")
            return false
        }

        val url = uploadFileSuspend(shareRoadUrlOld!!, "RoadImage")
        if (url.isNullOrEmpty()) {
            ProcessViewModel.addProcess("分享路线图上传失败")
            return false
        } else {
            Timber.i("分享路线图上传成功")
            runRecord.shareRoadUrl = url
            return true
        }
    }

    /**
     * Turns the EasyHttp callback into a suspend result: any success callback gives true and any
     * failure gives false, and the AppResponse body is not inspected. The request is bound to
     * ProcessLifecycleOwner, and the empty onCancellation handler drops a value that arrives after
     * cancellation.
     */
    private suspend fun uploadFinalScoreSuspend(runRecord: OnlineRunRecordEntity) =
        suspendCancellableCoroutine<Boolean> { continuation ->
            EasyHttp.post(ProcessLifecycleOwner.get())
                .api(MatchRunApi.uploadFinalRecordFIT(runRecord))
                .request(object : OnHttpListener<AppResponse<Any>> {
                    override fun onHttpSuccess(result: AppResponse<Any>) {
                        continuation.resume(true) { _, _, _ -> }
                    }

                    override fun onHttpFail(e: Exception) {
                        continuation.resume(false) { _, _, _ -> }
                    }
                })
        }

    /**
     * A failed post leaves the record unchanged, with isUpload still false.
     */
    private suspend fun uploadFinalScoreTask(runRecord: OnlineRunRecordEntity) {
        // 上传最终成绩数据，并更新已上传的记录批次号
        val uploadFinal = uploadFinalScoreSuspend(runRecord)

        if (uploadFinal) {

            // The record object, carrying the URLs set by the three tasks, goes to updateData
            // before its batch ID is posted.
            executeIO {
                runRecord.isUpload = true
                onlineRunRecordDao?.updateData(runRecord)

                _uploadedRecordBatchId.postValue(runRecord.batchId) // 使用 postValue 在非主线程中更新 LiveData
            }

        }

    }


    // 上传任务状态
    private enum class UploadTaskStatus {
        /**
         * PENDING comes only from the reset in uploadRunDataInner, and IN_PROGRESS from
         * executeTask or the submit claim; SUCCESS and FAILED both count as finished.
         */
        PENDING, IN_PROGRESS, SUCCESS, FAILED
    }

    class RunDataUploadVMFactory() : ViewModelProvider.Factory {
        /**
         * Returns a new RunDataUploadVM whatever modelClass is; the cast to T is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RunDataUploadVM() as T
        }
    }
}
