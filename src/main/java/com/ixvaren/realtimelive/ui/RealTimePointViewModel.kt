/*
 * Drives a live race-tracking map for one game. It loads the game's groups (packages) and, for the
 * chosen group, reads a route JSON file, either from a cached download or a fresh one, into route
 * points, an elevation series and checkpoint, supply and kilometre markers. It then polls player
 * positions every 30 s. Results reach the screen through LiveData fields and the public lists, and
 * the popups for group choice, watch-type filter and player search all lead back into
 * onPackageSelected or getPlayers. The usual order is that getPackageList selects the first group,
 * which loads its route and sends the first poll, each poll answer schedules the next, and
 * onDestroy ends the loop.
 */
package com.ixvaren.realtimelive.ui

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.listener.OnHttpListener
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.adapter.FollowPeopleAdapter
import com.ixvaren.realtimelive.adapter.PackageNameListAdapter
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.rpc.api.FollowUserApi
import com.ixvaren.realtimelive.rpc.api.RealTimePointApi
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.FollowPeopleBean
import com.ixvaren.realtimelive.rpc.dto.PackageBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionPageBean
import com.ixvaren.realtimelive.rpc.dto.PointAllDataBean
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerPageBean
import com.ixvaren.realtimelive.rpc.server.RequestServer
import java.io.File
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

/**
 * Takes the LifecycleOwner handed to every EasyHttp call and the game id sent with every group,
 * route and player request.
 */
class RealTimePointViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val gameId: Int
) : ViewModel() {

    /**
     * Set by handlePointData to the dakadian entries whose name contains "CP" in any case and that
     * have a latLng; null until a route file has been parsed.
     */
    var punchOutPoints: List<PunchOutPoint>? = null
        private set
    /**
     * Filled like punchOutPoints but matching "SP"; a name containing both markers puts the same
     * object in both lists.
     */
    var supplyPoints: List<PunchOutPoint>? = null
        private set
    private val _packageListLiveData = MutableLiveData<List<PackageBean>?>()
    val packageListLiveData: LiveData<List<PackageBean>?> = _packageListLiveData
    private var packageNamesPopupWindow: ListPopupWindow? = null
    /**
     * The last group handed to onPackageSelected; its id is sent as package_id in each poll and
     * stays null until a group is chosen.
     */
    private var currentPackage: PackageBean? = null
    private var waitDialog: BaseDialog? = null
    /**
     * True while the watch-type popup opened by showWatchTypePopup is showing; the popup's dismiss
     * listener resets it, so closing by an outside touch keeps the toggle in step.
     */
    private var isClose = false
    var popupChangeWatchType: PopupWindow? = null
        private set
    /**
     * Four rows in a fixed order; their isSelect flags are the source that getSelectWatchTypeText
     * rebuilds types from.
     */
    private var followPeopleBeanList: MutableList<FollowPeopleBean> = mutableListOf()
    private var types = arrayListOf(4) //类型，1：我关注的、2：男子前十，3：女子前10，4：全部前200
    /**
     * Read once at construction, 0 when nothing is stored, and sent as user_id in every poll.
     */
    private var userId = EasyStorer.get("userId", 0L)
    /**
     * Set on the main thread only after handlePointData has filled the public lists below, so an
     * observer can read them when this changes.
     */
    private val _allPointsDataLiveData = MutableLiveData<PointAllDataBean?>()
    val allPointsDataLiveData: LiveData<PointAllDataBean?> = _allPointsDataLiveData
    /**
     * Set to true when a route download fails or leaves no file; nothing here sets it back to
     * false.
     */
    private val _noRouteLiveData = MutableLiveData<Boolean>()
    val noRouteLiveData: LiveData<Boolean> = _noRouteLiveData

    /**
     * pointsList and climbChartData grow in step, one entry per usable luxian pair, so the same
     * index names the same point in both; climbChartCPData's x values are indexes into pointsList.
     */
    val pointsList = mutableListOf<LatLng>()//路线点
    val climbChartData = mutableListOf<Coordinate>()
    val kilometerPoints = mutableListOf<PunchOutPoint>()
    val climbChartCPData = mutableListOf<Coordinate>()

    private var packageNameListAdapter: PackageNameListAdapter? = null
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null
    private var playerListPopupWindow: ListPopupWindow? = null
    /**
     * At most one delayed poll waits at a time, because startRefreshTask cancels this job before
     * replacing it.
     */
    private var refreshTask: Job? = null

    private val _playerPositionListLiveData = MutableLiveData<List<PlayerPositionBean>?>()
    val playerPositionListLiveData: LiveData<List<PlayerPositionBean>?> =
        _playerPositionListLiveData

    init {
        // The stored selection is loaded first so each row's isSelect below matches what was
        // saved.
        getSelectTypes()

        followPeopleBeanList.clear()
        followPeopleBeanList.add(FollowPeopleBean("前200名", types.contains(4)))
        followPeopleBeanList.add(FollowPeopleBean("我关注的", types.contains(1)))
        followPeopleBeanList.add(FollowPeopleBean("男子前十", types.contains(2)))
        followPeopleBeanList.add(FollowPeopleBean("女子前十", types.contains(3)))
    }

    private fun getSelectTypes(): ArrayList<Int> {
        // Replaces the field with the stored list, or keeps the current one when nothing is stored
        // under "types".
        types = EasyStorer.get<ArrayList<Int>>("types", types)
        return types
    }

    /**
     * 获取要关注的人的展示类型
     */
    fun getFollowPeopleSelectText(): String {
        // Builds the label from types in list order. For example [1, 2] gives "我关注的、男子前十". A 4
        // replaces whatever was built so far, but later entries are still appended, so [4, 1]
        // gives "前200名、我关注的". An empty list gives "设置看谁".
        var text = ""
        types.forEach {
            when (it) {
                1 -> {
                    text += (if (text.isEmpty()) "我关注的" else "、我关注的")
                }

                2 -> {
                    text += (if (text.isEmpty()) "男子前十" else "、男子前十")
                }

                3 -> {
                    text += (if (text.isEmpty()) "女子前十" else "、女子前十")
                }

                4 -> {
                    text = "前200名"
                }
            }
        }

        return if (text.isNotEmpty()) text else "设置看谁"
    }

    /**
     * 展示追踪类型弹窗
     */
    fun showWatchTypePopup(txtSelectWatchType: TextView) {
        // Does nothing when there is no activity on top.
        val activity = ActivityUtils.getTopActivity() ?: return
        // The popup, its adapter and its listeners are built once and reused, so they keep the
        // TextView passed on the first call.
        if (popupChangeWatchType == null) {
            val watchTypeView = View.inflate(activity, R.layout.menu_map_type_select, null)

            val layoutManager = LinearLayoutManager(activity)
            val menuItemFollowPeople =
                watchTypeView.findViewById<RecyclerView>(R.id.menuItemFollowPeople)
            menuItemFollowPeople.layoutManager = layoutManager
            val followPeopleAdapter = FollowPeopleAdapter()
            menuItemFollowPeople.adapter = followPeopleAdapter
            followPeopleAdapter.setList(followPeopleBeanList)
            // Rows toggle independently. Each tap rebuilds and stores types, updates the label and
            // polls at once instead of waiting for the timer.
            followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                followPeopleBeanList[position].isSelect = !followPeopleBeanList[position].isSelect
                followPeopleAdapter.setList(followPeopleBeanList)
                txtSelectWatchType.text = getSelectWatchTypeText()

                getPlayers()
            }

            popupChangeWatchType = PopupWindow(
                watchTypeView,
                activity.resources.getDimensionPixelSize(R.dimen.width_change_map_type),
                activity.resources.getDimensionPixelSize(R.dimen.height_change_map_type)
            )
            popupChangeWatchType?.isOutsideTouchable = true
            // Focusable, so the touch outside that closes it does not also reach the selector and
            // reopen it.
            popupChangeWatchType?.isFocusable = true
            // Runs for outside touches as well as for dismiss(), so it is where isClose and the
            // arrow are reset for both paths.
            popupChangeWatchType?.setOnDismissListener {
                isClose = false
                viewModelScope.launch {
                    txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.arrow_down,
                        0
                    )
                }
            }
        }

        // isClose is true while the popup shown by a previous call is still open, so this call
        // hides it. Repeated calls alternate between showing and hiding.
        if (isClose) {
            isClose = false
            txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_down, 0
            )
            // dismiss() also runs the dismiss listener above, which sets the same arrow again.
            popupChangeWatchType?.dismiss()
        } else {
            isClose = true
            popupChangeWatchType?.showAsDropDown(txtSelectWatchType)
            txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_up, 0
            )
        }
    }

    /**
     * 获取要关注的人的展示类型
     */
    private fun getSelectWatchTypeText(): String {
        // Clears types in place and refills it in row order. Selecting "前200名" and "女子前十" gives
        // [4, 3] and "前200名、女子前十". The top-200 row comes first, so its text never needs a
        // separator.
        var text = ""

        types.clear()
        followPeopleBeanList.forEach {
            when (it.peopleType) {
                "我关注的" -> {
                    if (it.isSelect) {
                        types.add(1)
                        text += if (text.isEmpty()) "我关注的" else "、我关注的"
                    }
                }

                "男子前十" -> {
                    if (it.isSelect) {
                        types.add(2)
                        text += if (text.isEmpty()) "男子前十" else "、男子前十"
                    }
                }

                "女子前十" -> {
                    if (it.isSelect) {
                        types.add(3)
                        text += if (text.isEmpty()) "女子前十" else "、女子前十"
                    }
                }

                "前200名" -> {
                    if (it.isSelect) {
                        types.add(4)
                        text += "前200名"
                    }
                }
            }
        }

        // Stored so that getPlayers, which rereads "types" before each poll, and the next
        // construction both use this selection.
        EasyStorer.put("types", types)

        return if (text.isNotEmpty()) text else "设置看谁"
    }

    /**
     * 获取组别列表
     */
    fun getPackageList() {
        // On a non-empty answer, publishes the list and selects its first group, which starts the
        // route load and the polling. An empty answer or a failure leaves no group selected and
        // starts no poll.
        EasyHttp.get(lifecycleOwner)
            .server(RequestServer())
            .api(RealTimePointApi.getPackageList(gameId))
            .request(object : OnHttpListener<AppResponse<List<PackageBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<PackageBean>>?) {
                    if (result?.data.isNullOrEmpty()) {
                        ToastUtils.debugToast("未查询到组别")
                    } else {
                        _packageListLiveData.value = result?.data
                        result?.data?.firstOrNull()?.let { onPackageSelected(it) }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 展示所有组别
     */
    fun showPackageNames(txtChangePackage: TextView) {
        // Does nothing when there is no activity on top.
        val activity = ActivityUtils.getTopActivity() ?: return
        // The adapter is created once and its callback keeps the first TextView. A new
        // ListPopupWindow is made on every call and stored, so the callback dismisses the latest
        // one.
        if (packageNameListAdapter == null) {
            packageNameListAdapter = PackageNameListAdapter(activity) {
                txtChangePackage.text = it.package_name
                onPackageSelected(it)
                packageNamesPopupWindow?.dismiss()
            }
        }
        // When the list has not arrived yet, the adapter keeps whatever data it had before.
        _packageListLiveData.value?.let {
            packageNameListAdapter?.setData(it)
        }
        val popupWindow = ListPopupWindow(activity)
        popupWindow.isModal = true
        popupWindow.anchorView = txtChangePackage
        popupWindow.setAdapter(packageNameListAdapter)
        popupWindow.setOnDismissListener {
            viewModelScope.launch {
                txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.arrow_down,
                    0
                )
            }
        }
        popupWindow.show()
        packageNamesPopupWindow = popupWindow
        txtChangePackage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
    }

    /**
     * 选中组别
     */
    fun onPackageSelected(packageBean: PackageBean) {
        // Re-selecting the group already chosen, judged by ==, reloads nothing and sends no poll.
        if (currentPackage == packageBean) return
        currentPackage = packageBean
        // The cache maps the route URL to the local path saved by getPointData; a missing entry or
        // a deleted file leads to a fresh download.
        val cachedPath = EasyStorer.get<String>(packageBean.luxianurl, "")
        if (FileUtils.isFileExists(cachedPath)) {
            getPoints(cachedPath)
        } else {
            getPointData(packageBean)//获取路线点数据，并绘制线路
        }
        // Polls right away with the new package_id, whatever the route load does.
        getPlayers()
    }

    /**
     * 获取点位数据
     */
    private fun getPointData(packageBean: PackageBean) {
        val url = packageBean.luxianurl
        val dir = PathUtils.getCachePathExternalFirst()
        // One file per group id, so a fresh download overwrites that group's earlier copy; the old
        // file is deleted first.
        val filePath = dir + "/position-routes/" + packageBean.id + ".json"
        // 如果这个文件存在就删除它
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath)
        }
        // 下载这个文件
        EasyHttp.download(lifecycleOwner)
            .server("")
            .api(url)
            .file(filePath)
            .listener(object : OnDownloadListener {
                override fun onDownloadStart(file: File) {
                    // Only the latest dialog is kept; onDownloadEnd dismisses it.
                    waitDialog =
                        WaitDialog.Builder(ActivityUtils.getTopActivity()).show()
                }

                override fun onDownloadSuccess(file: File) {
                    // Checks the file again before caching its path, so a URL is only mapped to a
                    // file that exists.
                    if (FileUtils.isFileExists(filePath)) {
                        EasyStorer.put(url, filePath)

                        getPoints(filePath)
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showLong("${packageBean.package_name}路线点位未下载成功")
                        _noRouteLiveData.value = true
                    }
                }

                override fun onDownloadFail(file: File, e: Exception) {
                    e.printStackTrace()
                    com.blankj.utilcode.util.ToastUtils.showLong("${packageBean.package_name}路线点位下载失败")
                    _noRouteLiveData.value = true
                }


                override fun onDownloadProgressChange(file: File, progress: Int) {

                }

                override fun onDownloadEnd(file: File) {
                    waitDialog?.dismiss()
                }
            })
            .start()
    }

    /**
     * 获取点位
     */
    fun getPoints(filePath: String) {
        // Reads and parses on Dispatchers.IO. A read or parse error, or a null result, is only
        // logged: no LiveData changes and noRouteLiveData is not set.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val allData = GsonUtils.fromJson<PointAllDataBean>(
                    FileIOUtils.readFile2String(filePath),
                    object : TypeToken<PointAllDataBean>() {}.type
                )

                if (allData != null) {
                    handlePointData(allData)

                    // Sets the value on the main thread after handlePointData has returned, so
                    // observers see fully built lists.
                    viewModelScope.launch(Dispatchers.Main) {
                        _allPointsDataLiveData.value = allData
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 处理数据
     */
    private fun handlePointData(allData: PointAllDataBean) {
        // Any error while handling the data is logged and swallowed. The lists then keep whatever
        // was added before the failure, and findPunchOuts does not run.
        try {
            with(allData) {
                dakadian?.forEach {
                    // removeSurrounding strips the CDATA wrapper only when both the prefix and the
                    // suffix are present. Names and descriptions are changed in place, so the
                    // filtered lists below share these objects.
                    it.name = it.name?.removeSurrounding("<![CDATA[", "]]>")
                    it.desc = it.desc?.removeSurrounding("<![CDATA[", "]]>")
                }

                punchOutPoints = dakadian?.filter {
                    it.name?.contains("CP", true) == true && it.latLng != null
                }
                // Punctuation in both ASCII and full-width forms becomes spaces, but only in the
                // descriptions of CP and SP points.
                val regex = Regex("[,，.。;；/、:：?？!！—-]")
                punchOutPoints?.forEach {
                    it.desc = it.desc?.replace(regex, " ")
                }
                supplyPoints = dakadian?.filter {
                    it.name?.contains("SP", true) == true && it.latLng != null
                }
                supplyPoints?.forEach {
                    it.desc = it.desc?.replace(regex, " ")
                }
                kilometerPoints.clear()
                // Takes every entry whose name ends in "km" in any case, whether or not it has a
                // latLng.
                kilometerPoints.addAll(dakadian?.filter {
                    it.name?.endsWith(
                        "km",
                        true
                    ) == true
                } ?: arrayListOf())
                // Kilometre markers are computed from the route only when the file supplied none.
                val needGet = kilometerPoints.isEmpty()


                // 解析路线点与海拔
                pointsList.clear()
                climbChartData.clear()

                var allDistance = 0f
                // Each luxian entry is read as [longitude, latitude] strings. Skipped entries
                // still use up an index, so haibaxian is matched by luxian index, not by
                // pointsList index. A non-numeric string throws and ends the handling.
                luxian?.forEachIndexed { index, value ->
                    if (value.size >= 2 && !value[1].isNullOrEmpty() && !value[0].isNullOrEmpty()) {
                        val lat = value[1].toDouble()
                        val lon = value[0].toDouble()
                        val latLng = LatLng(lat, lon)
                        pointsList.add(latLng)

                        // A missing elevation becomes 0.
                        val height = haibaxian?.getOrNull(index) ?: 0f
                        val coordinate = Coordinate().apply {
                            latitude = lat.toFloat()
                            longitude = lon.toFloat()
                            this.height = height
                        }
                        climbChartData.add(coordinate)
                        // Distances are summed between consecutive kept points. For example, when
                        // the running total goes from 990 m to 1010 m, the floor becomes 1 while
                        // one marker is owed and none exist, so "1km" is added at the first point
                        // past the mark; the marker is not placed exactly on the mark.
                        if (needGet && pointsList.size > 1) {
                            val lastPoint = pointsList[pointsList.size - 2]
                            val nowPoint = latLng
                            val distance = AMapUtils.calculateLineDistance(lastPoint, nowPoint)
                            allDistance += distance

                            val allDistanceKm = floor((allDistance / 1000).toDouble()).toFloat()

                            if (allDistanceKm.toInt() - kilometerPoints.size > 0) {
                                kilometerPoints.add(
                                    PunchOutPoint(
                                        "${allDistanceKm.toInt()}km",
                                        arrayOf(lon, lat),
                                        height
                                    )
                                )
                            }
                        }
                    }

                }
                // Must run after the loop, because it searches the finished pointsList.
                findPunchOuts()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 查询是否有CP点，并且在爬升图表中绘制点
     */
    private fun findPunchOuts() {
        // For each CP with a latLng, x is its exact index in pointsList when a route point equals
        // it. Otherwise x is the closest point under 100 m, so a CP 40 m from index 12 and 70 m
        // from index 13 gets 12. With no point that close, x stays -1. The height comes from the
        // CP's haiba, not from the route's elevation.
        climbChartCPData.clear()
        punchOutPoints?.forEachIndexed { _, punchOutPoint ->
            val height = punchOutPoint.haiba
            val latLng = punchOutPoint.latLng

            if (latLng != null) {
                var x = pointsList.indexOf(latLng)
                if (x == -1) {
                    var minDis = 100f
                    pointsList.forEachIndexed { index, point ->
                        val disTance = AMapUtils.calculateLineDistance(point, latLng)
                        if (minDis > disTance) {
                            minDis = disTance
                            x = index
                        }
                    }
                }


                val coordinate = Coordinate().apply {
                    latitude = latLng.latitude.toFloat()
                    longitude = latLng.longitude.toFloat()
                    this.height = height
                    this.x = x
                    cpName = punchOutPoint.name
                }
                climbChartCPData.add(coordinate)
            }
        }
    }

    fun searchPlayer(anchorView: View, name: String) {
        // An empty or missing result shows a toast and no popup; a failure is only logged.
        EasyHttp.get(lifecycleOwner)
            .api(FollowUserApi.getSearchUserList(gameId, name))
            .request(object : OnHttpListener<AppResponse<SearchPlayerPageBean>> {
                override fun onHttpSuccess(result: AppResponse<SearchPlayerPageBean>?) {
                    if (result?.data?.data.isNullOrEmpty()) {
                        com.blankj.utilcode.util.ToastUtils.showShort("未搜索到选手")
                    } else {
                        showSearchedPlayers(anchorView, result?.data?.data!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 展示搜索到的选手
     */
    private fun showSearchedPlayers(
        anchorView: View,
        it: List<SearchPlayerBean>
    ) {
        val activity = ActivityUtils.getTopActivity() ?: return
        // The adapter is created once. When its callback reports checked, a follow request is sent
        // with the player's checked value; otherwise the current popup is closed.
        if (searchPlayerFocusAdapter == null) {
            searchPlayerFocusAdapter = SearchPlayerFocusAdapter(activity) { playerBean, checked ->
                if (checked) {
                    followPlayer(playerBean.to_user_id, playerBean.checked)
                } else {
                    playerListPopupWindow?.dismiss()
                }
            }
        }

        searchPlayerFocusAdapter?.setData(it)

        val popupWindow = ListPopupWindow(activity)
        popupWindow.height = 800
        popupWindow.isModal = true
        popupWindow.anchorView = anchorView
        popupWindow.setAdapter(searchPlayerFocusAdapter)
        // Closing the search list polls again, so any follow changes show up under the
        // followed-players filter.
        popupWindow.setOnDismissListener {
            viewModelScope.launch {
                getPlayers()
            }
        }
        popupWindow.show()
        playerListPopupWindow = popupWindow
    }

    /**
     * 关注选手
     */
    private fun followPlayer(focusId: Long, type: Int) {
        // A type of 1 adds a follow and any other value removes it; only a failed response is
        // reported to the user.
        val request = if (type == 1) {
            FollowUserApi.postAddFollowUser(focusId)
        } else {
            FollowUserApi.postDelFollowUser(focusId)
        }

        EasyHttp.post(lifecycleOwner)
            .api(request)
            .request(object : OnHttpListener<AppResponse<String>> {
                override fun onHttpSuccess(result: AppResponse<String>) {
                    if (result.isFailed) {
                        com.blankj.utilcode.util.ToastUtils.showShort("操作失败：${result.responseMessage}")
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * 按照条件获取选手位置
     */
    fun getPlayers() {
        // An empty selection is sent as [-1], added to the types list itself, rather than as an
        // empty list.
        types = getSelectTypes()
        if (types.isEmpty()) {
            types.add(-1)
        }
        //根据筛选条件，传入对应参数
        val body = hashMapOf<String, Any?>()
        // Starts from the global EasyConfig parameters; the keys set below overwrite any with the
        // same name.
        EasyConfig.getInstance().params.forEach {
            body[it.key] = it.value
        }
        body["game_id"] = gameId
        body["package_id"] = currentPackage?.id
        body["user_id"] = userId
        body["types"] = types
        val json = GsonUtils.toJson(body)
        Timber.i(json)

        EasyHttp.post(lifecycleOwner)
            .server(RequestServer())
            .api(RealTimePointApi.getPlayers())
            .body(JsonBody(json))
            .request(object : OnHttpListener<AppResponse<PlayerPositionPageBean>> {
                override fun onHttpSuccess(result: AppResponse<PlayerPositionPageBean>?) {
                    // Drops players with a latitude or longitude of exactly 0.0; a missing page
                    // publishes null.
                    val playerBeanList =
                        result?.data?.data?.filter { it.latitude != 0.0 && it.longitude != 0.0 }

                    _playerPositionListLiveData.value = playerBeanList
                    // Every answer schedules the next poll, so a failed one is asked for again
                    // 30 s later.
                    startRefreshTask()
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    startRefreshTask()
                }
            })
    }

    /**
     * 启动周期性刷新任务
     */
    private fun startRefreshTask() {
        refreshTask?.cancel() // 确保之前的任务被取消
        refreshTask = null
        // The job runs in viewModelScope. Cancelling it while it is still in delay stops it before
        // getPlayers is called.
        refreshTask = viewModelScope.launch {
            delay(30 * 1000L) // 延迟30秒
            getPlayers() // 递归调用继续刷新
        }
    }

    /**
     * Stops polling and closes the popups that are still referenced. onCleared is called directly
     * here, and the scope is cancelled as clearing would, so an answer that comes in after the
     * screen has gone (such as the failure of the request its close cancelled) schedules no poll.
     */
    fun onDestroy() {
        super.onCleared()
        refreshTask?.cancel()
        refreshTask = null
        viewModelScope.cancel()
        // The scope is already cancelled, so the coroutines that the dismiss listeners launch do
        // not run. Otherwise the search popup's listener would call getPlayers and start polling
        // again.
        playerListPopupWindow?.dismiss()
        popupChangeWatchType?.dismiss()
    }


}
