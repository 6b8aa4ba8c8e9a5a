package cn.ixvoro.ixvaren.ui.match.navigate

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.MapNavigationHelper
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.dortaza.androidbasic.util.ImageUtil
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.ixvaren.realtimelive.adapter.SearchPlayerFocusAdapter
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    private var playerListPopupWindow: ListPopupWindow? = null
    private var searchPlayerFocusAdapter: SearchPlayerFocusAdapter? = null
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var bindingInclude: FragmentRealTimePointBinding
    private var selectFollowPlayerId: Long = 0

    lateinit var aMap: AMap

    private var lastPosition: LatLng? = null
    private var myLocationMarker: Marker? = null
    private var myMarkerBitmapDescriptor: BitmapDescriptor? = null
    private var myMarkerArrowDescriptor: BitmapDescriptor? = null

    private fun showMyLocation() {
        // The old marker is removed first, so at most one own-location marker exists.
        myLocationMarker?.remove()
        myLocationMarker = null
        // 添加自己位置marker
        myLocationMarker = aMap.addMarker(MarkerOptions().apply {
            position(lastPosition)
            title("我")
            snippet("remaining_time")
            icon(myMarkerBitmapDescriptor)
            // Centres the icon on the position.
            anchor(0.5F, 0.5F)
            zIndex(3F)
        })
        // The info window adapter is installed again each time the marker is rebuilt.
        showRemainingTimeInfoWindow()
    }

    private fun showRemainingTimeInfoWindow() {
        myLocationMarker?.let {
            aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
                override fun getInfoWindow(marker: Marker?): View? {
                    // Markers without the "remaining_time" snippet get an empty View instead of
                    // null, so only the own-location marker shows real content.
                    return getInfoContents(marker) ?: View(mContext)
                }

                override fun getInfoContents(marker: Marker?): View? {
                    Timber.d("marker snippet ${marker?.snippet}")
                    // The snippet set in showMyLocation marks the own-location marker. Any other
                    // marker returns null here.
                    return if (marker?.snippet == "remaining_time") {
                        val remainingTimeInfoView = View.inflate(
                            mContext, R.layout.view_remaining_time_info, null
                        )
                        val txtRemainingTime =
                            remainingTimeInfoView.findViewById<TextView>(R.id.txtRemainingTime)
                        val isStartGame = isStartGameInfoViewShow()
                        txtRemainingTime.text = calculateRemainingTimeText(isStartGame)
                        remainingTimeInfoView.findViewById<ImageView>(R.id.imgFoot).visibility =
                            if (isStartGame) View.GONE else View.VISIBLE
                        remainingTimeInfoView.findViewById<ImageView>(R.id.imgArrow).visibility =
                            if (isStartGame) View.GONE else View.VISIBLE
                        remainingTimeInfoView
                    } else null
                }
            })
            it.showInfoWindow()
        }
    }

    //前往比赛起点
    fun openThirdMap() {
        val goToStartPointLat = EasyStorer.get("goToStartPointLat", "")
        val goToStartPointLon = EasyStorer.get("goToStartPointLon", "")
        Timber.d("openThirdMap $goToStartPointLat, $goToStartPointLon")
        // No navigation starts unless both start coordinates are stored.
        if (goToStartPointLat.isNullOrEmpty() || goToStartPointLon.isNullOrEmpty()) {
            return
        } else {
            // The longitude is passed before the latitude.
            MapNavigationHelper.gotoThirdPartMaps(
                mContext,
                "比赛起点",
                goToStartPointLon,
                goToStartPointLat
            )
        }
    }

    private fun updateRemainingTimeInfoWindow() {
        myLocationMarker?.let {
            if (it.isInfoWindowShown) {
                // Calling showInfoWindow again re-runs the adapter to refresh the text. It is only
                // called when the window is already open, so a closed window stays closed.
                it.showInfoWindow()
            }
        }
    }

    private fun isStartGameInfoViewShow(): Boolean {
        val gameStartTime = EasyStorer.get("gameStartTime", "")
        val startTimeStamp = DateUtils.getTimeStamp(gameStartTime)
        //开始时间有效且当前时间已过开始时间
        return startTimeStamp != 0L && System.currentTimeMillis() > startTimeStamp
    }

    private fun calculateRemainingTimeText(isStartGame: Boolean): String {
        //计算剩余时间
        if (isStartGame) {
            //比赛开始 判断是否到达终点
            val goToEndTotalDistance = EasyStorer.get("goToEndTotalDistance", "")
            // A missing completed distance defaults to "0", so only a missing total falls back to
            // the placeholder text.
            val goToEndCompleteDistance = EasyStorer.get("goToEndCompleteDistance", "0")
            Timber.d("calculateRemainingTimeText $goToEndTotalDistance / $goToEndCompleteDistance")
            if (goToEndTotalDistance.isNotNullOrEmpty() && goToEndCompleteDistance.isNotNullOrEmpty()) {
                val allDistance = goToEndTotalDistance.toDouble()
                val completeDistance = goToEndCompleteDistance.toDouble()
                val remainingDistance = allDistance - completeDistance
                // Clamped to zero when the completed distance exceeds the total.
                val realValue = if (remainingDistance < 0) 0.0 else remainingDistance
                // Assumes 2 m/s. For example, 1000 m left gives 500 s.
                val remainingSecond = (realValue / 2f).toLong()//2米每秒
                Timber.d("calculateRemainingTimeText $realValue, $remainingSecond")
                return "${StringUtil.getDistanceStr(realValue)} 预计${StringUtil.getTimeStr(remainingSecond)}"
            } else {
                return "--公里 预计--分钟"
            }
        } else {
            //比赛未开始 计算距离起点的路程
            val startLat = EasyStorer.get("goToStartPointLat", "")
            val startLon = EasyStorer.get("goToStartPointLon", "")
            val currentLat = EasyStorer.get("goToStartPointCurrentLat", "")
            val currentLon = EasyStorer.get("goToStartPointCurrentLon", "")
            Timber.d("calculateRemainingTimeText $startLat, $startLon, $currentLat, $currentLon")
            if (startLat.isNullOrEmpty() || startLon.isNullOrEmpty() || currentLat.isNullOrEmpty() || currentLon.isNullOrEmpty()) {
                return "预计--公里 --分钟"
            }
            // A stored coordinate that is not a number throws while parsing and yields the
            // placeholder instead.
            try {
                val startPosition = LatLng(startLat.toDouble(), startLon.toDouble())
                val currentPosition = LatLng(currentLat.toDouble(), currentLon.toDouble())
                val remainingDistance = AMapUtils.calculateLineDistance(startPosition, currentPosition)
                // Uses the straight-line distance at 1 m/s, not a route. For example, 750 m gives
                // 750 s.
                val remainingSecond = (remainingDistance / 1f).toLong()//1米每秒
                Timber.i(
                    "calculateRemainingTimeText start: $startPosition end: $currentPosition $remainingDistance 米 $remainingSecond 秒"
                )
                return "预计${StringUtil.getDistanceStr(remainingDistance.toDouble())} ${StringUtil.getTimeStr(remainingSecond)}"
            } catch (exception: Exception) {
                exception.printStackTrace()
                return "预计--公里 --分钟"
            }
        }
    }

    private fun setMyLocationStyle() {
        with(MyLocationStyle()) {
            anchor(0.5f, 0.59f)//朝向箭头的锚点
            myLocationIcon(myMarkerArrowDescriptor)//朝向箭头的位图
            myLocationType(5)//定位模式
            //以下三个不显示定位蓝点
            radiusFillColor(Color.argb(0, 0, 0, 0))//定位精度圆圈的填充颜色
            strokeColor(Color.argb(0, 0, 0, 0))//定位精度圆圈的边框颜色
            strokeWidth(0f)//定位精度圆圈的边框宽度
            aMap.myLocationStyle = this
        }
    }

    private fun showSearchedPlayers(searchPlayers: List<SearchPlayerBean>) {
        // The adapter is built once and reused. The callback either toggles follow state or picks
        // the player into the search field.
        searchPlayerFocusAdapter ?: let {
            searchPlayerFocusAdapter = SearchPlayerFocusAdapter(
                requireContext()
            ) { player, isFollow ->
                if (isFollow) {
                    //选择关注、取消关注
                    traceNavigateViewModel.followPlayer(player.to_user_id, player.checked)
                } else {
                    //点中选择
                    selectFollowPlayerId = player.id
                    player.username?.let { username ->
                        bindingInclude.editPlayerName.setText(username)
                        bindingInclude.editPlayerName.setSelection(username.length)//焦点跳到文字尾
                    }
                    playerListPopupWindow?.dismiss()
                }
            }
        }
        searchPlayerFocusAdapter?.setData(searchPlayers)
        val popupWindow = ListPopupWindow(requireContext()).apply {
            isModal = true//模态框获得焦点
            anchorView = bindingInclude.editPlayerName
            verticalOffset = 20//垂直方向偏移
            setAdapter(searchPlayerFocusAdapter)
            // Runs on every dismissal, including the one after a pick, so the player list always
            // reloads.
            setOnDismissListener {
                // 弹窗关闭时的回调
                traceNavigateViewModel.getPlayers()
            }
        }
        popupWindow.show()
        // A new popup is built on each search, and this field keeps only the latest one.
        playerListPopupWindow = popupWindow
    }

    //刷新选手位置
    private fun showPlayers(playerPositions: List<PlayerPositionBean>) {
        getPlayerAggregationVM().showPlayers(playerPositions, mContext)
        //最后清除之前选择的暂时设
        selectFollowPlayerId = 0L
        refreshTime()
    }

    private var rescuerMarkerOptions: ArrayList<MarkerOptions> = arrayListOf()
    private val rescuerMarkers: MutableList<Marker> = mutableListOf()

    private fun showRescuers(rescuerPositions: List<RescueWorkerBean>?) {
        // All previous rescuer options and markers are cleared before the rebuild, so rescuers who
        // have left disappear from the map.
        rescuerMarkerOptions.clear()
        rescuerMarkers.forEach {
            it.remove()
        }
        rescuerMarkers.clear()
        rescuerPositions?.let {
            it.forEachIndexed { index, rescuerPosition ->
                val markerView = View.inflate(context, R.layout.view_map_marker_rescuer, null)
                val imgRescuerAvatar =
                    markerView.findViewById<ImageView>(R.id.imgRescuerAvatar)
                ImageUtil.loadSmallAvatar(rescuerPosition.head_img, imgRescuerAvatar) {
                    // The bitmap is taken from the inflated view only after the avatar callback,
                    // so the icon includes the loaded image.
                    val rescuerMakerBitmapDescriptor = BitmapDescriptorFactory.fromView(markerView)
                    rescuerMarkerOptions.add(MarkerOptions().apply {
                        title(rescuerPosition.username)
                        position(rescuerPosition.latLng)
                        icon(rescuerMakerBitmapDescriptor)
                        anchor(0.5f, 0.7f)
                        zIndex(3F)
                        setInfoWindowOffset(
                            getDimensionPixelSize(R.dimen.dp_7),
                            getDimensionPixelSize(R.dimen.dp_48)
                        )
                    })
                    //最后一个已经添加完成
                    if (index == it.size - 1) {
                        // Markers reach the map in one batch, when the avatar callback for the
                        // last index runs. Only options collected by then are included, and an
                        // empty or null list adds none.
                        rescuerMarkers.addAll(aMap.addMarkers(rescuerMarkerOptions, false))
                    }
                }
            }
        }
    }

    private fun showStartEndPoint(goToStartPoint: Array<Double>?, goToEndPoint: Array<Double>?) {
        val options = arrayListOf<MarkerOptions>()
        // contentEquals is true when both arrays are null. No marker is added then, because the
        // let below skips null. Matching coordinates produce one combined start/end marker instead
        // of two.
        if (goToStartPoint.contentEquals(goToEndPoint)) {
            goToStartPoint?.let {
                val startEndPoint: BitmapDescriptor =
                    BitmapDescriptorFactory.fromResource(R.drawable.img_start_end_mark)
                options.add(MarkerOptions().apply {
                    // Points are stored as [lon, lat], so index 1 is the latitude.
                    position(LatLng(it[1], it[0]))
                    icon(startEndPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
        } else {
            goToStartPoint?.let {
                val startPoint = BitmapDescriptorFactory.fromResource(R.drawable.img_start_mark)
                options.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(startPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
            goToEndPoint?.let {
                val endPoint = BitmapDescriptorFactory.fromResource(R.drawable.img_end_mark)
                options.add(MarkerOptions().apply {
                    position(LatLng(it[1], it[0]))
                    icon(endPoint)
                    anchor(0.1f, 1f)
                    zIndex(1F)
                })
            }
        }
        // Skips the map call when neither point is given.
        if (options.isNotEmpty()) {
            aMap.addMarkers(options, false)
        }
    }

}
