/*
 * Tracks a match run while it is in progress and stores it in the local database. On creation it
 * builds the DAOs and loads any unsubmitted run record, copying its IDs into matchRunUIParam and
 * its climb and descent into AltitudeManager. locationReceived is the hot path: every fix is added
 * to the path, but at most once per 5 seconds it recomputes altitude, distance, calories and
 * per-minute step data, checks the remaining target rules, writes per-kilometre records and
 * marathon notices, and saves the record. All of these methods read and change the one shared
 * record, recordLDValue. onPauseRun and onContinueRun mark event points, and onStopRun either
 * finishes the run with a last per-kilometre record or discards runs under 100 m.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.db.RecordTargetManager
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadBackupsEntity
import cn.ixvoro.ixvaren.db.bean.OnlinePerKmUploadEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordBackupsEntity
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.manager.AltitudeManager
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OnlineMatchRulesDao
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmBackupsDao
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordBackupsDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PaceOV
import cn.ixvoro.ixvaren.rpc.dto.PerKilometerEntity
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetBean
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetJsonEntity
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.MotionUtils
import cn.ixvoro.ixvaren.widget.strategy.EnumTargetType
import cn.ixvoro.ixvaren.widget.strategy.TargetFactory
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.dortaza.net.handler.IResponseResultHandler
import com.dortaza.net.ResponseResult
import com.dortaza.net.ui.UIState
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.ktx.common.toJson
import com.lormetix.lutils.ktx.sql.putAny
import com.tencent.mmkv.MMKV
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round
import kotlin.random.Random
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * des:开始后的
 */

class MatchRunDBViewModel(private val lifecycleOwner: LifecycleOwner) : BaseMatchRunDBVM(lifecycleOwner) {

    /**
     * Used only by httpUpload2 to send one per-kilometre entry.
     */
    private val mMatchService = ApiClient.createRxService(MatchService::class.java)

    /**
     * recordTarget hands each achieved target here. onCleared sets it to null, and after that the
     * ?. call in recordTarget does nothing.
     */
    private var recordTargetManager: RecordTargetManager? = RecordTargetManager()//批量添加代理记录数据


    /**
     * Used in two places. locationReceived uses the result only to measure distance and does not
     * store it. optimizeNewPoints writes the optimized points back into pathLine.
     */
    private val mPathOptimizeTool = PathOptimizeTool()//轨迹优化工具
    /**
     * Distance in metres from the latest throttled pass, including simulateDistance. The calorie,
     * per-kilometre, marathon and stride code all read it.
     */
    private var mDistance = 0.0

    /////////////////////////////////////////////////////////模拟距离数据////////////////////////////////////////////////////////////////////
    private val isMe = EasyStorer.get("nick_name", "")=="小明"
    /**
     * In DEBUG_MODE this grows by 111 m on each throttled pass and is added to mDistance.
     * Otherwise it stays 0.
     */
    private var simulateDistance = 0


    /**
     * Gets a value on each new whole kilometre with achieveGoals false, and when a non-marathon
     * rule is reached with achieveGoals true. lastTime carries the duration recorded at the
     * previous kilometre.
     */
    private val _perKmLiveData = MutableLiveData<PerKilometerEntity>()
    val perKmLiveData: LiveData<PerKilometerEntity> = _perKmLiveData

    //半程马拉松或全程马拉松
    private val _specifiedDistanceLD = MutableLiveData<PerKilometerEntity>()
    /**
     * Gets a half (21097.5 m) or full (42195.0 m) marathon notice, either from a custom rule or
     * from the distance window checks at the end of locationReceived.
     */
    val specifiedDistanceLD: LiveData<PerKilometerEntity> = _specifiedDistanceLD

    /**
     * Fallback rule created by the matchRulesEntity getter the first time no rule is loaded. After
     * that it is reused.
     */
    private var freeRUNRulesEntity: OnlineMatchRulesEntity? = null          //自由跑目标
    /**
     * Value of recordLDValue.duration at the last whole-kilometre crossing. It becomes lastTime of
     * the next per-kilometre notice.
     */
    private var runningTim = 0L
    /**
     * Set in a pass that reaches a rule and cleared at the end of that pass. While set, it blocks
     * that pass's kilometre notice and its trailing updateRunRecord, because the rule branch has
     * already saved the record.
     */
    private var isAchieveGoals = false //是否广播达标,不论是否广播
    private var isHalfMarathonBroadcast = false
    /**
     * Once either flag is true, that marathon notice is not posted again by this view model.
     */
    private var isFullMarathonBroadcast = false//防止半程马拉松,全程马拉松重复广播

    /**
     * Rules not yet reached. locationReceived removes each rule as it is met, so each rule fires
     * at most once per view model.
     */
    private val ruleList = mutableListOf<OnlineMatchRulesEntity>()            //需要判断的目标
    /**
     * Last rule reached. updateRunRecord uses its race_type and total to overwrite one metric of
     * the backup copy.
     */
    private var matchRulesEntitySpe:OnlineMatchRulesEntity? = null            //当前达标目标
    /**
     * Refilled from ruleList at the start of each rule check, before any entries are removed.
     */
    private val copyRuleList = mutableListOf<OnlineMatchRulesEntity>()            //备份需要判断的目标
    private val _ruleListLiveData = MutableLiveData<List<OnlineMatchRulesEntity>>()
    val ruleListLiveData: LiveData<List<OnlineMatchRulesEntity>> = _ruleListLiveData


