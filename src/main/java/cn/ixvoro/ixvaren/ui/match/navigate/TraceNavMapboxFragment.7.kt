package cn.ixvoro.ixvaren.ui.match.navigate

import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.FollowPeopleAdapter
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.blankj.utilcode.util.ColorUtils
import com.dortaza.androidbasic.toast.shortToast
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.dsl.cameraOptions
import com.mapbox.maps.extension.localization.localizeLabels
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.location
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import priv.songxusheng.easystorer.EasyStorer

class TraceNavMapboxFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    private var changeType = 0
    private var popupChangeMapType: PopupWindow? = null
    private var heightLineChartFragment: HeightLineChartFragment? = null

    private lateinit var emulateNaviViewModel: EmulateNaviViewModel

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    private lateinit var followPeopleAdapter: FollowPeopleAdapter

    private lateinit var menuItemFollowPeople: RecyclerView

    private var followPeopleBeanList: List<FollowPeopleBean> = emptyList()

    private lateinit var mMapView: MapView

    internal lateinit var mapboxMap: MapboxMap

    private var lastPosition: Point? = null

    private lateinit var bindingInclude: FragmentRealTimePointBinding
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //进入我的围栏
            R.id.btnFamilyDefence -> {
                // Falls back to 0 when no "signupId" has been stored; the value is sent as a
                // string.
                val signupId = MMKV.defaultMMKV().getInt("signupId", 0).toString()
                traceNavigateViewModel.getShareCardInfo("13", null, signupId)
            }

            //回到我的位置
            R.id.btnMyLocation -> {
                // lastPosition stays null until a location has been recorded, so the camera only
                // moves once there is a fix; otherwise the user is asked to wait.
                lastPosition?.let {
                    mMapView.location.puckBearing = PuckBearing.COURSE
                    mapboxMap.setCamera(
                        cameraOptions {
                            center(it)
                        },
                    )
                } ?: kotlin.run {
                    "正在定位，请稍候".shortToast()
                }
            }

            //模拟导航
            R.id.btnEmulateMinus -> {
                // The speed never drops below 1. Steps go down by 10 until the value is 10 or
                // less, then snap to 1, e.g. 25 → 15 → 5 → 1.
                if (emulateNaviViewModel.stepSpeed <= 10) {
                    emulateNaviViewModel.stepSpeed = 1
                } else {
                    emulateNaviViewModel.stepSpeed -= 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            R.id.btnEmulateNavigate -> {
                // Turning simulation off is always allowed. Turning it on requires
                // "isBroadcastNavi", which counts as on when it was never stored.
                if (emulateNaviViewModel.isEmulateNavigate || EasyStorer.get(
                        "isBroadcastNavi", true
                    )
                ) {
                    // The button label, the control row and the route distance are all read after
                    // the switch, so they follow the new state.
                    emulateNaviViewModel.switchEmulate()
                    binding.btnEmulateNavigate.text =
                        if (emulateNaviViewModel.isEmulateNavigate) "关闭模拟导航" else "开启模拟导航"
                    binding.linearEmulateControl.visibility =
                        if (emulateNaviViewModel.isEmulateNavigate) View.VISIBLE else View.GONE
                    showRouteDistance()
                } else {
                    "请先开启语音导航".shortToast()
                }
            }

            R.id.btnEmulatePlus -> {
                // Mirrors the minus button: from the floor of 1 the speed jumps to 10, then rises
                // by 10, e.g. 1 → 10 → 20; from 5 it goes to 15.
                if (emulateNaviViewModel.stepSpeed == 1) {
                    emulateNaviViewModel.stepSpeed = 10
                } else {
                    emulateNaviViewModel.stepSpeed += 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            R.id.txtNoTrace -> {
                binding.txtNoTrace.visibility = View.GONE
                binding.txtNoTrace.setBackgroundResource(0)
                mMapView.visibility = View.VISIBLE
            }

            //查看全览
            R.id.txtFullView -> {
                // The toast shows only when both the route points and the player positions are
                // empty; either one is enough for fullView().
                if (traceNavigateViewModel.pointsList.isEmpty()) {
                    if (traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty())
                        "没有轨迹路线".shortToast()
                    else fullView()
                } else {
                    fullView()
                }
            }

            //关闭爬升图
            R.id.btnCloseClimbChart -> {
                // The visibility reset happens before the early return, so the chart area closes
                // even if the chart fragment was never created.
                bindingInclude.txtClimbChart.visibility = View.VISIBLE
                bindingInclude.frameClimbChart.visibility = View.GONE
                val fragment = heightLineChartFragment ?: return
                parentFragmentManager.beginTransaction().hide(fragment).commit()
            }
            //刷新
            R.id.btnRefresh -> {
                traceNavigateViewModel.getPackageList()
                "刷新成功".shortToast()
            }
            // 后台运行
            R.id.ivAllowBgRun -> showAllowBgRun()
            // 切换底图
            R.id.txtChangeType -> {
                // changeType 0 switches to the streets style and sets it to 1; any other value
                // switches to satellite and sets it to 0. Label colours follow the base map: the
                // primary text colour on streets, white on satellite.
                if (changeType == 0) {
                    changeType = 1
                    val drawable =
                        resources.getDrawable(R.drawable.ic_weixing, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    popupChangeMapType?.dismiss()
                    val color = ColorUtils.getColor(R.color.text_color_primary)
                    bindingInclude.txtRefreshTime.setTextColor(color)
                    bindingInclude.txtClimbChart.setTextColor(color)
                    // Loading a new style drops the sources and layers added to the old one, so
                    // routes and the user's own track are redrawn in the style-loaded callback.
                    mapboxMap.loadStyle(
                        ("mapbox://styles/mapbox/streets-v12"),
                        onStyleLoaded = { style ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) style.localizeLabels(
                                resources.configuration.locales[0]
                            )
                            else style.localizeLabels(resources.configuration.locale)
                            showAllRoutePoints {
                                getMyTrackViewModel().locationListVD.value?.let {
                                    updatePolyline(it) }
                            }
                        },
                    )
                    mMapView.visibility = View.VISIBLE
                } else {
                    changeType = 0
                    val drawable =
                        resources.getDrawable(R.drawable.ic_biaozhun, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    popupChangeMapType?.dismiss()
                    bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
                    bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
                    mapboxMap.loadStyle(
                        ("mapbox://styles/mapbox/satellite-streets-v12"),
                        onStyleLoaded = { style ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) style.localizeLabels(
                                resources.configuration.locales[0]
                            )
                            else style.localizeLabels(resources.configuration.locale)
                            showAllRoutePoints {
                                getMyTrackViewModel().locationListVD.value?.let { updatePolyline(it) }
                            }
                        },
                    )
                    mMapView.visibility = View.VISIBLE
                }
            }
            //爬升图
            R.id.txtClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.INVISIBLE
                bindingInclude.frameClimbChart.visibility = View.VISIBLE
                val transaction = parentFragmentManager.beginTransaction()
                // The chart fragment is added only once and reused afterwards; closing it only
                // hides it.
                if (heightLineChartFragment == null) {
                    heightLineChartFragment = HeightLineChartFragment()
                    transaction.add(
                        R.id.frameClimbChart,
                        heightLineChartFragment as HeightLineChartFragment
                    )
                }
                transaction.show(heightLineChartFragment as HeightLineChartFragment)
                transaction.commit()
            }

            //选择
            R.id.txtSelectWatchType -> {
                val inflateView =
                    View.inflate(context, R.layout.menu_map_type_select, null)
                setOnClickListener(
                    inflateView.findViewById(R.id.menuItemStandardMap),
                    inflateView.findViewById(R.id.menuItemSatelliteMap)
                )
                val layoutManager = LinearLayoutManager(context)
                menuItemFollowPeople = inflateView.findViewById(R.id.menuItemFollowPeople)
                menuItemFollowPeople.layoutManager = layoutManager
                followPeopleAdapter = FollowPeopleAdapter()
                menuItemFollowPeople.adapter = followPeopleAdapter
                followPeopleAdapter.setList(followPeopleBeanList)
                // Toggling changes the shared bean in followPeopleBeanList, so the selection
                // survives this popup. Resetting the list redraws the rows before the label text
                // and player list are refreshed.
                followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                    followPeopleBeanList[position].isSelect =
                        !followPeopleBeanList[position].isSelect

                    followPeopleAdapter.setList(followPeopleBeanList)
                    bindingInclude.txtSelectWatchType.text =
                        traceNavigateViewModel.getFollowPeopleSelectText(followPeopleBeanList)
                    //跟随人员
                    traceNavigateViewModel.getPlayers()
                }
                // The height is one dp_49 row per followed person, so an empty list gives a popup
                // of zero height.
                val popupWindow = PopupWindow(
                    inflateView,
                    resources.getDimensionPixelSize(R.dimen.dp_106),
                    resources.getDimensionPixelSize(R.dimen.dp_49) * (followPeopleBeanList.size)
                )
                popupWindow.isOutsideTouchable = true
                popupWindow.setOnDismissListener {
                    bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.arrow_down,
                        0
                    );
                }
                // Stored in popupChangeMapType so that switching the map type can dismiss it. The
                // arrow points up while the popup is open and back down in the dismiss listener.
                popupChangeMapType = popupWindow
                popupChangeMapType?.showAsDropDown(bindingInclude.txtSelectWatchType)
                bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.arrow_up,
                    0
                );
            }

            R.id.linearCompass -> {
                mapboxMap.setCamera(
                    cameraOptions {
                        // A bearing of 0 turns the map back to north-up.
                        bearing(0.0)
                    }
                )
            }
        }
    }
}
