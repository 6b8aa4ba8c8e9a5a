package cn.ixvoro.ixvaren.ui.match.navigate

import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.FollowPeopleAdapter
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.FollowPeopleBean
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.ColorUtils
import com.dortaza.androidbasic.toast.shortToast
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    lateinit var aMap: AMap

    private lateinit var mMapView: MapView

    private lateinit var bindingInclude: FragmentRealTimePointBinding

    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    private lateinit var emulateNaviViewModel: EmulateNaviViewModel

    private var myLocationMarker: Marker? = null

    private lateinit var menuItemFollowPeople: RecyclerView

    private lateinit var followPeopleAdapter: FollowPeopleAdapter

    private var followPeopleBeanList: MutableList<FollowPeopleBean> = mutableListOf()

    private var popupChangeMapType: PopupWindow? = null

    private var lastPosition: LatLng? = null

    private var lastAMapLocation: AMapLocation? = null

    private var changeType = 0

    private var heightLineChartFragment: HeightLineChartFragment? = null

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnFamilyDefence -> {
                // signupId is 0 when nothing is stored.
                val id = MMKV.defaultMMKV().getInt("signupId", 0)
                traceNavigateViewModel.getShareCardInfo("13", null, id.toString())
            }

            R.id.btnEmulateNavigate -> {
                //如果没有开启语音导航 提示一下
                if (!emulateNaviViewModel.isEmulateNavigate) {
                    if (!EasyStorer.get("isBroadcastNavi", true)) {
                        shortToast("请先开启语音导航")
                        return
                    }
                }
                emulateNaviViewModel.switchEmulate()

                // Label and panel are read after switchEmulate(), so they show the new state.
                binding.btnEmulateNavigate.text = if (emulateNaviViewModel.isEmulateNavigate) "关闭模拟导航" else "开启模拟导航"
                binding.linearEmulateControl.visibility = if (emulateNaviViewModel.isEmulateNavigate) View.VISIBLE else View.GONE
                showRouteDistance()
            }

            R.id.btnMyLocation -> {
                // With no fix yet, the button only shows a toast and the map stays put.
                lastPosition?.let {
                    val myLocationStyle = aMap.myLocationStyle
                    // Tapping toggles between LOCATION_ROTATE and MAP_ROTATE. In MAP_ROTATE the
                    // marker is reset to 0° and the button shows the follow icon.
                    if (myLocationStyle != null && myLocationStyle.myLocationType == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE)
                        binding.btnMyLocation.setImageResource(R.drawable.btn_run_map_follow)
                        myLocationMarker?.rotateAngle = 0f
                    } else {
                        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
                        binding.btnMyLocation.setImageResource(R.drawable.ic_map_focus)
                        // The style is applied once with LOCATE before switching to
                        // LOCATION_ROTATE. The assignment after the branch applies the rotating
                        // type.
                        aMap.myLocationStyle = myLocationStyle
                        myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
                        // Falls back to 0° when no AMapLocation has arrived yet.
                        myLocationMarker?.rotateAngle = lastAMapLocation?.bearing ?: 0f
                    }
                    aMap.myLocationStyle = myLocationStyle
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(it))
                } ?: shortToast("正在定位，请稍候")
            }


            R.id.btnEmulatePlus -> {
                // Speed steps 1 → 10 → 20 → 30, so after the first press it stays a multiple of
                // 10. There is no upper limit here.
                if (emulateNaviViewModel.stepSpeed == 1) {
                    emulateNaviViewModel.stepSpeed = 10
                } else {
                    emulateNaviViewModel.stepSpeed += 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            R.id.btnEmulateMinus -> {
                // Anything at or below 10 drops to 1, so it never reaches 0. For example, 20 → 10
                // → 1.
                if (emulateNaviViewModel.stepSpeed <= 10) {
                    emulateNaviViewModel.stepSpeed = 1
                } else {
                    emulateNaviViewModel.stepSpeed -= 10
                }
                binding.txtEmulateSpeed.text = emulateNaviViewModel.stepSpeed.toString()
            }

            R.id.btnCloseClimbChart -> {
                bindingInclude.txtClimbChart.visibility = View.VISIBLE
                bindingInclude.frameClimbChart.visibility = View.GONE
                parentFragmentManager.beginTransaction().apply {
                    // The hide is committed only when the chart fragment was created earlier.
                    // Otherwise nothing is committed.
                    heightLineChartFragment?.let {
                        heightLineChartFragment?.let { hide(it) }?.commit()
                    }
                }
            }

            R.id.txtClimbChart -> {
                // INVISIBLE keeps the label's space in the layout while the chart is shown.
                bindingInclude.txtClimbChart.visibility = View.INVISIBLE
                bindingInclude.frameClimbChart.visibility = View.VISIBLE
                parentFragmentManager.beginTransaction().apply {
                    // The chart fragment is created and added once, then reused with
                    // show()/hide().
                    if (heightLineChartFragment == null) {
                        HeightLineChartFragment().also { heightLineChartFragment = it
                            add(R.id.frameClimbChart, it) }
                    }
                    show(heightLineChartFragment!!)
                }.commit()
            }

            R.id.ivAllowBgRun -> {
                showAllowBgRun()
            }

            R.id.txtFullView -> {
                // Shows the toast only when there are no route points and the player list is null
                // or empty. Either one is enough for fullView().
                if (traceNavigateViewModel.pointsList.isEmpty() && (traceNavigateViewModel.playerPositionListLiveData.value?.isEmpty() != false)) {
                    shortToast("没有轨迹路线")
                    return
                }
                fullView()
            }

            R.id.txtChangeType -> {
                // changeType 1 means the normal map with dark text; 0 means satellite with white
                // text.
                if (changeType == 0) {
                    changeType = 1
                    popupChangeMapType?.dismiss()
                    val color = ColorUtils.getColor(R.color.text_color_primary)
                    val drawable = resources.getDrawable(R.drawable.ic_weixing, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(color)
                    bindingInclude.txtClimbChart.setTextColor(color)
                    aMap.mapType = AMap.MAP_TYPE_NORMAL

                    mMapView.visibility = View.VISIBLE

                } else {
                    changeType = 0
                    popupChangeMapType?.dismiss()
                    val drawable = resources.getDrawable(R.drawable.ic_biaozhun, null)
                    bindingInclude.txtChangeType.setImageDrawable(drawable)
                    bindingInclude.txtRefreshTime.setTextColor(Color.WHITE)
                    bindingInclude.txtClimbChart.setTextColor(Color.WHITE)
                    aMap.mapType = AMap.MAP_TYPE_SATELLITE
                    mMapView.visibility = View.VISIBLE
                }
            }

            R.id.btnRefresh -> {
                // The spinner stops after a fixed 1 s, and the toast appears whether or not
                // getPackageList() has finished. lifecycleScope cancels this if the view's owner
                // is destroyed.
                startRotation()
                traceNavigateViewModel.getPackageList()
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    stopRotation()
                    shortToast("刷新成功")
                }
            }

            R.id.linearCompass -> {
                // Bearing 0 turns the map back to north-up.
                aMap.animateCamera(CameraUpdateFactory.changeBearing(0f))
            }

            R.id.txtSelectWatchType -> {
                val inflate = View.inflate(context, R.layout.menu_map_type_select, null)

                // Each opening inflates a fresh menu and adapter, bound to the same
                // followPeopleBeanList.
                setOnClickListener(
                        inflate.findViewById(R.id.menuItemStandardMap),
                        inflate.findViewById(R.id.menuItemSatelliteMap),
                        )
                val layoutManager = LinearLayoutManager(context)
                menuItemFollowPeople = inflate.findViewById(R.id.menuItemFollowPeople)
                menuItemFollowPeople.layoutManager = layoutManager
                followPeopleAdapter = FollowPeopleAdapter()
                menuItemFollowPeople.adapter = followPeopleAdapter
                followPeopleAdapter.setList(followPeopleBeanList)
                followPeopleAdapter.setOnItemChildClickListener { _, _, position ->
                    followPeopleBeanList[position].apply {
                        isSelect = !isSelect
                    }
                    followPeopleAdapter.setList(followPeopleBeanList)
                    bindingInclude.txtSelectWatchType.text = traceNavigateViewModel.getFollowPeopleSelectText(followPeopleBeanList)
                    traceNavigateViewModel.getPlayers()
                }
                // Height is one 49dp row per person. For example, 3 people give 147dp, and an
                // empty list gives zero height.
                popupChangeMapType = PopupWindow(
                        inflate,
                        resources.getDimensionPixelSize(R.dimen.dp_114),
                        resources.getDimensionPixelSize(R.dimen.dp_49) * followPeopleBeanList.size
                ).apply {
                    isOutsideTouchable = true
                    // The arrow points up while the popup is open and back down on dismiss.
                    setOnDismissListener { bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0) }
                    showAsDropDown(bindingInclude.txtSelectWatchType, 0, 20)
                }
                bindingInclude.txtSelectWatchType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
            }

            R.id.txtNoTrace -> {
                // Removes the no-trace overlay and its background so the map shows through.
                binding.txtNoTrace.visibility = View.GONE
                binding.txtNoTrace.background = null
                mMapView.visibility = View.VISIBLE
            }
        }
    }

}