    private val _rulesEntityLiveData = MutableLiveData<OnlineMatchRulesEntity>()
    val rulesEntityLiveData: LiveData<OnlineMatchRulesEntity> = _rulesEntityLiveData

    /**
     * Returns the rule loaded for the current signupId. If none is loaded, it returns the cached
     * free-run fallback with signup_id 0 and race_type "公里", creating it once.
     */
    val matchRulesEntity: OnlineMatchRulesEntity
        get() = _rulesEntityLiveData.value ?: (freeRUNRulesEntity ?: OnlineMatchRulesEntity().apply {
            signup_id = 0
            race_type = "公里"
        }.also { freeRUNRulesEntity = it })


    private val _runRecordLD = MutableLiveData<OnlineRunRecordEntity>()
    val runRecordLD: LiveData<OnlineRunRecordEntity> = _runRecordLD

    /**
     * All DAOs stay null until the init block runs. Every use goes through ?., so calls made
     * before then skip the database without failing.
     */
    private var rulesDao: OnlineMatchRulesDao? = null

    private var onlinePerKmDao: OnlinePerKmDao? = null
    private var onlinePerKmBackupsDao: OnlinePerKmBackupsDao? = null

    private var onlineRunRecordDao: OnlineRunRecordDao? = null
    private var onlineRunRecordBackupsDao: OnlineRunRecordBackupsDao? = null

    /**
     * Per-minute step entries collected since the last per-kilometre entry. insertKmData
     * serializes this list and then clears it.
     */
    private val stepListToUpload = CopyOnWriteArrayList<StepOV>() // 待上传步数缓存列表
    /**
     * Number of leading pathLine points already optimized. It is copied into
     * recordLDValue.optimizedPointCount so a saved record can resume from it.
     */
    private var optimizedPointCount = 0

    /**
     * Set after the first insert in this view model, so later updateRunRecord calls update the row
     * instead of inserting another one.
     */
    private var isDataInserted = false

    /**
     * Until _runRecordLD holds a value, each read builds a new empty record, so changes made
     * through it are not kept. The init block sets the value.
     */
    val recordLDValue: OnlineRunRecordEntity
        get() = _runRecordLD.value ?: getEmptyRecord()

    /**
     * Replaces the shared record. Every method that reads recordLDValue then works on this object.
     */
    fun updateData(onlineRunRecordEntity: OnlineRunRecordEntity){
        _runRecordLD.value = onlineRunRecordEntity
    }


    private val _locationListLiveData = MutableLiveData<List<LocationOV>>()
    val locationListLiveData: LiveData<List<LocationOV>> = _locationListLiveData

    /**
     * The saved record is restored before getRuleList runs, so the rule lookup uses the signupId
     * just copied into matchRunUIParam.
     */
    init {
        executeDefault {
            rulesDao  = OnlineMatchRulesDao()
            onlinePerKmDao  = OnlinePerKmDao()
            onlinePerKmBackupsDao = OnlinePerKmBackupsDao()
            onlineRunRecordDao = OnlineRunRecordDao()
            onlineRunRecordBackupsDao = OnlineRunRecordBackupsDao()
            // Reads the unsubmitted free-run record from the database, which may be null.
            val record = getRecord()
            Timber.w("已保存的跑步记录：%s",record.toJson())
            record?.run {
                matchRunUIParam.batchId = batchId
                matchRunUIParam.signupId = signupId
                matchRunUIParam.gameId = gameId
                matchRunUIParam.runningGroupId = runningGroupId
                // Stores the restored IDs in MMKV under "matchRunUIParam".
                MMKV.defaultMMKV().putAny("matchRunUIParam",matchRunUIParam)

                // Loads the saved climb and descent back into AltitudeManager so the totals
                // continue from where the run stopped.
                AltitudeManager.previousClimb = climb
                AltitudeManager.previousDescent = descent

            }
            // updateRunRecord reads this flag. True means a stored row exists and should be
            // updated rather than inserted.
            mHasRunRecordLiveData.value = record != null
            _runRecordLD.value = record ?: getEmptyRecord()
            getRuleList()
        }
    }

    /**
     * ruleList is cleared at once, but it is refilled inside executeDefault. ruleListLiveData gets
     * everything loadAll returns, and rulesEntityLiveData gets the rule for the current signupId.
     */
    private fun getRuleList() {
        ruleList.clear()
        executeDefault {

            _ruleListLiveData.value = rulesDao?.loadAll()?.also { ruleList.addAll(it) }

            _rulesEntityLiveData.value = rulesDao?.getOne(matchRunUIParam.signupId)
        }
    }

