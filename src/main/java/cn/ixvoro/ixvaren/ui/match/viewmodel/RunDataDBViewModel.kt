/*
 * Keeps one offline run record in memory and in the local database while a match run, or a
 * simulated run when matchRunType is 1, is in progress. Location fixes enter through
 * locationReceived, which throttles UI refreshes, smooths the path, recomputes distance and calls
 * uploadRecordPerKM at each new whole kilometre. uploadRecordPerKM rewrites the stored path,
 * appends a pace entry and stores a per-kilometre row, then posts rows to the server and chains
 * the total, final and finish requests. updateRunRecord inserts the record the first time and
 * updates it afterwards. Every path reads and changes the same record object through
 * getRecordLDValue.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.constant.BroadcastWeight
import cn.ixvoro.ixvaren.db.bean.OfflinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OfflineRunRecordEntity
import cn.ixvoro.ixvaren.livedata.SingleLiveEvent
import cn.ixvoro.ixvaren.manager.AltitudeManager
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OfflinePerKmDao
import cn.ixvoro.ixvaren.objectbox.match.OfflineRunRecordDao
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.rpc.request.OfflineMatchRunApi
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.BaseMatchRunDBVM
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.MotionUtils
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import cn.ixvoro.ixvaren.utils.TTSUtilsSort

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.net.AppResponse
import com.dortaza.net.ui.UIState
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.toJson
import com.lormetix.lutils.ktx.sql.putAny
import com.tencent.mmkv.MMKV

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

/**
 * lifecycleOwner is passed to the base class, binds every EasyHttp request and supplies the
 * lifecycle state that picks the refresh interval in locationReceived.
 */
class RunDataDBViewModel(private val lifecycleOwner: LifecycleOwner) : BaseMatchRunDBVM(lifecycleOwner) {
    private val mMatchService = ApiClient.createRxService(MatchService::class.java)

    /**
     * Fed only by rpcExecute in startRunRemote, with the start request's UI state.
     */
    private val _startRunRemoteUIStateLiveData = SingleLiveEvent<UIState>()
    private val _runRecordLD = MutableLiveData<OfflineRunRecordEntity>()
    val runRecordLD: LiveData<OfflineRunRecordEntity> = _runRecordLD

    private val _simulateRunStatus = MutableLiveData<Int>()
    val simulateRunStatus: LiveData<Int> = _simulateRunStatus

    private val _lastLocOptimizedLD = MutableLiveData<LocationOV>()
    val lastLocOptimizedLD: LiveData<LocationOV> = _lastLocOptimizedLD

    private val _simulateRunIsOver = MutableLiveData<Boolean>()
    val simulateRunIsOver: LiveData<Boolean> = _simulateRunIsOver

    /**
     * Both DAOs are created inside init's executeDefault block; until then they are null, and
     * every `?.` call on them does nothing.
     */
    private var perKilometerDao: OfflinePerKmDao? = null
    private var runRecordDao: OfflineRunRecordDao? = null
    /**
     * Starts at 0, so the first fix after creation always passes the interval check in
     * locationReceived.
     */
    private var lastUpdateLocationTime: Long = 0 // 上次更新位置的时间戳（毫秒）
    private var alreadyRunningTime: Long = 0     // 距上次更新的时间（毫秒）
    /**
     * mDistance is the smoothed distance in metres plus simulateDistance. lastDistance holds
     * mDistance as of the last per-minute step entry, so their difference is the metres covered in
     * that minute.
     */
    private var mDistance: Double = 0.0
    private var lastDistance: Double = 0.0
    /**
     * Number of leading pathLine points that are already smoothed. locationReceived reloads it
     * from the record, and uploadRecordPerKM advances it and writes it back to the record.
     */
    private var optimizedPointCount: Int = 0
    /**
     * Chooses how getEmptyRecord builds batchId, which batchId insertKmData stores, the query in
     * reInitRunRecord and the end-of-run request chain.
     */
    var matchRunType = 0 // 1 为模拟跑步
    /**
     * Set after the first insert so that later updateRunRecord calls update the row instead of
     * inserting it again when no stored record existed at start.
     */
    private var isDataInserted = false

