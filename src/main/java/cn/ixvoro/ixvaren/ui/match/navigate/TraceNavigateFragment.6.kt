package cn.ixvoro.ixvaren.ui.match.navigate

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentTraceNavigateBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraceNavigateFragment : BaseBindingViewFragment<FragmentTraceNavigateBinding>() {
    lateinit var aMap: AMap
    private var currentZoom = 0f
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel
    private var climbChartCPData: MutableList<Coordinate> = mutableListOf()

    /**
     * 爬升图
     */
    private var heightLineChartViewModel: HeightLineChartViewModel? = null

    /**
     * 打卡点
     */
    private fun findPunchOuts() {
        // Rebuilt from scratch on each call so repeated calls don't duplicate chart points.
        climbChartCPData.clear()
        traceNavigateViewModel.punchOutPoints.forEach { punchOut ->
            val haiba = punchOut.haiba
            val latLng = punchOut.latLng
            // Punch-outs without a position are skipped, so the chart can get fewer points than
            // punchOutPoints holds.
            if (latLng != null) {
                // An exact LatLng match in the route gives its index directly; otherwise the
                // nearest route point within 100 m is used, and x stays -1 if none is that close.
                var x = traceNavigateViewModel.pointsList.indexOf(latLng)
                if (x == -1) {   // 匹配最近点
                    var minDis = 100F
                    traceNavigateViewModel.pointsList.forEachIndexed { index, track ->
                        val distance = AMapUtils.calculateLineDistance(track, latLng)
                        if (minDis > distance) {//距离最小
                            x = index
                            minDis = distance
                        }
                    }
                }

                val coordinate = Coordinate()
                // Narrowing to Float drops precision compared with the Double LatLng.
                coordinate.latitude = latLng.latitude.toFloat()
                coordinate.longitude = latLng.longitude.toFloat()
                coordinate.height = haiba
                // x is an index into pointsList and may be -1 when no route point lies within 100
                // m.
                coordinate.x = x  // index序号用来定位地图坐标位置
                coordinate.cpName = punchOut.name
                climbChartCPData.add(coordinate)
            }
        }


        // The chart view model receives the whole list on the main thread after it is built.
        lifecycleScope.launch(Dispatchers.Main) {
            heightLineChartViewModel?.setCPPoints(climbChartCPData)
        }

    }


    /**
     * 省电模式的打卡点
     */
    private fun showSaveBatteryPunchOuts(cpList: MutableList<CpResultFinal>) {
        val markers = mutableListOf<MarkerOptions>()
        cpList.forEachIndexed { index, crf ->


            val punchOutView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            val txtPunchOutName =
                punchOutView.findViewById<TextView>(R.id.txtPlayerName)
            // Numbering is 1-based, following list order.
            txtPunchOutName.text = String.format(
                Locale.getDefault(), "%d、%s",
                index + 1, crf.cp_name
            )

            markers += MarkerOptions().apply {
                title(crf.cp_name)
                position(LatLng(crf.latitude, crf.longitude))
                icon(BitmapDescriptorFactory.fromView(punchOutView))
                zIndex(1f)
            }


        }

        // Markers are added in one batch, and false keeps the camera where it is.
        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }

    /**
     * 是否显示拐点
     */
    private val showTurningMarkerThreshold = 0f
    private var isTurningMarkerShown = false
    private fun showTurningPoints() {

        // Turning markers are added at most once per fragment, and only once currentZoom reaches
        // the threshold.
        if (isTurningMarkerShown ||
            currentZoom < showTurningMarkerThreshold
        ) return
        else isTurningMarkerShown = true
        val markers = mutableListOf<MarkerOptions>()
        traceNavigateViewModel.turningPoints.forEach { turningPoint ->
            val turningPointView = View.inflate(context, R.layout.view_map_marker_turning, null)
            val txtTurningPoint = turningPointView.findViewById<TextView>(R.id.txtTurningPoint)
            txtTurningPoint.text = turningPoint.name

            markers += MarkerOptions().apply {
                position(turningPoint.latLng)
                title(turningPoint.name)
                icon(BitmapDescriptorFactory.fromView(turningPointView))
                // Bottom-centre anchor puts the marker's tip on the turning point.
                anchor(0.5f, 1.0f)
                zIndex(1f)
            }
        }

        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }


    /**
     * 行进路线
     */
    fun showRoute() {
        aMap.addPolyline(
            PolylineOptions().apply {
                var fp = BitmapDescriptorFactory.fromResource(R.drawable.trace_line_texture)
                setPoints(traceNavigateViewModel.pointsList)
                setCustomTexture(fp)
                lineCapType(PolylineOptions.LineCapType.LineCapRound)
                lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                width(20f)
            }
        )

        var markers = arrayListOf<MarkerOptions>()
        traceNavigateViewModel.kilometerPoints.forEach { kilometerPoint ->
            val kilometerView = View.inflate(context, R.layout.view_map_kilometer_number, null)
            val kilometerNumberTextView =
                kilometerView.findViewById<TextView>(R.id.txtKilometerNumber)
            kilometerNumberTextView.text =
                kilometerPoint.name?.lowercase(Locale.ROOT)?.removeSuffix("km")
            var mb = MarkerOptions()
                .position(kilometerPoint.latLng)
                .title(kilometerPoint.name)
                .icon(BitmapDescriptorFactory.fromView(kilometerView))
                .anchor(0.5f, 0.5f)

            markers += mb
        }
        if (markers.isNotEmpty()) aMap.addMarkers(markers, false)
    }

    /**
     * 显示每个点间的距离
     *   距离+总距离
     */
    private var isShowRouteDistance = false
    private fun showRouteDistance() {
        // Distance labels are added at most once per fragment.
        if (isShowRouteDistance) return
        else isShowRouteDistance = true
        val markers = mutableListOf<MarkerOptions>()

        var total = 0F
        // Each label shows the 1-based index, the metres from the previous point, and the running
        // total. For points 100 m apart: "1、0.00、0.00", "2、100.00、100.00", "3、100.00、200.00".
        traceNavigateViewModel.pointsList.forEachIndexed() { index, lgn ->
            var distance = 0F
            val punchOutView = View.inflate(context, R.layout.view_map_marker_player_name, null)
            val txtPunchOutName =
                punchOutView.findViewById<TextView>(R.id.txtPlayerName)
            if (index > 0) {
                distance = AMapUtils.calculateLineDistance(
                    traceNavigateViewModel.pointsList[index - 1],
                    lgn
                )
                total += distance
            }
            txtPunchOutName.text = String.format(
                Locale.getDefault(), "%d、%.2f、%.2f",
                index + 1, distance, total
            )

            markers += MarkerOptions().apply {
                position(LatLng(lgn.latitude, lgn.longitude))
                icon(BitmapDescriptorFactory.fromView(punchOutView))
                zIndex(1f)
            }

        }

        if (markers.isNotEmpty()) aMap.addMarkers(ArrayList(markers), false)
    }


}
