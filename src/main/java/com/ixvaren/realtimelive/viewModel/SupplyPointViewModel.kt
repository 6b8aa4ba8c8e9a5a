/*
 * Places supply points on a map, either as AMap markers with info windows or as Mapbox point
 * annotations that open a tappable label view when clicked. Both paths first run createInfoData,
 * which turns each point's name and space-separated desc into styled text with icons and writes
 * that text, an estimated pixel width and a line count back onto the point. Icon choice depends on
 * match rules fetched from the server in init and on a fixed label-to-drawable table, both held in
 * the companion object and so shared by every instance. On Mapbox, CP and SP points share one
 * annotation manager and one click listener, and a click looks the point up among the CP points
 * first.
 */
package com.ixvaren.realtimelive.viewModel

import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.databinding.ViewInfoWindowSpBinding
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.rpc.dto.SupplyIconMatchRuleBean
import com.ixvaren.realtimelive.rpc.server.RequestServer
import java.lang.ref.WeakReference

class SupplyPointViewModel : ViewModel() {

    /**
     * 补给点信息
     */
    private var cpSupplyPoints: List<PunchOutPoint>? = null
    /**
     * Set only by the Mapbox entry points; the annotation click listener searches these lists, CP
     * first, to find the text to show.
     */
    private var spSupplyPoints: List<PunchOutPoint>? = null

    /**
     * The request is asynchronous, so points formatted before the rules arrive get plain-text
     * tokens instead of icons; the top activity is passed only if it is a ComponentActivity.
     */
    init {
        // 获取图标解析规则
        EasyHttp.get(ActivityUtils.getTopActivity() as? ComponentActivity)
            .server(RequestServer())
            .api("position/get_icon")
            .request(object :
                OnHttpListener<AppResponse<List<SupplyIconMatchRuleBean>>> {
                override fun onHttpSuccess(result: AppResponse<List<SupplyIconMatchRuleBean>>?) {
                    result?.data?.let {
                        // Contents are replaced rather than appended, so a later successful
                        // response from any instance overwrites the shared rules; a null body
                        // leaves the old rules in place.
                        val ms = iconMatchRules
                        ms.clear()
                        ms.addAll(it)
                    }
                }

                // Failure is ignored, and the previous rules, or an empty list, stay in use.
                override fun onHttpFail(e: Exception?) {}
            })

        // 图标资源
        with(iconResMap) {
            // These keys are looked up with a matched rule's key in createInfoData; a rule whose
            // key is missing here falls back to plain text.
            put("水", R.drawable.map_marker_sp_water)
            put("功能饮料", R.drawable.map_marker_sp_drink)
            put("简餐", R.drawable.map_marker_sp_snack)
            put("水果", R.drawable.map_marker_sp_fruit)
            put("热食", R.drawable.map_marker_sp_hot_food)
            put("医疗", R.drawable.map_marker_sp_health)
            put("卫生间", R.drawable.map_marker_sp_toilet)
            put("收容车", R.drawable.map_marker_sp_car)
            put("休息", R.drawable.map_marker_sp_rest)
            put("换装", R.drawable.map_marker_sp_cloth)
            put("存包", R.drawable.map_marker_sp_package)
        }
    }

    /**
     * Unlike the Mapbox variant, this does not record the list, so these points are never searched
     * by a click listener.
     */
    fun showCPSupplyService(aMap: AMap, supplyPoints: List<PunchOutPoint>?) {
        showSupplyPoints(aMap, supplyPoints, "CP", R.drawable.img_cp_point)
    }

    fun showSupplyPoints(aMap: AMap, supplyPoints: List<PunchOutPoint>?) {
        showSupplyPoints(aMap, supplyPoints, "SP", R.drawable.img_sp_point)
    }