    /**
     * 0 means not yet armed; the first setDataPerMinute call only records the time.
     */
    private var lastAddStepTime = 0L //上次加入散步记录的时间
    private val mPathOptimizeTool = PathOptimizeTool(1f, 30f)
    private var adCode: String? = null
    /**
     * Step entries added since the last per-kilometre row; insertKmData serialises them into the
     * row and then clears the list, so each entry is sent in one row.
     */
    private val stepListToUpload = CopyOnWriteArrayList<StepOV>() //步数信息


    /**
     * Set from the stored path in init, to a smoothed preview on each refresh in locationReceived,
     * and to the rewritten pathLine in uploadRecordPerKM.
     */
    var tempOptimizedPathLine: List<LocationOV>? = null //对路径点进行优化之后的数据
        private set
    /**
     * Added to the smoothed distance each time locationReceived recomputes it.
     */
    private var simulateDistance: Int = 0 //模拟跑步的距离

    /**
     * Looks up a stored record by signupId only. If one exists, its batchId is copied into
     * matchRunUIParam, which is persisted to MMKV, and its climb and descent seed AltitudeManager
     * so totals continue. mHasRunRecordLiveData later decides between insert and update.
     */
    init {
        executeDefault {
            perKilometerDao = OfflinePerKmDao()
            runRecordDao = OfflineRunRecordDao()
            val tempData = getRecord(matchRunUIParam.signupId)
            Timber.w("已保存的跑步记录：%s", tempData.toJson())
            tempData?.apply {
                matchRunUIParam.batchId = batchId
                MMKV.defaultMMKV().putAny("matchRunUIParam", matchRunUIParam)
                AltitudeManager.previousClimb = climb
                AltitudeManager.previousDescent = descent
            }
            mHasRunRecordLiveData.value = tempData != null
            _runRecordLD.value = tempData ?: getEmptyRecord()
            tempOptimizedPathLine = runRecordLD.value?.pathLine
        }
    }

    override fun onCleared() {
        super.onCleared()
        // AltitudeManager holds state outside this view model, so it is reset when the view model
        // is cleared.
        AltitudeManager.clear()
    }


    /**
     * Lazily creates an empty record, so the `!!` cannot fail. It returns the same object until
     * _runRecordLD is replaced, so field assignments change the live record without posting a new
     * value to observers.
     */
    fun getRecordLDValue(): OfflineRunRecordEntity {
        if (_runRecordLD.value == null) {
            _runRecordLD.value = getEmptyRecord()
        }
        return _runRecordLD.value!!
    }

    /**
     * 重新查询数据库
     */
    fun reInitRunRecord() {
        // Unlike init, this also filters by matchRunType, keeping a simulated record and a real
        // one for the same signup apart. simulateRunStatus becomes null when no record is found.
        val tempData = runRecordDao?.getRecord(matchRunUIParam.signupId, matchRunType)
        Timber.w("重新获取已保存的跑步记录：%s", tempData.toJson())
        mHasRunRecordLiveData.value = tempData != null
        _runRecordLD.value = tempData ?: getEmptyRecord()
        _simulateRunStatus.value = tempData?.simRunStatus
    }

    private fun getRecord(signupId: Int) = runRecordDao?.getRecord(signupId)

    /**
     * startTime 0 marks a run that has not started; updateRunRecord fills it on the first insert.
     * For simulated runs every call draws a new batchId, so each attempt has its own batch.
     */
    private fun getEmptyRecord(): OfflineRunRecordEntity {
        return OfflineRunRecordEntity().apply {
            gameId = matchRunUIParam.gameId
            signupId = matchRunUIParam.signupId
            batchId = if (this@RunDataDBViewModel.matchRunType == 1) {
                RandomNumUtils.genRandomNum(10)
            } else {
                matchRunUIParam.batchId ?: ""
            }
            startTime = 0
            matchRunType = this@RunDataDBViewModel.matchRunType
        }
    }

    /**
     * Guards startRunRemote against repeated calls; onStopRun resets it so a later run can call
     * start again.
     */
    var isStartRunRemote: Boolean = false
        private set

    //调用开始跑步接口
    fun startRunRemote() {
        if (isStartRunRemote) {
            //防止重复调用
            return
        }
        isStartRunRemote = true
        executeDefault {
            // The last argument wraps the signup id in brackets, so signupId 42 is sent as "[42]".
            rpcExecute({
                mMatchService.startRunRemote(
                    matchRunUIParam.gameId,
                    matchRunUIParam.signupId,
                    matchRunUIParam.batchId ?: "",
                    "[${matchRunUIParam.signupId}]"
                )
            }, _startRunRemoteUIStateLiveData) {
                LogUtils.i("MatchRunDBViewModel调用了start接口：$it")
            }
        }
    }