    /**
     * 自由跑开始
     */
     fun setStartTime() {
        _runRecordLD!!.value?.startTime = System.currentTimeMillis()
        runRecordLD!!.value?.startTime = System.currentTimeMillis()

    }
    /**
     * Saves the shared record on executeIO and passes callback to it. It updates when a stored
     * record was found or this view model already inserted one, and inserts otherwise. Both
     * branches also write a backup copy, but only while MMKV "backupData" is true and
     * "whetherDaBiao" is false.
     */
    fun updateRunRecord(callback: (() -> Unit)? = null) {
        executeIO({
            if (mHasRunRecordLiveData.value == true || isDataInserted) {
                onlineRunRecordDao?.updateData(recordLDValue)
                if (MMKV.defaultMMKV().decodeBool("backupData",false)&&!MMKV.defaultMMKV().decodeBool("whetherDaBiao",false)){
                    // The backup entity is built by a Gson round trip of the record, so it holds
                    // the record's values at this moment.
                    val onlineRunRecordBackupsEntity = GsonUtils.fromJson(GsonUtils.toJson(recordLDValue),OnlineRunRecordBackupsEntity::class.java)
                    if (matchRulesEntitySpe ==null ){
                        Timber.tag("hhjjkkklll:").d("为空")
                    }else {
                        LogUtils.d(
                            "hhjjkkklll:",
                            GsonUtils.toJson(matchRulesEntitySpe )
                        )
                        val raceType = matchRulesEntitySpe ?.race_type
                        when(raceType){
                            // Mileage totals are in kilometres, so 5.0 becomes a backup distance
                            // of 5000.0 m.
                            EnumTargetType.Mileage.typeName->{
                                //里程
                                onlineRunRecordBackupsEntity.distance = matchRulesEntitySpe !!.total * 1000
                            }
                            // A time total such as 1800.0 becomes 1800, and any fraction is cut
                            // off by toLong.
                            EnumTargetType.ComparisonTime.typeName->{
                                //计时
                                onlineRunRecordBackupsEntity.duration = matchRulesEntitySpe ?.total?.toLong() ?:0
                            }
                            EnumTargetType.Calorie.typeName->{
                                //卡路里
                                onlineRunRecordBackupsEntity.calorie = matchRulesEntitySpe !!.total
                            }
                        }
                    }
                    onlineRunRecordBackupsDao?.updateData(onlineRunRecordBackupsEntity)
                }
                Timber.w("更新了跑步记录")
            } else {
                // The first insert stamps the stored apiToken and sets startTime if the run never
                // recorded one.
                recordLDValue.apiToken = EasyStorer.get("apiToken", "")
                if (recordLDValue.startTime == 0L) {
                    recordLDValue.startTime = System.currentTimeMillis()
                }
                onlineRunRecordDao?.insertData(recordLDValue)
                if (MMKV.defaultMMKV().decodeBool("backupData",false)&&!MMKV.defaultMMKV().decodeBool("whetherDaBiao",false)){
                    val onlineRunRecordBackupsEntity = GsonUtils.fromJson(GsonUtils.toJson(recordLDValue),OnlineRunRecordBackupsEntity::class.java)
                    if (matchRulesEntitySpe ==null ){
                        Timber.tag("hhjjkkklll:").d("为空")
                    }else {
                        LogUtils.d(
                            "hhjjkkklll:",
                            GsonUtils.toJson(matchRulesEntitySpe )
                        )
                        val raceType = matchRulesEntitySpe ?.race_type
                        when(raceType){
                            EnumTargetType.Mileage.typeName->{
                                //里程
                                onlineRunRecordBackupsEntity.distance = matchRulesEntitySpe !!.total * 1000
                            }
                            EnumTargetType.ComparisonTime.typeName->{
                                //计时
                                onlineRunRecordBackupsEntity.duration = matchRulesEntitySpe ?.total?.toLong() ?:0
                            }
                            EnumTargetType.Calorie.typeName->{
                                //卡路里
                                onlineRunRecordBackupsEntity.calorie = matchRulesEntitySpe !!.total
                            }
                        }
                    }
                    onlineRunRecordBackupsDao?.insertData(onlineRunRecordBackupsEntity)
                }
                // From now on, calls take the update branch.
                isDataInserted = true
                Timber.w("插入了跑步记录")
            }
         }, callback)
    }

    /**
     * Returns the unsubmitted free-run record, or null if the DAO is not created yet or no record
     * exists.
     */
    private fun getRecord() = onlineRunRecordDao?.getFreeRunNotSubmit()

    /**
     * The new record takes its IDs from matchRunUIParam, with a null batchId stored as "".
     * startTime 0 marks a run that has not started, which startRunRemote and the insert branch
     * check.
     */
    private fun getEmptyRecord(): OnlineRunRecordEntity {
        return OnlineRunRecordEntity().apply {
            gameId = matchRunUIParam.gameId
            signupId = matchRunUIParam.signupId
            batchId = matchRunUIParam.batchId ?: ""
            runningGroupId = matchRunUIParam.runningGroupId
            startTime = 0
        }
    }

    /**
     * continueType is not read. The start time is set only while it is still 0, so resuming keeps
     * the original start.
     */
    fun startRunRemote(continueType: Boolean) {
        if (recordLDValue.startTime == 0L) {
            recordLDValue.startTime = System.currentTimeMillis()
        }
    }

    /**
     * The duration in seconds feeds pace segments, average step frequency and the notices.
     */
    fun setDuration(second: Long) {
        recordLDValue.duration = second

    }

