/*
 * Backs a route-following map screen: it fetches the race package list, loads or downloads the
 * chosen package's route file, and turns that file into the polyline, checkpoint, supply,
 * kilometre and climb-chart data that the view reads. getPackageList drives the cycle: a matching
 * package goes to onPackageSelected, which reaches getPoints (directly or after getPointData
 * downloads the file), and then startRefreshTask schedules another getPackageList one minute
 * later. pointsList is the shared state. getPoints fills it and fillDistance and compareTrack read
 * it, and getPoints and fillDistance both run on one single-lane dispatcher. Player positions,
 * rescue workers, rescue-option visibility, search results and share-card data reach the view
 * through LiveData.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.db.bean.PackageBean
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.ShareInfoEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.TraceNavigateApi
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionVM
import cn.ixvoro.ixvaren.ui.motion.PathOptimizeTool
import cn.ixvoro.ixvaren.utils.StringUtil

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.net.AppResponse
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.listener.OnHttpListener
import com.ixvaren.realtimelive.rpc.api.FollowUserApi
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.PointAllDataBean
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerPageBean
import com.ixvaren.realtimelive.rpc.server.RequestServer

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

/**
 * Every EasyHttp request here is built with lifecycleOwner.
 */
class TraceNavigateViewModel(private val lifecycleOwner: LifecycleOwner) : ViewModel() {

    /**
     * The pending one-minute reload, if any. startRefreshTask and cancelRefresh keep at most one
     * scheduled at a time.
     */
    private var refreshTask: ThreadUtils.SimpleTask<Int>? = null
    // Route loading and distance filling share this single-lane dispatcher so pointsList is never read while being filled.
    private val pointsDispatcher = IO.limitedParallelism(1)
    private val _currentPackageLiveData = MutableLiveData<PackageBean>()

    val currentPackageLiveData: LiveData<PackageBean>
        get() = _currentPackageLiveData

    private val _showRescueOptionLiveData by lazy { MutableLiveData<Boolean>() }
    val showRescueOptionLiveData: LiveData<Boolean>
        get() = _showRescueOptionLiveData

    /**
     * gameId and packageId are read from EasyStorer each time getPackageList runs, so they stay 0
     * until it is first called.
     */
    private var gameId: Int = 0
    private var packageId = 0
    /**
     * getPackageList replaces this with "IndexStoreKey" plus the package id, which gives each
     * package its own persisted nearest-route index. onCleared removes it.
     */
    private var indexStoreKey = "IndexStoreKey"
    /**
     * The index into pointsList of the route point nearest the user. fillDistance recomputes it
     * and persists it under indexStoreKey.
     */
    private var nearestPointIndex: Int = 0
    /**
     * The dialog shown while a route file downloads. It is dismissed in onDownloadEnd, whether the
     * download succeeded or failed.
     */
    private var waitDialog: BaseDialog? = null
    private val traceNavigateFlowVM: TraceNavigateFlowVM = TraceNavigateFlowVM()

    private val _trackCompareResultLiveData by lazy { MutableLiveData<Boolean>() }
    val trackCompareResultLiveData: LiveData<Boolean>
        get() = _trackCompareResultLiveData

    private val _shareCardInfoLiveData by lazy { MutableLiveData<ShareDataEntity>() }
    val shareCardInfoLiveData: LiveData<ShareDataEntity>
        get() = _shareCardInfoLiveData

    private var userId = EasyStorer.get("userId", 0L)

