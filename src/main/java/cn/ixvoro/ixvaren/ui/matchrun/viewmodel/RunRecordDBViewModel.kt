/*
 * Fetches one run's record from the match server, saves it as a local database entity, and updates
 * stored entities on request. getRecordAllRemote loads the run summary and then either reads the
 * FIT file named by its fitUrl, downloading it into the app cache first if needed, or requests
 * per-kilometre pages one at a time into the three shared lists. Branches that receive a summary
 * finish in saveRecord unless an exception is caught along the way. saveRecord merges the summary
 * with those lists, inserts the entity and posts true to toShowRecord. The DAO is created
 * asynchronously in init, so database calls made before it exists do nothing.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.helper.fit.FitReadHelper
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.RunPerKMListBean
import cn.ixvoro.ixvaren.rpc.dto.RunRecordAllBean
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.toast.toast
import com.dortaza.net.AppResponse
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.listener.OnHttpListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * The game, signup and batch ids are sent with every server request, and mBatchId also picks the
 * local record in getRunRecord. onHttpListener is passed to each HttpCallbackProxy created here.
 */
class RunRecordDBViewModel(
    private var mGameId: Int,
    private var mSignupId: Int,
    private var mBatchId: String?,
    private val onHttpListener: OnHttpListener<AppResponse<*>>
) : BaseViewModel() {

    var userId: String? = null

    /**
     * 本地记录
     */
    private var onlineRunRecordDao: OnlineRunRecordDao? = null

    val toShowRecord = MutableLiveData<Boolean>()
    /**
     * Set to true when a remote fetch starts; nothing in this class sets it back to false.
     */
    var isGotRemote = false
    /**
     * Page number for the next per-kilometre request. getRecordAllRemote resets it to 1, and each
     * non-empty page increments it.
     */
    private var page: Int = 1

    /**
     * These lists are filled from HTTP callbacks, coroutines and IO tasks and read later by
     * saveRecord, so they use a list type that tolerates concurrent reads and writes.
     */
    var runPerKMLatLngList: CopyOnWriteArrayList<LocationOV> =
        CopyOnWriteArrayList()
    var stepList: CopyOnWriteArrayList<StepOV> = CopyOnWriteArrayList()
    var altitudeList: CopyOnWriteArrayList<AltitudeOV> =
        CopyOnWriteArrayList()

    /**
     * Until this task has run, onlineRunRecordDao is null, so getRunRecord returns null and every
     * save or update is skipped through the safe calls.
     */
    init {
        executeDefault {
            onlineRunRecordDao = OnlineRunRecordDao()
        }
    }

    /**
     * 数据库里最新一条记录
     */
    fun getRunRecord(): OnlineRunRecordEntity? =
        onlineRunRecordDao?.getLatestByBatchId(mBatchId)

    /**
     * Entry point for loading a run from the server. The per-kilometre path appends to the three
     * lists page by page, so they are cleared first; without this, a repeated call would duplicate
     * every point, step and altitude.
     */
    fun getRecordAllRemote(activity: FragmentActivity) {
        isGotRemote = true
        page = 1
        runPerKMLatLngList.clear()
        stepList.clear()
        altitudeList.clear()
        EasyHttp.post(activity)
            .api(
                MatchApi.getRecordAllRun(
                    mGameId,
                    mSignupId,
                    mBatchId
                )
            )
            .request(object : HttpCallbackProxy<AppResponse<RunRecordAllBean>>(
                onHttpListener
            ) {
                override fun onHttpSuccess(result: AppResponse<RunRecordAllBean>?) {
                    result?.let { responseData ->
                        responseData.data?.let { bean ->
                            try {
                                // When the summary has no FIT URL, the data comes from the paged
                                // per-kilometre endpoint; otherwise it comes from the FIT file.
                                when {
                                    bean.fitUrl.isNullOrEmpty() -> {
                                        getRecordPerKMRemote(activity, bean)
                                    }
                                    else -> {
                                        readFITFile(bean)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                toast("获取运动数据失败")
                            }
                            // Returning here skips the "no data" toast, which is shown only when
                            // the response or its data is null.
                            return
                        }
                    }
                    toast("未获取到运动数据")

                }


            })
    }

    /**
     * Requests one page, merges it into the lists and bean.paceList, and then calls itself with
     * the next page. The recursion stops at the first null or empty page, which then triggers the
     * final merge and save.
     */
    private fun getRecordPerKMRemote(activity: FragmentActivity, bean: RunRecordAllBean) {
        isGotRemote = true
        EasyHttp.post(activity)
            .api(
                MatchApi.getRecordRunPerKM(
                    mGameId,
                    mSignupId,
                    mBatchId,
                    page
                )
            )
            .request(object :
                HttpCallbackProxy<AppResponse<RunPerKMListBean>>(
                    onHttpListener
                ) {
                // There is no FIT file on this path, so a failed request still saves the record
                // from the server summary, as a failed FIT download does.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    saveRecord(bean)
                }

                override fun onHttpSuccess(result: AppResponse<RunPerKMListBean>?) {
                    result?.let { responseData ->
                        responseData.data?.let { data ->
                            try {

                                data.data?.let {
                                    // Example: pages 1 and 2 return 3 and 2 kilometre entries and
                                    // page 3 is empty. After that, bean.paceList holds 5 PaceOV
                                    // items and page has reached 3.
                                    if (it.isNotEmpty()
                                    ) {

                                        val typeLatLng =
                                            object : TypeToken<List<LocationOV>>() {}.type
                                        val typeStep =
                                            object : TypeToken<List<StepOV>>() {}.type

                                        // The server summary may carry no pace list, so one is
                                        // created before the per-kilometre paces are appended to
                                        // it.
                                        if (bean.paceList == null) {
                                            bean.paceList = ArrayList()
                                        }
                                        for (tmp in data.data!!) {
                                            runPerKMLatLngList.addAll(
                                                GsonUtils.fromJson(tmp.location_json, typeLatLng)
                                            )

                                            bean.paceList?.add(
                                                PaceOV(tmp.distance, tmp.pace, tmp.time, tmp.time_used)
                                            )

                                            // The step JSON may arrive as an escaped, quoted
                                            // string, for example "[{\"a\":1}]" with its outer
                                            // quotes. Removing the backslashes and trimming the
                                            // outer quotes gives [{"a":1}], which Gson can parse
                                            // as a list.
                                            tmp.step_json?.let {
                                                val stepListTmp =
                                                    GsonUtils.fromJson<MutableList<StepOV>>(
                                                        it.replace("\\", "").trim('\"'),
                                                        typeStep
                                                    )
                                                stepListTmp?.let { stepTop ->
                                                    stepList.addAll(
                                                        stepTop
                                                    )
                                                }
                                            }

                                        }

                                        // Move to the next page before the recursive call, so the
                                        // next request asks for the following page.
                                        page++

                                        getRecordPerKMRemote(activity, bean)

                                        // Returning here keeps the final merge and save below from
                                        // running until a page comes back empty.
                                        return
                                    }
                                }
                                // Final step once every page has been read. Step and altitude data
                                // from the summary are added after the per-page data, and empty
                                // strings or "[]" are skipped.
                                viewModelScope.launch {
                                    bean.step_json?.let { string2StepList ->
                                        if (string2StepList.isNotEmpty() && bean.step_json != "[]") {
                                            val typeStr =
                                                object :
                                                    TypeToken<CopyOnWriteArrayList<StepOV>>() {}.type
                                            GsonUtils.fromJson<CopyOnWriteArrayList<StepOV>>(
                                                bean.step_json,
                                                typeStr
                                            )?.let { parsed ->
                                                stepList.addAll(parsed)
                                            }
                                        }
                                    }

                                    bean.altitude_json?.let { string2AltitudeList ->

                                        if (string2AltitudeList.isNotEmpty() && bean.altitude_json != "[]") {
                                            val typeStr =
                                                object :
                                                    TypeToken<CopyOnWriteArrayList<AltitudeOV>>() {}.type

                                            GsonUtils.fromJson<CopyOnWriteArrayList<AltitudeOV>>(
                                                bean.altitude_json,
                                                typeStr
                                            )?.let { parsed ->
                                                altitudeList.addAll(parsed)
                                            }
                                        }
                                    }

                                    val paceList = bean.paceList

                                    // If any of the path, pace, step or altitude data is still
                                    // missing and a FIT URL exists, the FIT file is read instead.
                                    // In every other case, the merged data is saved as it is.
                                    if ((runPerKMLatLngList.isEmpty() || paceList.isNullOrEmpty() || stepList.isEmpty() || altitudeList.isEmpty())
                                        && !bean.fitUrl.isNullOrEmpty()
                                    ) {
                                        readFITFile(bean)
                                    } else {
                                        saveRecord(bean)
                                    }
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                toast("获取运动数据失败")
                            }
                            return
                        }
                    }
                    toast("未获取到运动数据")
                }
            })

    }

    /**
     * 从本地文件读取运动数据
     */
    private fun readFITFile(bean: RunRecordAllBean) {
        //判断是否存在，是否读取成功，如果存在同时读取成功
        val fileName = FileUtils.getFileName(bean.fitUrl)
        // The file is cached under the app's external cache directory, using the file name taken
        // from the URL. A later call therefore finds the file already downloaded and skips the
        // download.
        val filePath =
            PathUtils.getExternalAppCachePath() + "/RunRecord/" + fileName
        executeIO {
            if (FileUtils.isFileExists(filePath)) {
                val fitReadHelper = FitReadHelper()
                val run = fitReadHelper.readFitFile(filePath, bean.batch_id)
                if (run != null) {
                    Timber.i("fit文件读取成功")
                    // These fields are reassigned, not appended to. FIT data therefore replaces
                    // anything gathered from the paged requests, and saveRecord reads the new
                    // lists.
                    runPerKMLatLngList = run.pathLine

                    // Step count and cadence from the FIT file are used only when the summary
                    // reports 0 for them. Pace, path, step and altitude lists always come from the
                    // file.
                    if (bean.step == 0) bean.step = run.step
                    if (bean.step_frequency == 0) bean.step_frequency =
                        run.stepFrequency
                    bean.paceList = ArrayList(run.paceList)
                    stepList = run.stepList
                    altitudeList = run.altitudeList

                }

                // The record is saved even when the file cannot be parsed, so it then contains
                // only the summary and whatever the lists already hold.
                saveRecord(bean)
            } else {
                // The download is bound to the top activity's lifecycle. If that activity is not a
                // LifecycleOwner, the summary is saved without FIT data.
                val owner = ActivityUtils.getTopActivity() as? LifecycleOwner
                if (owner == null) {
                    saveRecord(bean)
                    return@executeIO
                }
                EasyHttp.download(owner)
                    .url(bean.fitUrl)
                    .file(filePath)
                    .listener(object : OnDownloadListener {
                        override fun onDownloadSuccess(file: File) {
                            // The second call finds the file at filePath and takes the parsing
                            // branch.
                            readFITFile(bean)
                        }

                        override fun onDownloadFail(file: File?, e: Exception?) {
                            // A failed download still stores the record built from the summary.
                            saveRecord(bean)
                        }

                        override fun onDownloadProgressChange(file: File?, progress: Int) {

                        }
                    }).start()
            }
        }
    }


    /**
     * 保存服务器上获取的数据到本地
     */
    private fun saveRecord(bean: RunRecordAllBean) {
        val runRecord = OnlineRunRecordEntity().apply {
            val typeLatLng =
                object : TypeToken<CopyOnWriteArrayList<LocationOV>>() {}.type
            val parsedPathLine: CopyOnWriteArrayList<LocationOV>? = GsonUtils.fromJson(bean.location_json, typeLatLng)
            // The path from the summary's location_json is used if it parses to a non-empty list.
            // Otherwise the path falls back to points gathered from the per-kilometre pages or the
            // FIT file.
            val pathLine = if (parsedPathLine.isNullOrEmpty()) runPerKMLatLngList else parsedPathLine

            // Start and end points are set only when a path exists, after pathLine has been
            // assigned on the entity.
            if(pathLine.isNotEmpty()) {
                this.pathLine = pathLine
                startpoint = getFirstLoc()?.toLatLng()
                endpoint = getLastLoc()?.toLatLng()
            }


            signupId = bean.signup_id
            batchId = bean.batch_id ?: ""
            distance = bean.distance
            duration = bean.time
            // A missing start or end time is stored as 0 instead of being parsed.
            startTime = if(bean.start_time == null) 0 else TimeUtils.string2Millis(bean.start_time)
            endTime = if(bean.end_time == null) 0 else TimeUtils.string2Millis(bean.end_time )
            step = bean.step
            stepFrequency = bean.step_frequency

            stepList = this@RunRecordDBViewModel.stepList

            climb = bean.climb
            altitudeList = this@RunRecordDBViewModel.altitudeList
            calorie = bean.calories
            distribution = bean.pace
            // The pace list is copied into a new list only when it exists, so a null list leaves
            // the entity's default in place.
            bean.paceList?.let { paceList = CopyOnWriteArrayList(it) }
            // Data taken from the server is marked as final and as already uploaded.
            isFinal = true
            isUpload = true
            apiToken = EasyStorer.get("apiToken", "")
        }

        executeIO {
            onlineRunRecordDao?.insertData(runRecord)
            // postValue is used because this runs inside the IO task, and the signal is sent only
            // after the insert. An observer calling getRunRecord can therefore find the new row.
            toShowRecord.postValue(true)
        }
    }

    /**
     * A null record is ignored. Otherwise the flag is set and the row is updated inside the IO
     * task.
     */
    fun setRecordFinal(runRecord: OnlineRunRecordEntity?) {
        runRecord?.let {
            executeIO {
                runRecord.isFinal = true
                onlineRunRecordDao?.updateData(runRecord)
            }
        }
    }

    /**
     * Works like setRecordFinal, but marks the record as uploaded.
     */
    fun setRecordUploaded(runRecord: OnlineRunRecordEntity?) {
        runRecord?.let {
            executeIO {
                runRecord.isUpload = true
                onlineRunRecordDao?.updateData(runRecord)
            }
        }
    }


    /** ---------------------public 外部调用------------------------------------ */

    fun saveRecord(runRecord: OnlineRunRecordEntity?) {
        // Writes the caller's changes to an existing record by update rather than insert, and
        // ignores null.
        runRecord?.let {
            executeIO {
                onlineRunRecordDao?.updateData(runRecord)
            }
        }
    }
}