    /**
     * Markers are added on top of any already on the map; nothing from earlier calls is removed
     * here.
     */
    private fun showSupplyPoints(
        aMap: AMap,
        supplyPoints: List<PunchOutPoint>?,
        snippet: String,
        @DrawableRes iconResID: Int
    ) {
        val optionsList: MutableList<MarkerOptions> = ArrayList()

        // 生成对应信息
        createInfoData(supplyPoints)

        val resources = Utils.getApp().resources
        supplyPoints?.forEach { item ->
            val markerOptions = MarkerOptions()
            markerOptions.title(item.name)
            markerOptions.snippet(snippet)
            markerOptions.position(item.latLng)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(iconResID))
            markerOptions.zIndex(1f)
            // Horizontally the window shifts by a fixed dp_17 plus half the estimated text width;
            // vertically by dp_28 plus dp_5 per text line, so a two-line label sits one dp_5
            // further than a one-line label.
            markerOptions.setInfoWindowOffset(
                resources.getDimensionPixelSize(R.dimen.dp_17) + item.contentWidth / 2,
                resources.getDimensionPixelSize(R.dimen.dp_28) + (resources.getDimensionPixelSize(R.dimen.dp_5) * item.line)
            )
            optionsList.add(markerOptions)
        }
        if (optionsList.isNotEmpty()) {
            aMap.addMarkers(optionsList, false)
        }
    }


    /**
     * Kept so the click listener is created and registered only once per ViewModel, even though
     * both CP and SP calls reach this path.
     */
    private var onAnnotationClickListener: OnPointAnnotationClickListener? = null

    /**
     * Annotations from the last CP call, kept so the next CP call deletes exactly these and leaves
     * SP annotations alone.
     */
    private val cpSupplyPointAnnotations: MutableList<PointAnnotation> = ArrayList()

    private val spSupplyPointAnnotations: MutableList<PointAnnotation> = ArrayList()

    /**
     * 补给点标签视图 View (用于从屏幕取消显示 ViewAnnotation 用)
     */
    private var supplyPointViewAnnotationRef: WeakReference<View>? = null

    /**
     * Created lazily on the first Mapbox call and shared by CP and SP annotations on the LAYER_ID
     * layer, bound to that first call's mapView.
     */
    private var pointAnnotationManager: PointAnnotationManager? = null

    fun showCPSupplyService(mapView: MapView, supplyPoints: List<PunchOutPoint>?) {
        cpSupplyPoints = supplyPoints

        showSupplyPoints(
            mapView,
            supplyPoints,
            "CP",
            R.drawable.img_cp_point,
            cpSupplyPointAnnotations
        )
    }


    fun showSupplyPoints(mapView: MapView, supplyPoints: List<PunchOutPoint>?) {
        spSupplyPoints = supplyPoints

        showSupplyPoints(
            mapView,
            supplyPoints,
            "SP",
            R.drawable.img_sp_point,
            spSupplyPointAnnotations
        )
    }


    private fun showSupplyPoints(
        mapView: MapView,
        supplyPoints: List<PunchOutPoint>?,
        snippet: String,
        @DrawableRes iconResID: Int,
        pointAnnotationList: MutableList<PointAnnotation>
    ) {
        // 获取当前样式，未加载时不处理
        val style = mapView.getMapboxMap().getStyle() ?: return

        // 生成对应信息
        createInfoData(supplyPoints)


        // Yields e.g. "icon_id_supply_pointCP", so CP and SP images are registered under separate
        // style ids.
        val iconID: String = ICON_ID + snippet
        val bitmap = ImageUtils.getBitmap(iconResID)
        style.addImage(iconID, bitmap)

        if (pointAnnotationManager == null) {
            pointAnnotationManager = mapView.annotations.createPointAnnotationManager(
                AnnotationConfig(
                    layerId = LAYER_ID
                )
            )
        }

        // 清除之前的标记
        pointAnnotationManager?.delete(pointAnnotationList)
        // Only this kind's earlier annotations are removed, so showing SP points leaves CP ones in
        // place and vice versa.
        pointAnnotationList.clear()

        // Points whose toPoint is null are skipped and get no annotation.
        supplyPoints?.forEach { item ->
            item.toPoint?.let { point ->
                val pointAnnotationOptions = PointAnnotationOptions()
                    .withPoint(point)
                    .withIconImage(iconID)
                    .withIconAnchor(IconAnchor.BOTTOM)
                pointAnnotationManager?.create(pointAnnotationOptions)?.let {
                    pointAnnotationList.add(it)
                }
            }
        }

        if (onAnnotationClickListener == null) {
            // Captures the mapView of the call that created it; later calls with another MapView
            // still use this one.
            val onPointAnnotationClickListener = OnPointAnnotationClickListener {
                val viewAnnotationManager = mapView.viewAnnotationManager
                // 检测并移除之前显示的 ViewAnnotation
                val ref = supplyPointViewAnnotationRef
                if (ref != null) {
                    val preView = ref.get()
                    if (preView != null) {
                        viewAnnotationManager.removeViewAnnotation(preView)
                    }
                }

                // Placed at the clicked annotation's geometry, left-anchored and offset by dp_12
                // horizontally and dp_18 vertically.
                val view = viewAnnotationManager.addViewAnnotation(
                    resId = R.layout.view_info_window_sp,
                    options = viewAnnotationOptions {
                        geometry(it.geometry)
                        variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder()
                            .anchor(ViewAnnotationAnchor.LEFT)
                            .offsetX(mapView.resources.getDimensionPixelSize(R.dimen.dp_12).toDouble())
                            .offsetY(mapView.resources.getDimensionPixelSize(R.dimen.dp_18).toDouble())
                            .build()))
                    }
                )
                // 显示补给点信息，优先查找 CP 点
                ViewInfoWindowSpBinding.bind(view).txtSPInfo.text = (cpSupplyPoints
                    ?.firstOrNull { item ->
                        item.toPoint == it.point
                    }?.supplyInfo) ?: (spSupplyPoints
                    ?.firstOrNull { item ->
                        item.toPoint == it.point
                    }?.supplyInfo)

                // 点击关闭信息
                view.setOnClickListener {
                    viewAnnotationManager.removeViewAnnotation(view)
                }

                // 记录本次弹出的补给点信息窗，用于下次点击时关闭
                supplyPointViewAnnotationRef = WeakReference(view)
                // Returning true marks the click as handled.
                true
            }
            onAnnotationClickListener = onPointAnnotationClickListener
            pointAnnotationManager?.addClickListener(onPointAnnotationClickListener)
        }
    }

    /**
     * Width is only an estimate: each character counts iconWH pixels, a separator half that, each
     * icon textWH, and tokens from index 5 on add nothing. With iconWH 40 and textWH 46, name "A1"
     * gives 80; desc "水 Gel", where a rule keyed "水" has an icon, adds 20 and 46 for the spaced
     * icon, then 20 and 120 for " Gel", totalling 286 on one line.
     */
    private fun createInfoData(supplyPoints: List<PunchOutPoint>?) {
        val resources = Utils.getApp().resources
        val iconWH = resources.getDimensionPixelSize(R.dimen.sp_13)
        val textWH = resources.getDimensionPixelSize(R.dimen.sp_15)
        val iconsOfPointGroup = resources.getDimensionPixelSize(R.dimen.sp_17)
        val iconResIds = mutableListOf<Int>()
        supplyPoints?.forEach {
            // Cleared per point, so duplicate-icon checks apply within one point only.
            iconResIds.clear()
            val spanUtils = SpanUtils()
            var width = 0
            var line = 1

            it.name?.let { n ->
                spanUtils.append(n)
                width += n.length * iconWH
            }

            // Tokens are split on single spaces; a newline is inserted only before index 5, so
            // line is at most 2.
            it.desc?.split(" ")?.forEachIndexed { index, keyOrValue ->
                if (index == 5) {
                    spanUtils.append("\n")
                    line++
                }
                // The first rule whose key equals the token or whose value contains it is used.
                val rKey = iconMatchRules.firstOrNull { k ->
                    (k.key == keyOrValue) || (k.value?.contains(keyOrValue) == true)
                }
                if (rKey != null) {
                    // 解析成功后，查找对应图标
                    iconResMap[rKey.key]?.let { resourceId ->
                        if (!iconResIds.contains(resourceId)) {
                            iconResIds.add(resourceId)
                            // 第一个图标前用冒号分隔
                            if (iconResIds.size == 1 && index > 0) {
                                spanUtils.append("：")
                                if (index < 5) {
                                    width += iconWH
                                }
                            } else {
                                spanUtils.append(" ")
                                if (index < 5) {
                                    width += (iconWH / 2)
                                }
                            }
                            // Scaled to sp_17 by sp_17 pixels; the true argument recycles the
                            // decoded source bitmap.
                            val bitmap = BitmapFactory.decodeResource(resources, resourceId)
                            spanUtils.appendImage(
                                ImageUtils.scale(
                                    bitmap,
                                    iconsOfPointGroup,
                                    iconsOfPointGroup,
                                    true
                                )
                            )
                            if (index < 5) {
                                width += textWH
                            }
                        }
                    } ?: run {
                        // A rule matched but its key has no entry in iconResMap, so the token is
                        // shown as text.
                        if (index > 0) {
                            spanUtils.append(" ")
                            if (index < 5) {
                                width += (iconWH / 2)
                            }
                        }
                        // 否则直接添加文字
                        spanUtils.append(keyOrValue)
                        if (index < 5) {
                            width += (keyOrValue.length * iconWH)
                        }
                    }
                } else {
                    // No rule matched, which is also the case for every token while the rules are
                    // still empty.
                    if (index > 0) {
                        spanUtils.append(" ")
                        if (index < 5) {
                            width += (iconWH / 2)
                        }
                    }
                    // 解析不成功后，仅仅显示补给点信息的文字
                    spanUtils.append(keyOrValue)
                    if (index < 5) {
                        width += (keyOrValue.length * iconWH)
                    }
                }
            }
            // The spanned text is what the Mapbox click listener shows; contentWidth and line feed
            // the AMap info window offset.
            it.supplyInfo = spanUtils.create()
            it.contentWidth = width
            it.line = line
        }
    }

    companion object {

        /**
         * Suffixed with "CP" or "SP" to form each style image id.
         */
        private const val ICON_ID = "icon_id_supply_point"

        /**
         * Layer id for the shared point annotation manager.
         */
        private const val LAYER_ID = "layer_id_supply_point"

        /**
         * 补给点图标解析匹配规则，解析当前补给点对应显示的图标
         */
        private val iconMatchRules = mutableListOf<SupplyIconMatchRuleBean>()

        /**
         * 标签图标 (Key: 标签, value: Resource Id)
         */
        private val iconResMap = mutableMapOf<String, Int>()
    }
}
