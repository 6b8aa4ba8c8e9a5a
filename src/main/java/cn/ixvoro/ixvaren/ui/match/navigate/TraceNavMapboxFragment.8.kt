package cn.ixvoro.ixvaren.ui.match.navigate

import android.graphics.Color
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.utils.LatLngUtil
import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.expressions.dsl.generated.interpolate
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.ixrelin.map.utils.CoordinateConvert
import com.ixrelin.map.utils.MotionUtils
import com.ixrelin.map.utils.ToastUtil
import com.ixvaren.realtimelive.databinding.FragmentRealTimePointBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import priv.songxusheng.easystorer.EasyStorer

class TraceNavMapboxFragment :
    BaseBindingViewFragment<FragmentTraceNavigateBinding>() {

    private lateinit var bindingInclude: FragmentRealTimePointBinding
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private lateinit var locViewModel: LFLocationViewModel
    private var playerListPopupWindow: ListPopupWindow? = null
    private var popupChangeMapType: PopupWindow? = null
    private var shareDialog: BaseDialog? = null

    internal lateinit var mapboxMap: MapboxMap

    private var isMapLoaded = false  //是否地图完全加载好了


    private var locationForeverObserver: Observer<AMapLocation>? = null

    /**
     * 点击选手名输入框时获取焦点并弹出软键盘
     */
    private fun focusEdittext() {
        // playerName
        val editPlayerName = bindingInclude.editPlayerName
        editPlayerName.setOnClickListener {
            // requestFocus does nothing on a view that isn't focusable, so focusability is turned
            // on first.
            editPlayerName.isFocusable = true
            editPlayerName.isFocusableInTouchMode = true
            //获取焦点 光标出现
            editPlayerName.requestFocus()
            editPlayerName.isCursorVisible = true
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * 视图全览
     */
    private fun fullView() {
        // Points are converted off the main thread; the camera is moved on Main below.
        lifecycleScope.launch(Dispatchers.Default) {
            // Nothing to fit when both lists are empty, so the camera stays put.
            if (traceNavigateViewModel.pointsList.isEmpty() && traceNavigateViewModel.playerPositionListLiveData.value.isNullOrEmpty()) {
                return@launch
            }

            val pointList = arrayListOf<Point>()
            // Route points take priority; player positions are used only when pointsList is empty.
            if (traceNavigateViewModel.pointsList.isNotEmpty()) {
                val list = traceNavigateViewModel.pointsList
                list.forEach {
                    pointList.add(CoordinateConvert.gcj2Point(it))
                }
            } else {
                traceNavigateViewModel.playerPositionListLiveData.value?.forEachIndexed { index, playerPositionBean ->
                    pointList.add(
                        CoordinateConvert.gcj2Point(
                            playerPositionBean.latitudeNotNull, playerPositionBean.longitudeNotNull
                        )
                    )
                }
            }
            withContext(Dispatchers.Main) {
                fullViewOnMain(pointList)
            }
        }
    }

    /** 按速度着色绘制轨迹线 */
    private fun updatePolyline(pathList: List<LocationOV>) {
        ToastUtil.debugToast("${pathList.size}")
        mapboxMap.getStyle()?.apply {
            val source: GeoJsonSource =
                if (styleSourceExists("source-id-my-track")) {
                    getSource("source-id-my-track") as GeoJsonSource
                } else {
                    geoJsonSource("source-id-my-track") {
                        // lineMetrics must be on for the layer's lineGradient and lineProgress to
                        // work.
                        lineMetrics(true)
                    }.apply { addSource(this) }
                }

            val pointList = arrayListOf<Point>()
            pathList.forEach { locOV ->
                pointList.add(LatLngUtil.locOV2Point(locOV))
            }
            val geometry =
                LineString.fromLngLats(pointList)

            // The geometry is set even when pathList is empty, so the source holds no old track.
            source.geometry(geometry)

            // The layer is dropped and built again on every call because its gradient stops come
            // from this pathList; old stops would not match the new points.
            if (styleLayerExists("layer-id-my-track")) {
                removeStyleLayer("layer-id-my-track")
            }

            //轨迹没有数据时不添加图层
            if (pathList.isEmpty()) {
                return
            }
            addLayer(lineLayer(
                "layer-id-my-track", "source-id-my-track"
            ) {
                lineCap(LineCap.ROUND)
                lineJoin(LineJoin.ROUND)
                lineWidth(5.0)
                // Stops sit at index / size, so 4 points give 0, 0.25, 0.5 and 0.75; the colour
                // past the last stop holds to the end of the line.
                lineGradient(interpolate {
                    linear()
                    lineProgress()
                    //遍历轨迹点
                    pathList.forEachIndexed { index, locOV ->
                        stop {
                            //目前是 0.0  ->1.0  是索引0 --> 最大值
                            literal(index * 1.0 / pathList.size)

                            val lineColor = MotionUtils.getLineColor(locOV.speed)
                            rgb {
                                // Each channel is 0–255 and goes in as a Long literal for the rgb
                                // expression.
                                literal(Color.red(lineColor).toLong())
                                literal(Color.green(lineColor).toLong())
                                literal(Color.blue(lineColor).toLong())

                            }
                        }
                    }
                })
            })
        }
    }


    /** 开启后台运行 */
    private fun showAllowBgRun() {
        val context = requireContext()
        // Not cancelable, so back or an outside touch cannot dismiss it; the user must pick a
        // button.
        MessageDialog.Builder(context).setTitle("请允许后台运行")
            .setTitleIcon(R.mipmap.ic_warn)
            .setMessage("否则长时间待机系统可能会自动关闭进程,导致您的轨迹无法被追踪")
            .setCancelable(false)
            .setConfirm("去授权")
            .setCancel("不再提示").setCancelIvVisible(true)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    // This cast throws if the host activity is not a ComponentActivity.
                    getPermissionSettingViewModel().showAllowBgRunDialog(
                        activity as ComponentActivity,
                        true
                    )
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    EasyStorer.put("isShownLinearAllowBgRun", false)
                }
            }).show()
    }

    override fun onResume() {
        super.onResume()

        // The package list is fetched here only once isMapLoaded is true.
        if (isMapLoaded) {
            traceNavigateViewModel.getPackageList()
        }

        //提示后台运行
        if (EasyStorer.get("isShownLinearAllowBgRun", true)) {
            showAllowBgRun()
        }
    }

    override fun onPause() {
        super.onPause()
        traceNavigateViewModel.cancelRefresh()
        playerListPopupWindow?.dismiss()
        shareDialog?.dismiss()
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun onDestroy() {
        // A forever observer is not tied to a lifecycle, so it must be removed by hand or it keeps
        // this fragment reachable.
        locViewModel.aMapLocation.removeObserverNullable(locationForeverObserver)
        locationForeverObserver = null


        super.onDestroy()
        popupChangeMapType?.dismiss()

    }
}