    /**
     * The collection runs on IO for the life of viewModelScope. A config with player_is_show equal
     * to 1 shows the rescue option, and any other value or a null config hides it.
     */
    init {
        viewModelScope.launch(IO) {
            traceNavigateFlowVM.configFlow.collect {

                if (it != null) {
                    _showRescueOptionLiveData.postValue(it.player_is_show == 1)
                } else {
                    _showRescueOptionLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * Holds the selected viewing-range type codes. It defaults to the single code 5 until stored
     * types are loaded or a new selection is saved.
     */
    private var types = arrayListOf(5)

    /**
     * Reads the stored codes, falling back to the current list, and keeps the result in the field
     * so getFollowPeopleSelectText() can label it.
     */
    fun getSelectTypes(): ArrayList<Int> {
        types = EasyStorer.get("types", types)
        return types
    }

    /**
     * Builds the display label from the current codes in list order, joining labels with "、". For
     * example, [1, 5] gives the labels for codes 1 and 5 joined by "、". Codes 2 and 3 have no case
     * here and add nothing. An empty result is replaced by the fallback text through
     * StringUtil.orReplace.
     */
    fun getFollowPeopleSelectText(): String {

        //添加不同的搜索类型
        var followPeopleSelect = ""
        types.forEach {
            when (it) {
                1 -> followPeopleSelect += if (followPeopleSelect.isEmpty()) "我关注的" else "、我关注的"
                4 -> followPeopleSelect += if (followPeopleSelect.isEmpty()) "前200名" else "、前200名"
                5 -> followPeopleSelect += if (followPeopleSelect.isEmpty()) "我的战队" else "、我的战队"
                6 -> followPeopleSelect += if (followPeopleSelect.isEmpty()) "救援人员" else "、救援人员"
                // Code 7 assigns rather than appends. It discards any labels built so far, and
                // labels for codes that come after it are appended to it.
                7 -> followPeopleSelect = "我前后10名"
                else -> {}
            }
        }
        return StringUtil.orReplace(followPeopleSelect, "选择查看范围")
    }

    /**
     * Rebuilds the code list from the dialog entries, in the order the entries appear, using only
     * selected ones. It then persists the list and returns the matching label. Entries whose
     * peopleType matches no case are ignored.
     */
    fun getFollowPeopleSelectText(followPeopleBeanList: List<FollowPeopleBean>): String {

        // types is cleared in place, so a deselected entry drops out of both the returned label
        // and the stored list.
        types.clear()
        //添加不同的搜索类型
        var followPeopleSelect = ""
        followPeopleBeanList.forEach {
            when (it.peopleType) {
                "前200名" -> {
                    if (it.isSelect) {
                        types.add(4)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "前200名" else "、前200名"
                    }
                }

                "我前后10名" -> {
                    if (it.isSelect) {
                        types.add(7)
                        // Unlike the other cases, this appends with no "、" separator, even when
                        // labels already precede it.
                        followPeopleSelect += "我前后10名"
                    }
                }

                "女子前十" -> {
                    if (it.isSelect) {
                        types.add(3)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "女子前十" else "、女子前十"
                    }
                }

                "我关注的" -> {
                    if (it.isSelect) {
                        types.add(1)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "我关注的" else "、我关注的"
                    }
                }

                "我的战队" -> {
                    if (it.isSelect) {
                        types.add(5)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "我的战队" else "、我的战队"
                    }
                }

                "救援人员" -> {
                    if (it.isSelect) {
                        types.add(6)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "救援人员" else "、救援人员"
                    }
                }

                "男子前十" -> {
                    if (it.isSelect) {
                        types.add(2)
                        followPeopleSelect += if (followPeopleSelect.isEmpty()) "男子前十" else "、男子前十"
                    }
                }
            }
        }
        EasyStorer.put("types", types)
        return StringUtil.orReplace(followPeopleSelect, "选择查看范围")
    }


    private val _noPackageLiveData = MutableLiveData<Boolean>()

    val noPackageLiveData: LiveData<Boolean>
        get() = _noPackageLiveData

    private val _noTraceLiveData = MutableLiveData<Boolean>()

    val noTraceLiveData: LiveData<Boolean>
        get() = _noTraceLiveData

    //全部路线点位
    private val _allPointsDataLiveData = MutableLiveData<PointAllDataBean>()

    val allPointsDataLiveData: LiveData<PointAllDataBean>
        get() = _allPointsDataLiveData

    //线路
    val pointsList: MutableList<LatLng> = ArrayList()
    //打卡点
    val punchOutPoints: MutableList<PunchOutPoint> = ArrayList()
    //补给点
    val supplyPoints: MutableList<PunchOutPoint> = ArrayList()
    //公里点
    var kilometerPoints: MutableList<PunchOutPoint> = ArrayList()
    //广播点
    val broadcastPoints: MutableList<PunchOutPoint> = ArrayList()
    //转弯点(过滤奇奇怪怪的点位),暂时只在debug模式下启用
    val turningPoints: MutableList<PunchOutPoint> = ArrayList()
    //山地图图表数据
    val climbChartData: MutableList<Coordinate> = ArrayList()

    //搜索到的用户列表
    private val _searchPlayerLiveData = MutableLiveData<List<SearchPlayerBean>>()
    val playerListSearchedLiveData: LiveData<List<SearchPlayerBean>>
        get() = _searchPlayerLiveData

    //需要展示的用户信息
    private val _playerPositionListLiveData = MutableLiveData<List<PlayerPositionBean>>()
    val playerPositionListLiveData: LiveData<List<PlayerPositionBean>>
        get() = _playerPositionListLiveData

    //救援人员数据
    private val _rescueWorkersLiveData = MutableLiveData<List<RescueWorkerBean>>()
    val rescueWorkersLiveData: LiveData<List<RescueWorkerBean>>
        get() = _rescueWorkersLiveData


    /**
     * A latitude of 0.0 marks that no user position has been given yet. fillDistance stores its
     * arguments here so later calls without arguments can reuse them.
     */
    private var _myLatLng = LatLng(0.0, 0.0)
    /**
     * The checkpoint list from the last fillDistance call. Its size is compared on the next call
     * to decide whether the persisted index is reset.
     */
    private var _punchOutPoints = emptyList<CpResultFinal>()

    private val _cpPointsLiveData = MutableLiveData<List<CpResultFinal>>()
    val cpPointsLiveData: LiveData<List<CpResultFinal>>
        get() = _cpPointsLiveData

    /**
     * Refreshes the stored game and package ids, then asks the server for packages. It is also
     * re-run by the refresh task, so each cycle picks up any stored id changes.
     */
    fun getPackageList() {
        gameId = EasyStorer.get("gameId", 0)
        packageId = EasyStorer.get("package_id", 0)
        indexStoreKey = "IndexStoreKey$packageId"
        EasyHttp.get(lifecycleOwner).server(RequestServer())
            .api(TraceNavigateApi.getPackageList(gameId, packageId))
            .request(object :
                OnHttpListener<AppResponse<List<PackageBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<PackageBean>>?) {

                    // With no packages, "no package" is signalled only if nothing was shown
                    // before. Player positions are still requested, but no further refresh is
                    // scheduled on this path.
                    if (result?.data.isNullOrEmpty()) {
                        if (_currentPackageLiveData.value == null) {
                            _noPackageLiveData.value = true
                        }
                        getPlayers()
                    } else {

                        // Only the package whose id equals the stored package_id is used. If none
                        // matches, nothing is selected, but the refresh is still scheduled.
                        val packageBean = result?.data?.find {
                            it.id.toInt() == packageId
                        }
                        if (packageBean != null) {
                            onPackageSelected(packageBean)
                        }
                        // Each successful, non-empty response schedules the next reload. The
                        // periodic refresh therefore continues only while responses keep arriving
                        // with data.
                        startRefreshTask()
                    }
                }

                // A failed request only signals "no package" when none is displayed. It does not
                // reschedule the refresh.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    if (_currentPackageLiveData.value == null) {
                        _noPackageLiveData.value = true
                    }
                }
            })
    }