    /**
     * 移除无效的没有跑动距离的记录
     */
    fun deleteInvalidRecord() {
        // Removes the current record object from the database; used for short simulated runs and
        // 1.5 s after a simulated run finishes uploading.
        runRecordDao?.deleteData(getRecordLDValue())
    }

    /**
     * Does nothing when no record has been loaded yet, unlike the methods that go through
     * getRecordLDValue.
     */
    fun setStartTime() {
        _runRecordLD.value?.startTime = System.currentTimeMillis()
        runRecordLD.value?.startTime = System.currentTimeMillis()
    }

    fun setStartTimeSim() {
        //模拟跑步，直接创建新的空记录
        _runRecordLD.value = getEmptyRecord()
        _runRecordLD.value?.startTime = System.currentTimeMillis()
        _runRecordLD.value?.simRunStatus = 1
    }

    //region 监听结果
    fun updateStep(newStep: Int) {
        // step is cumulative, so callers pass increments, for example 120 plus 15 gives 135.
        getRecordLDValue().step += newStep
        mStepLiveData.value = getRecordLDValue().step
        Timber.tag("更新步数").d("${getRecordLDValue().step}")
    }

    fun setDuration(second: Long) {
        // Seconds; uploadRecordPerKM subtracts earlier pace times from it, and the broadcast reads
        // it as the total time.
        getRecordLDValue().duration = second
    }

    fun updatePace(pace: Double) {
        // The broadcast multiplies this by 60 before formatting it as the average pace.
        getRecordLDValue().distribution = pace
    }