    fun locationReceived(locationOV: LocationOV) {
        try {
            // Every fix is added before the throttle check, so the path stays complete even when
            // the calculations are skipped.
            recordLDValue.addPoint(locationOV)
            // 聚合限流逻辑
            val currentTimeMillis = System.currentTimeMillis()
            // Full processing runs at most once per 5 s. Example: with fixes at 0 s, 2 s and 6 s,
            // the 2 s fix is only stored and the 6 s fix is processed. lastUpdateLocationTime
            // starts at 0, so the first fix is always processed.
            if (currentTimeMillis - lastUpdateLocationTime < 5000) {
                // 仅记录路径，不进行其他计算
                return
            }
            lastUpdateLocationTime = currentTimeMillis

            var altitude = locationOV.altitude
            // Debug mode adds 111 m of fake distance and 20 to 49 m of random altitude to each
            // processed fix.
            if (CustomApp.sInstance.DEBUG_MODE) {
                simulateDistance += 111
                altitude += Random.nextInt(20, 50)
            }
            AltitudeManager.push(altitude)
            // Posts the current altitude and the current climb, both cut down to whole numbers.
            mAltitudeLiveData.value = Pair(AltitudeManager.altitude.toInt(), AltitudeManager.getCurrentClimb().toInt())
            recordLDValue.currentClimb = AltitudeManager.altitude.toInt().toDouble()
            val allPoints = recordLDValue.pathLine
            _locationListLiveData.value = allPoints
            val totalSize = allPoints.size

            // 分割已优化/新数据
            optimizedPointCount = recordLDValue.optimizedPointCount.coerceAtMost(totalSize) // 防溢出
            // Both lists are subList views of pathLine. They are used only within this pass.
            val optimizedPoints = allPoints.subList(0, optimizedPointCount)
            val newPoints = allPoints.subList(optimizedPointCount, totalSize)

            // 优化新数据部分
            val optimizedNewPoints = mPathOptimizeTool.pathOptimize(newPoints)
            // The start point is set once, from the first recorded fix.
            if (recordLDValue.startpoint == null && allPoints.isNotEmpty()) {
                recordLDValue.startpoint = allPoints.first().toLatLng()
            }

            // 合并数据并更新状态
            val mergedPoints = optimizedPoints + optimizedNewPoints
            // Distance is measured over the optimized prefix plus a freshly optimized tail. That
            // tail is not written back here; only optimizeNewPoints stores optimized points.
            mDistance = getDistance(mergedPoints).toDouble() + simulateDistance
            recordLDValue.distance = mDistance
            mDistanceLiveData.value = mDistance


            // If the number of kilometres already reported is higher than the distance supports,
            // it is reset. Example: count 5 at 3.4 km gives ceil 4 < 5, so the count becomes 3.
            val distanceInKm = mDistance / 1000
                // 已上报公里数超出当前距离时回退
                if (recordLDValue.uploadCountPerKM > ceil(distanceInKm).toInt()){
                    recordLDValue.uploadCountPerKM = floor(distanceInKm).toInt()
                }

            // Calories come from MotionUtils with a fixed 60.0 argument and the distance in
            // kilometres.
            recordLDValue.calorie = MotionUtils.calculationCalorie(60.0, mDistance / 1000)
            mTotalConsumptionLiveData.value = recordLDValue.calorie.toInt().toString()

            // Adds a step, altitude and climb sample at most once a minute.
            setDataPerMinute()



            // The loop runs backwards by index, so removing a reached rule does not shift the
            // rules still to be checked. For each rule that TargetFactory reports as met, the code
            // posts a notice, queues the target data, marks the rule achieved and stores it,
            // removes it, saves the record and writes a backup per-kilometre entry.
            if (ruleList.isNotEmpty()) {
                copyRuleList.clear()
                copyRuleList.addAll(ruleList)
                for (i in ruleList.size-1 downTo 0) {
                    val item = ruleList[i]

                    LogUtils.i("nijiess",
                        "是否符合标准：目标里程 ${item.total}：,跑步距离：${recordLDValue.distance / 1000}，isCheive：${TargetFactory(recordLDValue, item).result}")
                    if (TargetFactory(recordLDValue, item).result) {
                        LogUtils.i("nijiess",
                            "符合标准==》目标里程 ${item.total}：,跑步距离：${recordLDValue.distance / 1000}")
                        // Custom rules of exactly 21.0975 or 42.195 km get a marathon notice
                        // instead of the usual goal notice. They also set the broadcast flag, so
                        // the distance window check below does not announce the same marathon
                        // again.
                        if (item.whetherCustom && (item.total == 21.0975 || item.total == 42.195) ){
                            if (item.total == 21.0975){
                                _specifiedDistanceLD.value = PerKilometerEntity().apply {
                                    distance = 21097.5
                                    currentTime = recordLDValue.duration
                                    achieveGoals = true
                                }
                                isHalfMarathonBroadcast = true
                            }else if (item.total == 42.195){
                                _specifiedDistanceLD.value = PerKilometerEntity().apply {
                                    distance = 42195.0
                                    currentTime = recordLDValue.duration
                                    achieveGoals = true
                                }

                                isFullMarathonBroadcast = true
                            }
                        }else{
                            _perKmLiveData.value = PerKilometerEntity().apply {
                                distance = mDistance
                                lastTime = runningTim
                                currentTime = recordLDValue.duration
                                achieveGoals = true
                            }
                        }

                        // Tells the rest of this pass that a goal was reached, which blocks the
                        // kilometre notice and the extra save.
                        isAchieveGoals = true
                        recordTarget(item.signup_id)
                        item.achieveGoals = true
                        matchRulesEntitySpe = item
                        rulesDao?.updateData(item)

                        ruleList.remove(item)

                        updateRunRecord()
                        // Writes the backup per-kilometre entry. Its coroutine then sets
                        // "whetherDaBiao", which stops later backup writes.
                        beiFenUploadRecordPerKM(true)


                    }
                }
            }

            // 每公里上报
            val distanceInKmPerKilometer = mDistance / 1000
            // A kilometre is reported when floor(km) is greater than the count. Example: 2.3 km
            // with count 1 calls uploadRecordPerKM, which raises the count to 2. The count rises
            // by only one per pass, so a jump past several kilometres is caught up over the next
            // passes.
            if (distanceInKmPerKilometer >= 1) {
                if (floor(distanceInKmPerKilometer) > recordLDValue.uploadCountPerKM){
                        uploadRecordPerKM()
                        if (!isAchieveGoals && EasyStorer.get("isRunMileageBroadcast", true)) {
                            _perKmLiveData.value = PerKilometerEntity().apply {
                                distance = mDistance
                                lastTime = runningTim
                                currentTime = recordLDValue.duration
                                achieveGoals = false
                            }
                        }
                        // Becomes lastTime for the next per-kilometre notice.
                        runningTim = recordLDValue.duration
                }
            }


            // When a goal was reached, the record was already saved in the rule branch.
            if (!isAchieveGoals){
                updateRunRecord()
            }
            isAchieveGoals = false

            // The window is 100 m wide, so a fix every 5 s is likely to land inside it. When isMe
            // is true, the check also matches any kilometre whose remainder is 97.5 to 197.5 m,
            // for example 3150 m.
            if (!isHalfMarathonBroadcast && EasyStorer.get("isRunMileageBroadcast", true)){
                if (mDistance in 21097.5..21197.5 || (isMe && (mDistance % 1000) in 97.5..197.5)){
                    isHalfMarathonBroadcast = true
                    _specifiedDistanceLD.value = PerKilometerEntity().apply {
                        distance = 21097.5
                        currentTime = recordLDValue.duration
                    }
                }
            }
            if (!isFullMarathonBroadcast && EasyStorer.get("isRunMileageBroadcast", true)){
                if (mDistance in 42195.0..42295.0 || (isMe && (mDistance % 1000) in 195.0..295.0)){
                    isFullMarathonBroadcast = true
                    _specifiedDistanceLD.value = PerKilometerEntity().apply {
                        distance = 42195.0
                        currentTime = recordLDValue.duration
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception in this pass is reported through BuglyUtil and swallowed, so later
            // fixes are still processed.
            BuglyUtil.uploadException(e)
        }
    }



    /**
     * Zero means no baseline yet. setDataPerMinute sets it on its first call and records nothing
     * that time.
     */
    private var lastAddStepTime = 0L// 上次添加步数的时间
    /**
     * Distance at the last per-minute sample, used to get the metres covered in that minute.
     */
    private var lastDistance = 0.0 // 添加实时数据里程辅助(按分钟)
    /**
     * Time of the last fully processed fix, used by the 5 s throttle in locationReceived.
     */
    private var lastUpdateLocationTime: Long = 0
    /**
     * Each call appends one StepOV and one AltitudeOV, but no more than once per 60 s after the
     * first call. Steps for the minute are the total step count minus all steps already in
     * stepList, with a floor of 0.
     */
    private fun setDataPerMinute() {
        val currentTime = System.currentTimeMillis()

        if (lastAddStepTime == 0L) {
            lastAddStepTime = currentTime
            return
        }
        if (currentTime - lastAddStepTime < 60000) {
            return
        }

        lastAddStepTime = currentTime
        // Before the first entry exists, a placeholder built from the run start time stands in, so
        // the first minute is measured from the start.
        val lastOV = recordLDValue.stepList.lastOrNull()
            ?: StepOV(TimeUtils.millis2String(recordLDValue.startTime))
        val lastStep = recordLDValue.stepList.fold(0) { acc, data -> acc + data.step }
        val curStep = (recordLDValue.step - lastStep).coerceAtLeast(0)
        val sTime = TimeUtils.millis2String(currentTime)
        val meter = mDistance - lastDistance
        // Step frequency is steps times 60000 divided by the milliseconds since the previous
        // end_time. Example: 150 steps in 60000 ms gives 150, and 180 m over 150 steps gives a
        // stride of 1.2. If the time parses to 0 or less, the raw step count is used instead.
        var stepT = TimeUtils.string2Millis(lastOV.end_time)
        // 计算步频
        val frequency = if (stepT > 0) curStep * 60 * 1000 / (currentTime - stepT).toInt() else curStep
        // 计算步幅
        val stride = if (curStep > 0) (meter / curStep).toFloat() else 0f

        lastDistance = mDistance
        Timber.e("每分钟数据步数信息 meter："+meter+"，curStep:"+curStep+"，frequency："+frequency+", stride："+stride)
        val item = StepOV(sTime, curStep, frequency, stride, lastOV.end_time)

        // The entry goes both into the record and into the list waiting for the next per-kilometre
        // entry.
        recordLDValue.stepList.add(item)
        stepListToUpload.add(item)

        // Climb, descent and an altitude sample are copied from AltitudeManager every minute as
        // well.
        recordLDValue.climb = AltitudeManager.climb
        recordLDValue.descent = AltitudeManager.descent
        recordLDValue.altitudeList.add(AltitudeOV(sTime, AltitudeManager.altitude))

        recordLDValue.calorie = MotionUtils.calculationCalorie(60.0, mDistance / 1000)
    }

    /**
     * distribution holds the pace. recordTarget and the fallback in insertKmData read it.
     */
    fun updatePace(pace: Double) {
        recordLDValue.distribution = pace

    }

    /**
     * @param newStep 当前暂停或出现异常前的，最新的已经完成的步数
     */
    fun updateStep(newStep: Int) {
        // newStep is added to the running total, so callers pass only new steps. The average
        // frequency is steps per minute of duration: 3000 steps over 1200 s gives 3000 / 20 = 150.
        // A duration of 0 gives 0.
        recordLDValue.step += newStep

        recordLDValue.stepFrequency = if (recordLDValue.duration > 0) {
            round(recordLDValue.step / (recordLDValue.duration / 60f)).toInt()
        } else 0

        mStepLiveData.value = recordLDValue.step
        Timber.tag("更新步数")
            .d("步数：%d，平均步频%d", recordLDValue.step, recordLDValue.stepFrequency)
    }



    /**
     * Returns true when rules are loaded, except when the only rule is a custom one. Returns false
     * when no rules are loaded.
     */
    fun getDisplayList(): Boolean {
        if (!ruleListLiveData.value.isNullOrEmpty()){
            if (ruleListLiveData.value?.size == 1 && ruleListLiveData.value!![0].whetherCustom){
                return false
            }
            return  true
        }
        return false

    }

    /**
     * 暂停/自动暂停
     */
    fun onPauseRun( eventType: Int) {
        // 先执行路径优化
        optimizeNewPoints()

        // 标记关键点
        if (recordLDValue.addEventPoint(eventType)) {
            // The path is optimized first so the whole list is in processed form. When
            // addEventPoint returns true, the count moves past the new marker so the optimizer
            // never reworks it.
            optimizedPointCount++ // 标记后更新索引
            recordLDValue.optimizedPointCount = optimizedPointCount
        }
    }

    /**
     * 手动继续/自动继续
     */
    fun onContinueRun() {
        // 标记新的起始点
        if (recordLDValue.addEventPoint(0)) {
            // Adds a type-0 event point. The same count step keeps the marker out of later
            // optimization.
            optimizedPointCount++ // 标记后更新索引
            recordLDValue.optimizedPointCount = optimizedPointCount
        }
    }





    /**
     * 该提交正在跑动数据了
     * 针对里程，计时，卡路里
     */
    private fun recordTarget(mSignId : Int) {
        // Builds the target data from the current record and queues it with the signup ID as its
        // key. Nothing is queued while the path is empty. Errors are logged and shown as a short
        // toast.
        try {
            // 获取路径数据,如果数据为空，停止上传
            if (recordLDValue.pathLine.isEmpty()) {
                return
            }
            // 提交数据
            val jsonEntity = RecordTargetJsonEntity()
            jsonEntity.game_id = matchRunUIParam.gameId.toString()
            jsonEntity.signup_id = mSignId.toString()
            jsonEntity.batch_id = matchRunUIParam.batchId ?: ""
            jsonEntity.runningGroupId = matchRunUIParam.runningGroupId
            //里程
            jsonEntity.distance = mDistance

            //记录配速
            jsonEntity.pace = recordLDValue.distribution   //配速
            //卡路里
            jsonEntity.calories = MotionUtils.calculationCalorie(60.0, mDistance / 1000)    //卡路里
            //步数
            jsonEntity.step = recordLDValue.step
            //平均步频
            jsonEntity.step_frequency = recordLDValue.stepFrequency
            //步数信息
            jsonEntity.step_json = GsonUtils.toJson(recordLDValue.stepList)
            //海拔信息
            jsonEntity.altitude_json = GsonUtils.toJson(recordLDValue.altitudeList)
            //爬升
            recordLDValue.climb = AltitudeManager.climb
            // Climb is refreshed from AltitudeManager before it is copied.
            jsonEntity.climb = recordLDValue.climb

            //时间
            jsonEntity.time = recordLDValue.duration
            // The start and end times are sent as strings, and the end is the moment the target
            // was reached.
            jsonEntity.start_time = TimeUtils.millis2String(recordLDValue.startTime)
            jsonEntity.end_time = TimeUtils.millis2String(System.currentTimeMillis())

            val targetBean = RecordTargetBean()

            targetBean.id = mSignId.toLong()
            targetBean.dataJson = GsonUtils.toJson(jsonEntity)

            recordTargetManager?.addData(targetBean)
        } catch (e: Exception) {
            LogUtils.e("保存运动数据失败", e)
            ToastUtils.showShort("运动数据保存失败")
        }

    }


    /**
     * 每公里记录数据
     */
    private fun uploadRecordPerKM(isLast: Boolean = false) {
        // The count is raised first, so the serial and the kilometre tag on the last point both
        // use the new number. Each pace segment covers the time and distance since all earlier
        // segments. Example: duration 620 s, earlier totals 300 s and 1000 m, distance 2050 m
        // gives 320 s, 1050 m and a pace of 5.33. A segment is added only when its time is above
        // 0.
        val record = recordLDValue
        record.uploadCountPerKM++
        val totalDistance = record.distance
        val points = optimizeNewPoints(true, isLast)
        val totalDuration = record.duration
        val previousPaceList = record.paceList
        val totalPreviousTime = previousPaceList.sumOf { it.time }
        val totalPreviousDistance = previousPaceList.sumOf { it.distance }
        val time = totalDuration - totalPreviousTime
        val distance = totalDistance - totalPreviousDistance
        val timeUsed = DateUtils.secondToTime(time)
        val paceOV = PaceOV(distance, time / 60.0, time, timeUsed)
        if (time > 0) record.paceList.add(paceOV)
        Timber.e("每公里上传$points")
        // 上传数据
        record.climb = AltitudeManager.climb
        record.descent = AltitudeManager.descent
        // Runs in viewModelScope, so it is cancelled when the view model is cleared. The
        // per-kilometre entry is stored only while "muBiaoSubmint" is false. A final call saves
        // the record and then posts true to mLastUploadedLiveData.
        viewModelScope.launch {
            if (!MMKV.defaultMMKV().decodeBool("muBiaoSubmint",false)){
                val insertKmData = insertKmData(matchRunUIParam, record, points, if (isLast) 1 else 0)
                onlinePerKmDao?.insertData(insertKmData)
                if (MMKV.defaultMMKV().decodeBool("backupData",false)&&!MMKV.defaultMMKV().decodeBool("whetherDaBiao",false)){
                    val onlinePerKmUploadBackupsEntity = GsonUtils.fromJson(GsonUtils.toJson(insertKmData),OnlinePerKmUploadBackupsEntity::class.java)
                    onlinePerKmBackupsDao?.insertData(onlinePerKmUploadBackupsEntity)
                }
            }

            if (isLast) {
                updateRunRecord() { mLastUploadedLiveData.value = true }
            }
        }

    }

    /**
     * 备份每公里记录数据
     */
    private fun beiFenUploadRecordPerKM(isLast: Boolean = false) {
        // Unlike uploadRecordPerKM, this does not raise the count or add a pace segment. It only
        // writes a backup entry, and only when the backup flags allow it.
        val record = recordLDValue
        val points = optimizeNewPoints(true, isLast)
        Timber.e("每公里上传$points")
        // 上传数据
        record.climb = AltitudeManager.climb
        record.descent = AltitudeManager.descent
        viewModelScope.launch {
            if (MMKV.defaultMMKV().decodeBool("backupData",false)&&!MMKV.defaultMMKV().decodeBool("whetherDaBiao",false)){
                // insertKmData clears the pending steps, so a copy is put back afterwards. This
                // way the next regular per-kilometre entry still carries those steps.
                val pendingSteps = stepListToUpload.toList()
                val onlinePerKmUploadEntity = insertKmData(matchRunUIParam, record, points, if (isLast) 1 else 0)
                stepListToUpload.addAll(pendingSteps)
                val onlinePerKmUploadBackupsEntity = GsonUtils.fromJson(GsonUtils.toJson(onlinePerKmUploadEntity),OnlinePerKmUploadBackupsEntity::class.java)
                onlinePerKmBackupsDao?.insertData(onlinePerKmUploadBackupsEntity)
                // Setting this flag turns off every later backup write checked against
                // "whetherDaBiao".
                MMKV.defaultMMKV().encode("whetherDaBiao",true)
            }

        }

    }



    /**
     * 执行路径优化(优化未处理的点并更新状态)，同时输出上报数据点
     */
    private fun optimizeNewPoints(isKM: Boolean = false, isLast: Boolean = false): List<LocationOV> {
        // Optimizes the unprocessed tail of pathLine and writes it back as prefix plus optimized
        // tail, then moves the count forward by the size of the optimized tail. In kilometre mode
        // it also tags the last point with the current count and returns the points since the
        // previous tag. Example: tags at index 40 (km 1) and 85 (km 2) with count 2 return indices
        // 41 to the end.
        val allPoints = recordLDValue.pathLine
        val totalSize = allPoints.size
        optimizedPointCount = optimizedPointCount.coerceAtMost(totalSize) // 防溢出
        val result = mutableListOf<LocationOV>()
        if (optimizedPointCount < totalSize) {
            // The views are copied before pathLine.clear(), because subList views are invalid once
            // the list they come from changes size.
            val optimizedPoints = CopyOnWriteArrayList(recordLDValue.pathLine.subList(0, optimizedPointCount))
            val newPoints = CopyOnWriteArrayList(recordLDValue.pathLine.subList(optimizedPointCount, totalSize))
            val optimizedNewPoints = mPathOptimizeTool.pathOptimize(newPoints) // 优化新数据部分
            optimizedPointCount += optimizedNewPoints.size // 标记优化数据的最新索引(不包含不处理的点)
            recordLDValue.optimizedPointCount = optimizedPointCount
            recordLDValue.pathLine.clear()
            recordLDValue.pathLine.addAll(optimizedPoints)
            recordLDValue.pathLine.addAll(optimizedNewPoints)
            // 给最新的数据点赋值打卡
            recordLDValue.pathLine.lastOrNull()?.run { if (isKM && !isLast) kmNum = recordLDValue.uploadCountPerKM }
        }

        if (isKM) {
            val base = recordLDValue.pathLine.size
            if (recordLDValue.pathLine.any { it.kmNum > 0 }) {
                if (isLast) {
                    val indexOfLast = recordLDValue.pathLine.lastIndexOf(recordLDValue.pathLine.findLast { it.kmNum > 0 }) + 1
                    if (indexOfLast < base) result.addAll(recordLDValue.pathLine.subList(indexOfLast, base))
                } else {
                    val beginIndex = recordLDValue.pathLine.lastIndexOf(recordLDValue.pathLine.findLast { it.kmNum > 0 && it.kmNum < recordLDValue.uploadCountPerKM })
                    // If the previous kilometre's tag is missing, nothing is returned, except for
                    // the first kilometre. There beginIndex -1 gives a start of 0, so the whole
                    // path is returned.
                    if (recordLDValue.uploadCountPerKM != 1 && beginIndex < 0) {
                        // 未找到上一公里标记点时不输出数据
                    } else {
                        val indexOfLast = beginIndex + 1
                        if (indexOfLast < base) result.addAll(recordLDValue.pathLine.subList(indexOfLast, base))
                    }
                }
            } else {
                result.addAll(recordLDValue.pathLine)
            }
            // When the selection is empty but the path has at least two points, a single point is
            // used: the first point for kilometre 1, or the last point for the final entry.
            if (result.isEmpty() && recordLDValue.pathLine.size >= 2) {
                if (recordLDValue.uploadCountPerKM == 1) result.add(recordLDValue.pathLine.first())
                if (isLast) result.add(recordLDValue.pathLine.last())
            }
        }

        return result
    }

    /**
     * The distance, pace and time come from the newest pace segment. If there is none, they come
     * from the whole record. Serial is the current kilometre count. The pending steps are
     * serialized and then cleared. upload 0 marks the entry as not yet sent, and a null batchId
     * throws.
     */
    private fun insertKmData(
        matchRunUIParam: MatchRunUIParam,
        record: OnlineRunRecordEntity,
        locationList: List<LocationOV>,
        isLastType: Int = 0
    ): OnlinePerKmUploadEntity {
        val paceOV = record.paceList.lastOrNull() ?: PaceOV(record.distance, record.distribution, record.duration)
        return OnlinePerKmUploadEntity().apply {
            gameId = matchRunUIParam.gameId
            signupId = matchRunUIParam.signupId
            batchId = matchRunUIParam.batchId!!
            runningGroupId = matchRunUIParam.runningGroupId

            distance = paceOV.distance
            serial = record.uploadCountPerKM
            pace =paceOV.pace
            stepJson = GsonUtils.toJson(stepListToUpload)
            stepListToUpload.clear()

            calories = record.calorie

            locationJson = GsonUtils.toJson(locationList)

            climb = record.climb

            lastType = isLastType

            time = paceOV.time

            upload = 0
        }
    }


    /**
     * Posts one entry. On success it sets upload to 1 and stores the entry again. onHttpEnd runs
     * after both success and failure, so a final entry always triggers the closing save.
     */
    @Deprecated(message = "不再调用上传每公里数据接口,改为保存到fit文件")
    private fun httpUpload(onlinePerKmUploadEntity: OnlinePerKmUploadEntity) {
        EasyHttp.post(lifecycleOwner).api(MatchRunApi.uploadRecordPerKM2(onlinePerKmUploadEntity))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    LogUtils.i("当前公里数上传成功")
                    onlinePerKmUploadEntity.upload = 1
                    viewModelScope.launch {
                        onlinePerKmDao?.updateData(onlinePerKmUploadEntity)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    LogUtils.e("当前公里数上传失败")
                }

                override fun onHttpEnd(call: Call) {
                    if (onlinePerKmUploadEntity.lastType == 1) {
                        updateRunRecord() { mLastUploadedLiveData.value = true }
                    }
                }
            })
    }

    /**
     * Null JSON fields are sent as "[]". The final save and the mLastUploadedLiveData signal
     * happen after a failure as well as after a success, and only a success marks the entry as
     * uploaded.
     */
    private fun httpUpload2(data: OnlinePerKmUploadEntity) {
        rpcExecute({
            mMatchService.uploadRecordPerKM(
                data.gameId,
                data.signupId,
                data.batchId ?: "",
                data.distance,
                data.pace,
                data.stepJson ?: "[]",
                data.calories,
                data.locationJson ?: "[]",
                data.climb,
                data.lastType,
                data.time,
                data.serial
            )
        }, uiStateLiveData, object : IResponseResultHandler {
            override fun <T> handle(
                uiState: MutableLiveData<UIState>,
                result: ResponseResult<T>,
                stick: Boolean
            ) {
                if (result !is ResponseResult.Success && data.lastType == 1) {
                    updateRunRecord() { mLastUploadedLiveData.value = true }
                }
            }
        }, {
            LogUtils.i("当前公里数上传成功")
            data.upload = 1
            viewModelScope.launch {
                onlinePerKmDao?.updateData(data)
            }
            if (data.lastType == 1) {
                updateRunRecord() { mLastUploadedLiveData.value = true }
            }
        })
    }

    /**
     * Returns the current rule's race_type while the record has not met it, and "" once it has or
     * when race_type is null.
     */
    fun getNotAchieveTargetWord():String{
        val matchRulesEntity = matchRulesEntity
        return if (!TargetFactory(recordLDValue, matchRulesEntity).result) {
            matchRulesEntity.race_type ?: ""
        } else {
            ""
        }
    }


    /**
     * Runs of at least 100 m are closed: the end point is filled in from the last location if it
     * is missing, then the end time and time string are set, and a final per-kilometre entry is
     * written. Shorter runs are discarded.
     */
    fun onStopRun() {
        if (isAchieveMinDistance()){
            if (recordLDValue.endpoint == null) recordLDValue.endpoint =  recordLDValue.getLastLoc()?.toLatLng()
            recordLDValue.endTime = System.currentTimeMillis()
            recordLDValue.timeUsed = DateUtils.secondToTime(recordLDValue.duration)
            uploadRecordPerKM(true)
        }else{
            makeRecordInvalid()
        }
    }

    fun isAchieveMinDistance(): Boolean{
        // The threshold is in metres, compared against the stored distance.
        return recordLDValue.distance >= 100
    }

    /**
     * Calls the finish API for the current signup and game with empty lists and strings and a -100
     * argument. onHttpEnd runs after both success and failure, so the local record is always
     * deleted and false is posted to mLastUploadedLiveData.
     */
    private fun makeRecordInvalid() {
        EasyHttp.post(ActivityUtils.getTopActivity() as? AppCompatActivity).api(
            MatchApi.finish(matchRunUIParam.signupId,matchRunUIParam.gameId,
                matchRunUIParam.batchId,"","",
                mutableListOf(),0,-100,
                null,null))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    LogUtils.i("MatchRunDBViewModel调用了finish接口-100")
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    executeDefault {
                        onlineRunRecordDao?.deleteData(recordLDValue)
                        mLastUploadedLiveData.value = false
                    }
                }
            })

    }


    /**
     * Drops the target manager and clears AltitudeManager's shared state, so the next run does not
     * continue this run's climb.
     */
    override fun onCleared() {
        super.onCleared()
        recordTargetManager = null

        AltitudeManager.clear()
    }

}