    /**
     * The start time is saved on every refresh, even when the package is unchanged.
     */
    private fun onPackageSelected(packageBean: PackageBean) {

        EasyStorer.put("gameStartTime", packageBean.qiang_at)
        // An equal package means a periodic refresh of the same selection. The route is not
        // reloaded, and only the player positions are requested again.
        if (_currentPackageLiveData.value == packageBean) {

            getPlayers()
            return
        }
        //保存当前包
        _currentPackageLiveData.value = packageBean

        //根据路线url获取
        val localFileName = EasyStorer.get(packageBean.luxianurl, "")
        // EasyStorer maps a route URL to the local path written by a past successful download. A
        // surviving file is parsed directly, and otherwise the route is downloaded again.
        if (FileUtils.isFileExists(localFileName)) {
            getPoints(localFileName!!)
        } else {
            getPointData(packageBean)
        }

        getPlayers()
    }

    /**
     * Downloads the route file into the external-first cache, at position-routes/<package
     * id>.json.
     */
    private fun getPointData(packageBean: PackageBean) {
        val url = packageBean.luxianurl
        val filePath = "${PathUtils.getCachePathExternalFirst()}/position-routes/${packageBean.id}.json"
        // An existing file at the target path is deleted first, so a file found after the download
        // can only come from this download.
        if (FileUtils.isFileExists(filePath)) {
            //删除这个文件
            FileUtils.delete(filePath)
        }

        // The route URL is absolute, so the request is built with an empty server base.
        EasyHttp.download(lifecycleOwner).server("")
            .api(url)
            .file(filePath)
            .listener(object : OnDownloadListener {
                override fun onDownloadStart(file: File) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity != null) {
                        waitDialog = WaitDialog.Builder(topActivity).show()
                    }
                }

                override fun onDownloadProgressChange(file: File, progress: Int) {
                }

                // Saving the URL-to-path mapping lets onPackageSelected reuse this file next time
                // instead of downloading it again.
                override fun onDownloadSuccess(file: File) {
                    if (FileUtils.isFileExists(filePath)) {
                        //储存文件名
                        EasyStorer.put(url, filePath)
                        //读取点位
                        getPoints(filePath)
                        _noTraceLiveData.value = false
                    } else {
                        ToastUtils.showLong(if (url.isNullOrEmpty()) "暂无轨迹图" else "${packageBean.package_name}路线点位未下载成功")
                        _noTraceLiveData.value = true
                    }
                }

                override fun onDownloadFail(file: File, e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtils.showLong("${packageBean.package_name}路线点位下载失败")
                    _noTraceLiveData.value = true
                }

                override fun onDownloadEnd(file: File) {
                    waitDialog?.dismiss()
                }
            })
            .start()
    }

    /**
     * Parses a route file on pointsDispatcher. It rebuilds every point collection, publishes the
     * parsed bean and "trace available" on Main, and then queues fillDistance. Any exception is
     * only printed, so a failed parse publishes nothing and leaves the collections cleared up to
     * the failing step.
     */
    fun getPoints(filePath: String) {
        viewModelScope.launch(pointsDispatcher) {
            try {
                //读取文件，解析
                val oldPointsData =
                    GsonUtils.fromJson<PointAllDataBean>(
                        FileIOUtils.readFile2String(filePath),
                        object : TypeToken<PointAllDataBean>() {
                        }.type
                    )
                // A file that parses to nothing is reported as "no trace" on Main, and nothing
                // else is rebuilt.
                if(oldPointsData == null){
                    withContext(Dispatchers.Main){
                        _noTraceLiveData.value = true
                    }
                    return@launch
                }
                // Checkpoint names and descriptions may be wrapped in a CDATA marker. Trimming and
                // then removing it leaves the plain text that the later name filters match
                // against.
                oldPointsData.dakadian?.forEach {
                    it.name = it.name?.trim()?.removeSurrounding("<![CDATA[", "]]>")
                    it.desc = it.desc?.trim()?.removeSurrounding("<![CDATA[", "]]>")
                }
                // 初始化kilometerPoints集合
                kilometerPoints.clear()
                // Entries whose name ends in "km", in any letter case, are the file's own
                // kilometre markers.
                oldPointsData.dakadian?.filter {
                    it.name?.endsWith("km", true) == true
                }?.let { kilometerPoints.addAll(it) }
                // Kilometre markers are generated from the route only when the file has none.
                // Otherwise the file's markers are kept as they are.
                val canComputeDistance = kilometerPoints.isEmpty()
                // 初始化broadcastPoints集合
                broadcastPoints.clear()
                // Broadcast points are every entry whose name contains neither "km" nor "SP", in
                // any letter case. Entries containing "CP" are included.
                oldPointsData.dakadian?.filter {
                    if (it.name?.contains("km", true) == true) return@filter false
                    if (it.name?.contains("SP", true) == true) return@filter false
                    return@filter true
                }?.let { broadcastPoints.addAll(it) }
                // Turning points are rebuilt only in debug mode. Otherwise the list keeps whatever
                // it held before.
                if (CustomApp.sInstance.DEBUG_MODE) {
                    // 初始化turningPoints集合
                    turningPoints.clear()
                    oldPointsData.dakadian?.filter {
                        if (it.name?.contains("CP", true) == true) return@filter false
                        if (it.name?.contains("SP", true) == true) return@filter false
                        if (it.name?.contains("km", true) == true) return@filter false
                        return@filter true
                    }?.let { turningPoints.addAll(it) }
                }
                // The polyline and the chart data are rebuilt together, so each chart coordinate
                // corresponds to a kept polyline point.
                pointsList.clear()
                climbChartData.clear()
                var sumDistance = 0f
                oldPointsData.luxian?.forEachIndexed { index, point ->
                    //过滤掉和上一个点位一样的点
                    if (index > 0) {
                        // The comparison is against the raw previous entry, not the last kept
                        // point. A run of identical consecutive entries therefore keeps only its
                        // first entry.
                        val lastPoint = oldPointsData.luxian?.get(index - 1)
                        if (lastPoint != null && point.size >= 2 && lastPoint.size >= 2
                            && point[1] == lastPoint[1]
                            && point[0] == lastPoint[0]
                        ) return@forEachIndexed
                    }
                    // Entries with fewer than two values or an empty coordinate are dropped, so
                    // their raw index appears nowhere in the chart.
                    if (point.size < 2 || point[1].isNullOrEmpty() || point[0].isNullOrEmpty()) return@forEachIndexed
                    // Each entry is stored as [longitude, latitude], so the two values are swapped
                    // to build the LatLng.
                    val latLng = LatLng(point[1]!!.toDouble(), point[0]!!.toDouble())
                    pointsList.add(latLng)
                    // Heights are matched by raw entry index. A missing height becomes 0.
                    val height = oldPointsData.haibaxian?.getOrNull(index) ?: 0f
                    Coordinate().apply {
                        latitude = latLng.latitude.toFloat()
                        longitude = latLng.longitude.toFloat()
                        this.height = height
                        // x is the raw entry index, not the kept-point count, so chart x values
                        // can skip numbers where entries were dropped.
                        x = index
                        climbChartData.add(this)
                    }
                    // The running length adds the straight-line distance from the previous kept
                    // point.
                    if (canComputeDistance && pointsList.size > 1) {
                        val distance = AMapUtils.calculateLineDistance(
                            pointsList[pointsList.size - 2],
                            latLng
                        )
                        sumDistance += distance
                        // When the whole-kilometre count exceeds the markers so far, a marker
                        // named "<n>km" is placed at this point. For example, with 1 marker and a
                        // running sum of 2350 m, floor(2.35) is 2, and 2 − 1 > 0 adds "2km" here.
                        floor(sumDistance / 1000).toInt().let {
                            if (it - kilometerPoints.size > 0) {
                                kilometerPoints.add(
                                    PunchOutPoint(
                                        it.toString() + "km",
                                        arrayOf(
                                            latLng.longitude,
                                            latLng.latitude
                                        ),
                                        height
                                    )
                                )
                            }
                        }
                    }
                }

                // 初始化punchOutPoints集合
                val reg = Regex("[,，.。;；/、:：?？!！—-]")
                // Checkpoints are entries named with "CP", in any letter case, that have a
                // position. Punctuation in their descriptions is turned into spaces.
                punchOutPoints.clear()
                oldPointsData.dakadian?.filter {
                    it.name?.contains("CP", true) == true
                            && it.latLng != null
                }?.onEach {
                    it.desc = it.desc?.replace(reg, " ")
                    // indexOf looks for an exactly equal route point. A checkpoint that is not a
                    // vertex of the polyline gets -1.
                    it.nearestPointIndex = pointsList.indexOf(it.latLng)
                }?.let { punchOutPoints.addAll(it) }
                // 初始化supplyPoints集合
                supplyPoints.clear()
                oldPointsData.dakadian?.filter {
                    it.name?.contains("SP", true) == true
                            && it.latLng != null
                }?.onEach {
                    it.desc = it.desc?.replace(reg, " ")
                    it.nearestPointIndex = pointsList.indexOf(it.latLng)
                }?.let { supplyPoints.addAll(it) }
                // LiveData values are set on Main. The collections above were filled on
                // pointsDispatcher before this switch.
                withContext(Dispatchers.Main) {
                    this@TraceNavigateViewModel._allPointsDataLiveData.value = oldPointsData
                    this@TraceNavigateViewModel._noTraceLiveData.value = false
                }
                // fillDistance launches on the same single-lane dispatcher, so its scan of
                // pointsList runs only after this block finishes.
                fillDistance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Searches players within the stored game by name. An empty result shows a toast and leaves
     * the previous list in place.
     */
    fun searchPlayer(name: String) {
        EasyHttp.get(lifecycleOwner)
            .api(FollowUserApi.getSearchUserList(gameId, name))
            .request(object : OnHttpListener<AppResponse<SearchPlayerPageBean>> {
                override fun onHttpSuccess(result: AppResponse<SearchPlayerPageBean>?) {
                    if (result?.data?.data.isNullOrEmpty()) {
                        ToastUtils.showShort("未搜索到选手")
                    } else {
                        _searchPlayerLiveData.value = result?.data?.data
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * A type of 1 follows the player, and any other value unfollows. Only a failed result is shown
     * to the user.
     */
    fun followPlayer(focusId: Long, type: Int) {
        val api = if (type == 1) {
            FollowUserApi.postAddFollowUser(focusId)
        } else {
            FollowUserApi.postDelFollowUser(focusId)
        }
        EasyHttp.post(lifecycleOwner)
            .api(api)
            .request(object : OnHttpListener<AppResponse<String>> {
                override fun onHttpSuccess(result: AppResponse<String>) {
                    if (result.isFailed) {
                        ToastUtils.showShort(
                            "操作失败：${result.responseMessage}"
                        )
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            }
            )
    }

    /**
     * Collects the player-position flow on IO and applies each emission on Main. Null emissions
     * are skipped, and each call starts its own collection.
     */
    fun getPlayers() {
        viewModelScope.launch(IO) {
            traceNavigateFlowVM.playerPositionsFlow()
                .collect { result ->
                    withContext(Main) {
                        if (result != null) {
                            _playerPositionListLiveData.value = result.data
                            _rescueWorkersLiveData.value = result.sos
                        }
                    }
                }
        }
    }

    /**
     * Replaces any pending reload with a one-shot call to getPackageList after one minute. That
     * call reschedules itself only through its success path.
     */
    fun startRefreshTask() {
        //开启定时刷新的任务
        cancelRefresh()
        val task = object : ThreadUtils.SimpleTask<Int>() {
            override fun doInBackground(): Int {
                getPackageList()
                return 0
            }

            override fun onSuccess(result: Int?) {
            }

        }
        refreshTask = task
        ThreadUtils.executeByCachedWithDelay(task, 1, TimeUnit.MINUTES)
    }

    fun cancelRefresh() {
        refreshTask?.cancel()
        refreshTask = null
    }

    /**
     * Fills each checkpoint's distanceFromCP with the distance from the user, along the route, to
     * that checkpoint. The result is published only if at least one checkpoint matched the route.
     * Calls without arguments reuse the last position and list, which is how getPoints triggers a
     * recalculation after a route loads.
     */
    fun fillDistance(
        myLatLng: LatLng = _myLatLng,
        punchOutPoints: List<CpResultFinal> = _punchOutPoints
    ) {
        //优化：检测对象改变的时候，需要重置startIndex
        if (punchOutPoints.size != _punchOutPoints.size) {
            // A checkpoint list of a different size resets the persisted index to 0. The same size
            // reloads the stored index instead.
            nearestPointIndex = 0
            EasyStorer.put(indexStoreKey, 0)
        } else {
            nearestPointIndex = EasyStorer.get(indexStoreKey, 0)
        }
        _myLatLng = myLatLng
        _punchOutPoints = punchOutPoints
        // The inputs are stored before this check. A position or list that arrives before the
        // route loads is therefore still used by the fillDistance call at the end of getPoints.
        if (myLatLng.latitude == 0.0 || punchOutPoints.isEmpty() || pointsList.isEmpty()) return
        viewModelScope.launch(pointsDispatcher) {
            // 线路点位可能会比较多，打卡点距离计算，应该有一个起点，而非从线路第一个点开始遍历
            var myDis = Float.MAX_VALUE
            // Finds the route point nearest the user. The scan stops early at the first point
            // after a closer one that is not closer but lies within 20 m. For example, with
            // distances 300, 150, 18 and 19 m, the scan picks the 18 m point and stops at the 19 m
            // one.
            run {
                pointsList.forEachIndexed { i, point ->
                    val dis2 = AMapUtils.calculateLineDistance(myLatLng, point)
                    if (dis2 < myDis) {
                        myDis = dis2
                        nearestPointIndex = i
                    } else if (dis2 <= 20) {
                        return@run
                    }
                }
            }
            // The nearest index is persisted for the next fillDistance call in this package.
            EasyStorer.put(indexStoreKey, nearestPointIndex)
            var changed = false
            var startIndex = nearestPointIndex
            punchOutPoints.forEach { cpResultFinal ->
                var dis = Float.MAX_VALUE
                // Each checkpoint is searched from the route point matched by the previous
                // checkpoint. Later checkpoints are therefore matched no earlier along the route,
                // which assumes the list is in course order.
                for (i in startIndex..<pointsList.size) {
                    val dis2 = AMapUtils.calculateLineDistance(
                        LatLng(cpResultFinal.latitude, cpResultFinal.longitude), pointsList[i]
                    )
                    if (dis2 < dis) {
                        dis = dis2
                        startIndex = i
                    }
                }
                // A checkpoint counts as on the route only if its nearest route point is within 50
                // m. Otherwise its distance text is left unchanged.
                if (dis <= 50) {
                    var dis2 = myDis
                    // The distance is the gap from the user to the nearest route point, plus the
                    // route segments from there to the matched point. For example, 120 m plus
                    // segments totalling 3336 m is 3456 m, shown as 3.46 km. If the match lies
                    // behind the user, the loop adds nothing and only the gap remains.
                    for (i in nearestPointIndex..<startIndex) {
                        dis2 += AMapUtils.calculateLineDistance(pointsList[i], pointsList[i + 1])
                    }
                    cpResultFinal.distanceFromCP = String.format(
                        Locale.getDefault(), "距离%.2fkm",
                        dis2 / 1000
                    )
                    changed = true
                    Timber.d(cpResultFinal.toString())
                } else {
                    Timber.i("${cpResultFinal.cp_name} 未匹配到CP点，最近距离：$dis")
                }
            }
            if (changed) {
                withContext(Main) {
                    _cpPointsLiveData.value = punchOutPoints
                }
            }
        }
    }

    /**
     * Measures how much of the route the recorded track covered, and posts true when the filtered
     * track length is at least 90% of the route length. It runs in viewModelScope without a
     * dispatcher, so the LiveData is set directly, and a summary is added to the
     * OfflineCompetitionVM process log.
     */
    fun compareTrack(pathLine: List<LocationOV>?) {
        viewModelScope.launch {
            val track: ArrayList<LatLng> = arrayListOf()
            pathLine?.forEach {
                track.add(LatLng(it.latitude, it.longitude))
            }
            if (track.isEmpty()) {
                OfflineCompetitionVM.addProcess("轨迹加载失败")
                _trackCompareResultLiveData.value = false
                return@launch
            }

            val sb = StringBuilder()
            //计算原始线路长度
            var originLength = 0f
            // Route segments of 10 km or more are left out of the route length.
            for (i in 0..<pointsList.size - 1) {
                //略过10KM以上的距离
                val distance = AMapUtils.calculateLineDistance(pointsList[i], pointsList[i + 1])
                if (distance < 10000) {
                    originLength += distance
                }
            }

            //计算跑者跑步长度
            var startLength = 0f
            // Track steps of 500 m or more are left out of the unfiltered run length. The same
            // limit applies to the filtered length below.
            for (i in 0..<track.size - 1) {
                //略过500m以上的距离
                val distance = AMapUtils.calculateLineDistance(track[i], track[i + 1])
                if (distance < 500) {
                    startLength += distance
                }
            }

            // With no measurable route length, a track longer than 400 m counts as complete. A
            // shorter one posts nothing.
            if (originLength == 0f) {
                OfflineCompetitionVM.addProcess("路线距离为0，路线坐标个数：${pointsList.size}, 跑步轨迹长度: $startLength")
                if (startLength > 400) {
                    //有轨迹即可
                    _trackCompareResultLiveData.value = true
                }
                return@launch
            }
            sb.append("路线长度：")
                .append(StringUtil.formatDistance(originLength.toDouble()))
                .append(" KM")
                .appendLine()
                .append("优化前跑步距离：")
                .append(StringUtil.formatDistance(startLength.toDouble()))
                .append(" KM")
                .appendLine()
            // 剔除偏离线路50m以上的跑步坐标
            var nearestIndex = 0
            // The track is reversed and then walked from the last index down, so points are
            // visited in their original recording order. Removing the current point leaves the
            // indices still to be visited unchanged.
            track.reverse()
            val reverseTrack = track
            var removedNums = 0
            // A point is kept if it lies within 50 m of a route point, or of a route segment, at
            // or after the last match. A point with no match is removed, and the search start goes
            // back to 0.
            for (i in reverseTrack.size - 1 downTo 0) {
                val point = reverseTrack[i]
                var find = false
                for (j in nearestIndex..<pointsList.size) {
                    //在线路点50m以内
                    if (AMapUtils.calculateLineDistance(point, pointsList[j]) <= 50) {
                        nearestIndex = j
                        find = true
                        break
                    }
                }
                if (!find) {
                    // The segment check catches points between widely spaced route vertices, which
                    // the vertex check alone would miss.
                    for (j in nearestIndex..<pointsList.size - 1) {
                        //到线路线段的距离在50m以内
                        if (PathOptimizeTool.calculateDistanceFromPoint(
                                point,
                                pointsList[j],
                                pointsList[j + 1]
                            ) <= 50
                        ) {
                            nearestIndex = j
                            find = true
                            break
                        }
                    }
                }
                if (!find) {
                    reverseTrack.remove(point)
                    removedNums++
                    nearestIndex = 0
                }
            }

            // 计算优化后跑步轨迹的长度
            var length = 0f
            // The filtered length is measured the same way as the unfiltered one, over consecutive
            // kept points.
            for (i in 0..<reverseTrack.size - 1) {
                //略过500m以上的距离
                val distance =
                    AMapUtils.calculateLineDistance(reverseTrack[i], reverseTrack[i + 1])
                if (distance < 500) {
                    length += distance
                }
            }
            sb.append("优化后跑步距离：")
                .append(StringUtil.formatDistance(length.toDouble()))
                .append(" KM")
                .appendLine()
                .append("完成比例：")
                .append(StringUtil.formatKM(length * 100.0 / originLength))
                .append("%")
                .appendLine()
            Timber.i("删除了${removedNums}个点，nearestIndex：${nearestIndex}")
            OfflineCompetitionVM.addProcess(sb.toString())
            // For example, a 10000 m route and a 9200 m filtered track give 92%, which passes.
            // 8900 m gives 89%, which fails.
            _trackCompareResultLiveData.value = (length * 100.0 / originLength) >= 90.0
        }
    }

    /**
     * Stops the pending reload and clears this package's persisted route index.
     */
    override fun onCleared() {
        super.onCleared()
        cancelRefresh()
        EasyStorer.remove(indexStoreKey)
        Timber.d("release")
    }

    /**
     * Maps the server's share-card data into the share entity. The one image URL fills both
     * imageUrl and wxImage. Failures are only printed.
     */
    fun getShareCardInfo(sceneType: String, sourceId: String?, activityId: String) {
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getShareCardInfo(sceneType, sourceId, activityId))
            .request(object : OnHttpListener<AppResponse<ShareInfoEntity>> {
            override fun onHttpSuccess(result: AppResponse<ShareInfoEntity>) {
                val shareDataBean = ShareDataEntity()
                shareDataBean.title = result.data?.title
                shareDataBean.desc = result.data?.desc
                shareDataBean.imageUrl = result.data?.imgUrl
                shareDataBean.wxImage = result.data?.imgUrl
                shareDataBean.url = result.data?.link
                shareDataBean.urlDic = result.data?.url
                _shareCardInfoLiveData.value = shareDataBean
            }

            override fun onHttpFail(e: Exception) {
                e.printStackTrace()
            }
        })
    }


}