    /**
     * 接收到定位数据之后就将数据插入到数据库中
     * 并且按间隔更新页面上的数值
     */
    fun locationReceived(locationOV: LocationOV) {
        // Any exception is reported to BuglyUtil and swallowed, so one bad fix does not stop later
        // ones.
        try {
            Timber.tag("blp").d("locationReceived: %s", getRecordLDValue())
            // Each fix is stored and pushed to AltitudeManager before the throttle check, so
            // throttled fixes still count.
            getRecordLDValue().addPoint(locationOV)
            //高程数据
            val altitude = locationOV.altitude
            AltitudeManager.push(altitude)

            //当前页面在前台显示则5秒更新一次统计数据，如果在后台则30秒更新一次UI
            val currentTimeMillis = System.currentTimeMillis()
            val updateTimeInterval = if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                //5s更新页面
                5
            } else {
                //30s更新页面
                30
            }

            // Whole seconds are compared with <=, so at the 5 s interval 5999 ms returns and 6000
            // ms (6 s) goes on to refresh.
            if ((currentTimeMillis - lastUpdateLocationTime) / 1000 <= updateTimeInterval) {
                return
            }
            alreadyRunningTime = currentTimeMillis - lastUpdateLocationTime
            lastUpdateLocationTime = currentTimeMillis

            //更新高程数据
            mAltitudeLiveData.value = Pair(AltitudeManager.altitude.toInt(), AltitudeManager.climb.toInt())
            // toInt truncates, so 35.8 m is stored as 35.0.
            getRecordLDValue().currentClimb = AltitudeManager.altitude.toInt().toDouble()

            //对路径线做平滑优化
            val originalPathLine = getRecordLDValue().pathLine
            val originalPathLineSize = originalPathLine.size
            // Clamped because the stored count may exceed the current path size, and subList would
            // throw.
            optimizedPointCount = getRecordLDValue().optimizedPointCount.coerceAtMost(originalPathLineSize)

            val preOptimizedPoints = originalPathLine.subList(0, optimizedPointCount) //之前被优化过的点
            val postOptimizedPoints = originalPathLine.subList(optimizedPointCount, originalPathLineSize) //还没有被优化过的点
            // Only the unsmoothed tail goes through the optimizer, and the result is not written
            // back; pathLine is rewritten only in uploadRecordPerKM.
            val optimizedPoints = mPathOptimizeTool.pathOptimize(postOptimizedPoints) //经过优化之后的点

            // The start point is taken once, from the first raw point.
            if (getRecordLDValue().startpoint == null && originalPathLine.isNotEmpty()) {
                getRecordLDValue().startpoint = originalPathLine.first().toLatLng()
            }

            val allOptimizedPoints = preOptimizedPoints + optimizedPoints
            allOptimizedPoints.lastOrNull()?.run {
                _lastLocOptimizedLD.value = this
            }

            tempOptimizedPathLine = allOptimizedPoints

            //计算距离
            mDistance = getDistance(allOptimizedPoints).toDouble() + simulateDistance
            getRecordLDValue().distance = mDistance
            mDistanceLiveData.value = mDistance

            //根据距离，判断是否到达一公里，触发语音播报和记录
            val km = mDistance / 1000.0 // 将距离转换为公里值
            //如果已上传的公里数大于当前公里数（向上取整），则将上传进度改为当前公里数（向下取整）
            if (getRecordLDValue().uploadCountPerKM > ceil(km).toInt()) {
                getRecordLDValue().uploadCountPerKM = floor(km).toInt()
            }

            // 卡路里计算
            val totalConsumption = MotionUtils.calculationCalorie(60.0, mDistance / 1000)
            mTotalConsumptionLiveData.value = "${totalConsumption.toInt()}"

            setDataPerMinute()

            // At most one kilometre is handled per refresh: 2050 m with progress 1 gives floor 2 >
            // 1, so one upload runs and progress becomes 2. A jump from 0.9 km to 2.1 km needs two
            // refreshes.
            if (km >= 1.0) {
                if (floor(km) > getRecordLDValue().uploadCountPerKM) { // 如果计算出的公里数大于已上传的公里数
                    uploadRecordPerKM()
                    // The EasyStorer flag defaults to true. The last pace entry is the one
                    // uploadRecordPerKM just added synchronously, unless its time was not
                    // positive. floor(km) is a Double, so the text reads like "2.0".
                    if (EasyStorer.get("isBroadcastMileage", true)) {
                        val data = floor(km)
                        val speedTime = getRecordLDValue().paceList.lastOrNull()?.time
                        val str = "您已经跑了" + data + "公里，最近一公里用时" + DateUtils.longTimeToHour(speedTime) + "，总用时" + DateUtils.longTimeToHour(getRecordLDValue().duration) + "，平均配速" + DateUtils.longTimeToHour((60 * getRecordLDValue().distribution).toLong()) + "，继续加油。"
                        TTSUtilsSort.getInstance(Utils.getApp())
                            .addVoiceNavi(
                                TtsEntity(
                                    str,
                                    BroadcastWeight.PaceMileage
                                )
                            )
                    }
                }
            }

            // The record is saved on every refresh that passes the throttle.
            updateRunRecord()

        } catch (e: Exception) {
            BuglyUtil.uploadException(e)
        }
    }

    //检查并添加散步信息
    private fun setDataPerMinute() {
        val currentTimeMillis = System.currentTimeMillis()
        if (lastAddStepTime == 0L) {
            lastAddStepTime = currentTimeMillis
            return
        } else {
            if (currentTimeMillis - lastAddStepTime < 60 * 1000) {
                return
            }
        }
        lastAddStepTime = currentTimeMillis

        //上一条步数信息
        val lastStep = getRecordLDValue().stepList.lastOrNull()
                ?: StepOV(TimeUtils.millis2String(getRecordLDValue().startTime))

        var tempStep = 0
        getRecordLDValue().stepList.forEach {
            tempStep += it.step
        }
        // Steps for this entry are the total minus all earlier entries, never below 0.
        val curStep = (getRecordLDValue().step - tempStep).coerceAtLeast(0)
        val time = TimeUtils.millis2String(currentTimeMillis)
        val meter = mDistance - lastDistance
        val lastEndTime = TimeUtils.string2Millis(lastStep.end_time)
        // Integer steps per minute since the previous end time, for example 150 steps over 75,000
        // ms gives 60000*150/75000 = 120. Without a parsable previous time, the raw step count is
        // used.
        val frequency = if (lastEndTime > 0) {
            60 * 1000 * curStep / (currentTimeMillis - lastEndTime).toInt()
        } else {
            curStep
        }
        // Metres per step, for example 180 m over 150 steps gives 1.2.
        val stride = if (curStep > 0) {
            (meter / curStep).toFloat()
        } else {
            0f
        }

        lastDistance = mDistance
        Timber.e("每分钟数据步数信息 meter：${meter}，curStep:${curStep}，frequency：${frequency}, stride：${stride}")
        val step = StepOV(time, curStep, frequency, stride, lastStep.end_time)
        getRecordLDValue().stepList.add(step)
        stepListToUpload.add(step)

        // Climb, descent, an altitude sample and calories are snapshotted once per minute
        // alongside the step entry.
        getRecordLDValue().climb = AltitudeManager.climb
        getRecordLDValue().descent = AltitudeManager.descent

        getRecordLDValue().altitudeList.add(AltitudeOV(time, AltitudeManager.altitude))

        getRecordLDValue().calorie = MotionUtils.calculationCalorie(60.0, mDistance / 1000)

    }

    /**
     * 记录每公里的数据
     */
    private fun uploadRecordPerKM(isLastSave: Boolean = false) {
        val recordLD = getRecordLDValue()
        // Incremented first, so the new count becomes the row's serial in insertKmData, and the
        // final save on stop also advances it.
        recordLD.uploadCountPerKM++

        val originalPathLine = recordLD.pathLine
        val originalPathLineSize = originalPathLine.size
        optimizedPointCount = optimizedPointCount.coerceAtMost(originalPathLineSize)

        // Copied because subList returns views of pathLine, and the clear() below would break
        // them.
        val preOptimizedPoints = CopyOnWriteArrayList(originalPathLine.subList(0, optimizedPointCount))
        val postOptimizedPoints = CopyOnWriteArrayList(originalPathLine.subList(optimizedPointCount, originalPathLineSize)) //还没有被优化过的点
        val optimizedPoints = mPathOptimizeTool.pathOptimize(postOptimizedPoints)

        optimizedPointCount += optimizedPoints.size
        recordLD.optimizedPointCount = optimizedPointCount

        // Raw points are replaced by the smoothed prefix plus the newly smoothed points, so the
        // stored path grows only by the optimizer's output.
        recordLD.pathLine.run {
            clear()
            addAll(preOptimizedPoints) // 将之前优化的点添加回来
            addAll(optimizedPoints) // 将刚刚优化完成的点添加进去
        }
        tempOptimizedPathLine = recordLD.pathLine

        val paceList = recordLD.paceList
        // Only the latest stretch is counted: duration 610 s with earlier entries totalling 300 s
        // gives 310 s, and a pace of 310/60.0 ≈ 5.17.
        val time = recordLD.duration - paceList.sumOf { it.time }
        val distance = recordLD.distance - paceList.sumOf { it.distance }
        val latestPace = PaceOV(distance, time / 60.0, time, DateUtils.secondToTime(time))
        //防止将已存在的值添加进去
        if (time > 0) {
            recordLD.paceList.add(latestPace)
        }

        val tempToUploadPointList = arrayListOf<LocationOV>().apply {
            addAll(optimizedPoints)
            // When the optimizer returns nothing but at least two raw points exist, the last raw
            // point is sent, and for the first kilometre the first raw point too.
            if (isEmpty() && postOptimizedPoints.size >= 2) { //有可能路径点优化的时候优化不出来线路，此时就取分割线线路的第一个点和最后一个点作为分割线路上传
                //如果是第一公里数据，则需要传递起点
                if (getRecordLDValue().uploadCountPerKM == 1) {
                    add(postOptimizedPoints.first())
                }
                add(postOptimizedPoints.last())
            }
        }
        Timber.e("每公里上传$tempToUploadPointList")

        recordLD.climb = AltitudeManager.climb
        recordLD.descent = AltitudeManager.descent

        // The row insert and uploads run in a coroutine; the record changes above have already
        // been made synchronously.
        viewModelScope.launch {
            val totalRecordPerKMData = insertKmData(matchRunUIParam, recordLD, tempToUploadPointList, if (isLastSave) 1 else 0, matchRunType)
            Timber.tag("blp").d("km insert: %s   !!!!matchRunUIParam:%s", recordLD, matchRunUIParam.batchId)
            perKilometerDao?.insertData(totalRecordPerKMData)

            // Posts every row the DAO returns as not uploaded for this batch, so rows that failed
            // earlier are sent again at each kilometre.
            perKilometerDao?.loadNoUploadByBatchIdAll(recordLD.batchId)
                ?.forEachIndexed { index, offlinePerKmUploadEntity ->
                    Timber.tag("blp").d("km upload: %s !!!!matchRunUIParam:%s", offlinePerKmUploadEntity, matchRunUIParam.batchId)
                    httpUpload(offlinePerKmUploadEntity)
                    com.blankj.utilcode.util.LogUtils.i("每公里---${index}-----数据：${offlinePerKmUploadEntity.id}")
                }

            // Real runs always post the total record, and only the last save goes on to the final
            // record. Simulated runs skip the total record and, on the last save, remove the local
            // record 1.5 s later on the main thread.
            if (matchRunType == 0) {
                uploadTotalRecord(recordLD, isLastSave)
            } else {
                if (isLastSave) {
                    uploadFinalRecord(recordLD)
                    //模拟跑步，最后完成之后直接强行删除数据
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1500)
                        deleteInvalidRecord()
                    }
                }
            }

        }

    }

    private fun insertKmData(
        matchRunUIParam: MatchRunUIParam,
        record: OfflineRunRecordEntity,
        locationList: List<LocationOV>,
        isLastType: Int = 0,
        matchRunType: Int = 0
    ): OfflinePerKmUploadEntity {
        // Falls back to the record totals when no pace entry was added.
        val pace = record.paceList.lastOrNull() ?: PaceOV(record.distance, record.distribution, record.duration)

        val uploadRecord = OfflinePerKmUploadEntity().apply {
            gameId = matchRunUIParam.gameId
            signupId = matchRunUIParam.signupId
            batchId = if (matchRunType == 1) {
                record.batchId
            } else {
                matchRunUIParam.batchId
            }
            distance = pace.distance
            serial = record.uploadCountPerKM
            this.pace = pace.pace
            // Serialised before the clear, so these entries appear in this row only.
            this.stepJson = GsonUtils.toJson(stepListToUpload)
            stepListToUpload.clear()
            calories = record.calorie
            locationJson =
                GsonUtils.toJson(locationList) // 路径点
            climb = record.climb
            this.lastType = isLastType
            this.time = pace.time
            this.upload = 0
        }
        return uploadRecord
    }

    /**
     * A success marks the row uploaded and saves it. onHttpEnd handles both outcomes, so the last
     * row always leads to a record save followed by mLastUploadedLiveData becoming true.
     */
    private fun httpUpload(perKilometerUploadEntity: OfflinePerKmUploadEntity) {
        EasyHttp.post(lifecycleOwner).api(OfflineMatchRunApi.uploadRecordPerKM(perKilometerUploadEntity, matchRunType)).request(object : OnHttpListener<AppResponse<Any>> {
            override fun onHttpSuccess(result: AppResponse<Any>) {
                LogUtils.i("当前公里数上传成功")
                perKilometerUploadEntity.upload = 1
                viewModelScope.launch {
                    perKilometerDao?.updateData(perKilometerUploadEntity)
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                LogUtils.e("当前公里数上传失败")
            }

            override fun onHttpEnd(call: Call) {
                if (perKilometerUploadEntity.lastType == 1) {
                    //最后一个数据上传完毕，更新记录数据表
                    updateRunRecord {
                        mLastUploadedLiveData.value = true
                    }
                }
            }
        })

    }

    /**
     * onHttpEnd chains the final upload whether or not this request succeeded.
     */
    private fun uploadTotalRecord(runRecord: OfflineRunRecordEntity, isLast: Boolean) {
        EasyHttp.post(lifecycleOwner).api(OfflineMatchRunApi.uploadTotalRecord(runRecord)).request(object : OnHttpListener<AppResponse<Any>> {
            override fun onHttpSuccess(result: AppResponse<Any>) {
                LogUtils.i("RunDataDBViewModel调用了result接口-成功")
            }

            override fun onHttpFail(e: Exception?) {
                LogUtils.i("RunDataDBViewModel调用了result接口-失败")
                BuglyUtil.uploadLog("RunDataDBViewModel调用了result接口-失败$e")
            }

            override fun onHttpEnd(call: Call) {
                super.onHttpEnd(call)
                if (isLast) {
                    uploadFinalRecord(runRecord)
                }
            }
        })

    }

    /**
     * The finish request is sent only after this request succeeds; the signup list holds just this
     * record's id.
     */
    private fun uploadFinalRecord(runRecord: OfflineRunRecordEntity) {
        val signupIds = arrayListOf<Int>()
        signupIds.add(runRecord.signupId)
        EasyHttp.post(lifecycleOwner).api(
            MatchRunApi.uploadFinalRecord(
                runRecord,
                signupIds,
                matchRunType
            )
        ).request(object : OnHttpListener<AppResponse<Any>?> {
            override fun onHttpSuccess(result: AppResponse<Any>?) {
                LogUtils.i("RunDataDBViewModel调用了result接口-成功")
                makeRecordFinal(runRecord, signupIds)
            }

            override fun onHttpFail(e: Exception?) {
                LogUtils.i("RunDataDBViewModel调用了result接口-失败")
                BuglyUtil.uploadLog("RunDataDBViewModel调用了result接口-失败$e")
            }
        })
    }

    /**
     * _simulateRunIsOver reports the outcome of the finish request: true on success, false on
     * failure.
     */
    private fun makeRecordFinal(runRecord: OfflineRunRecordEntity, signupIds: List<Int> = emptyList()) {
        EasyHttp.post(lifecycleOwner).api(
            MatchApi.finish(
                runRecord.signupId, runRecord.gameId, runRecord.batchId, adCode, "", signupIds, matchRunType
            )
        ).request(object : OnHttpListener<AppResponse<Any>> {
            override fun onHttpSuccess(result: AppResponse<Any>) {
                LogUtils.i("RunDataDBViewModel调用了finish接口-成功")
                _simulateRunIsOver.value = true
                ToastUtils.showShort("跑步数据已保存")
            }

            override fun onHttpFail(e: Exception?) {
                LogUtils.i("RunDataDBViewModel调用了finish接口-失败")
                BuglyUtil.uploadLog("RunDataDBViewModel调用了finish接口-失败$e")
                _simulateRunIsOver.value = false
            }
        })
    }


    /**
     * 100 metres is the threshold for uploading a run.
     */
    fun isAchieveMinDistance() = getRecordLDValue().distance >= 100.0

    /**
     * 点击了停止定位按钮，需要及时停止位置更新
     */
    fun onStopRun() {
        // At 100 m or more, the run is closed with the last raw point as its endpoint and saved as
        // the last kilometre row, even if that kilometre is incomplete. Below that, only simulated
        // records are deleted, and a short real run's stored record is left as it is.
        isStartRunRemote = false
        //距离达到最小距离才上传
        if (isAchieveMinDistance()) {
            val originalPathLine = getRecordLDValue().pathLine
            if (getRecordLDValue().endpoint == null && originalPathLine.isNotEmpty()) {
                getRecordLDValue().endpoint = originalPathLine.last().toLatLng()
            }
            getRecordLDValue().endTime = System.currentTimeMillis()
            getRecordLDValue().simRunStatus = 2
            uploadRecordPerKM(true)
        } else {
            //不符合上传要求的数据，需要将本地数据删除
            if (matchRunType == 1) {
                val originalPathLine = getRecordLDValue().pathLine
                if (getRecordLDValue().endpoint == null && originalPathLine.isNotEmpty()) {
                    getRecordLDValue().endpoint = originalPathLine.last().toLatLng()
                }
                getRecordLDValue().endTime = System.currentTimeMillis()
                getRecordLDValue().simRunStatus = 2
                deleteInvalidRecord()
            }
        }
    }
    //endregion 监听结果

    fun updateRunRecord(callback: (() -> Unit)? = null) {
        // The callback goes to executeIO together with the save; httpUpload uses it to signal
        // after the final record is written. The first insert also stamps apiToken and fills a
        // startTime that is still 0.
        executeIO({
            if (mHasRunRecordLiveData.value == true || isDataInserted) {
                runRecordDao?.updateData(getRecordLDValue())
                Timber.w("更新了跑步记录")
            } else {
                getRecordLDValue().apply {
                    apiToken = EasyStorer.get("apiToken", "")
                    if (startTime == 0L) {
                        startTime = System.currentTimeMillis()
                    }
                }

                runRecordDao?.insertData(getRecordLDValue())
                isDataInserted = true
                Timber.w("插入了跑步记录")
            }
        }, callback)
    }


}
