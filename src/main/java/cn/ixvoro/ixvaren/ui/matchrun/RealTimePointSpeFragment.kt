/*
 * Shows one route on an AMap map view with start and end markers, kilometer markers and an
 * elevation chart, and lets the user switch map type, reset the bearing, and download the route
 * file to share or open it. initViews builds the map and subscribes to the view model, initData
 * hands the route bean to that view model, and each emission of its all-points LiveData redraws
 * everything on a background coroutine. The camera fits the route only once, after both the
 * map-loaded listener and the drawing callback have fired. The download buttons show a wait
 * dialog, fetch the file with EasyHttp, then launch a share or view chooser. The MapView gets the
 * fragment's lifecycle calls through the overrides at the end.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRealTimePointSpeBinding
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RealTimePointSpeViewModel
import cn.ixvoro.ixvaren.utils.LogUtils

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.ixrelin.map.constant.SPConstants
import com.ixvaren.realtimelive.rpc.dto.Coordinate
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint
import com.ixvaren.realtimelive.ui.lineChart.HeightLineChartFragment
import com.ixvaren.realtimelive.viewModel.HeightLineChartViewModel

import java.io.File

import kotlin.math.floor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealTimePointSpeFragment : BaseBindingViewFragment<FragmentRealTimePointSpeBinding>(
    layoutId = R.layout.fragment_real_time_point_spe,
) {

    /**
     * Map controller taken from mMapView in setUpMap; every drawing and camera call goes through
     * it, so it must not be used before initViews has run.
     */
    lateinit var aMap: AMap
    private lateinit var mMapView: MapView
    /**
     * Route description from the "data" argument; its name, url and type also name and locate the
     * downloaded file. When it is null, initData requests nothing.
     */
    private var dataBean: PointRouteBean? = null
    /**
     * Initial zoom applied once in setUpMap; overviewRoute later replaces it by fitting the route
     * bounds.
     */
    private val zoom = 14f
    private lateinit var realTimePointSpeViewModel: RealTimePointSpeViewModel
    /**
     * These three flags gate overviewRoute: the camera moves only when the map has loaded and a
     * route has been drawn, and only while the first-show flag is still true.
     */
    private var isMapLoaded = false
    private var isRouteFirstShow = true
    /**
     * Parsed route coordinates in order; filled by showAllRoutePoints and read by showRoute for
     * the polyline and by overviewRoute for the camera bounds.
     */
    private val pointsList = mutableListOf<LatLng>()
    private var isRouteDrawn = false
    /**
     * The same points as pointsList, each with a height, handed to the elevation chart view model.
     */
    private val climbChartData = arrayListOf<Coordinate>()
    /**
     * Kilometer markers, taken either from the punch points whose names end in km or, when there
     * are none, generated from accumulated distance.
     */
    private val kilometerPoints = mutableListOf<PunchOutPoint>()
    private var heightLineChartViewModel: HeightLineChartViewModel? = null //海拔页面ViewModel
    private var heightLineChartFragment: HeightLineChartFragment? = null //海拔页面
    /**
     * Time of the last marker tap in milliseconds; map taps within 100 ms after it are ignored.
     */
    private var markerClickTime: Long = 0
    private var mDialog: BaseDialog? = null
    /**
     * 0 means share and 1 means open the file after a successful download; set by the button just
     * tapped, so the latest tap decides.
     */
    private var selectType = 0

    companion object {
        /**
         * Picks the map implementation from the stored preference: this AMap fragment when it is
         * enabled, otherwise the Mapbox variant.
         */
        fun instance(): BaseBindingViewFragment<FragmentRealTimePointSpeBinding> {
            return if (SPConstants.isUseAMap()) {
                RealTimePointSpeFragment()
            } else {
                RealTimePointSpeMapboxFragment()
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater): FragmentRealTimePointSpeBinding {
        return FragmentRealTimePointSpeBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mMapView is lateinit and assigned in initViews, so the base class must have run
        // initViews before this point or the access throws.
        mMapView.onCreate(savedInstanceState) // 此方法必须重写
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the map view store its own state in the same bundle it reads back in onCreate.
        mMapView.onSaveInstanceState(outState) // 此方法必须重写
    }


    override fun initViews() {
        arguments?.let {
            val bean: PointRouteBean? = it.getSerializable("data") as PointRouteBean
            dataBean = bean
        }
        // The map view is created in code and added to fill frameMapView; setUpMap must come after
        // this because it reads mMapView.map.
        mMapView = MapView(mContext)
        binding.frameMapView.addView(mMapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setUpMap()
        setOnClickListener(binding.txtChangeType, binding.btnShare, binding.btnDownload, binding.imgCompass)
        // 获取ViewModel实例
        realTimePointSpeViewModel = RealTimePointSpeViewModel(this, 1)
        // Obtained from the activity's ViewModelProvider, so the instance outlives this fragment
        // and is shared with anything in the same activity that asks for this class.
        heightLineChartViewModel = ViewModelProvider(
            requireActivity(),
            HeightLineChartViewModel.HeightLineChartFactory()
        )[HeightLineChartViewModel::class.java]
        //添加海拔图表页面
        handleFragment()
        // 获取总数据成功事件的livedata实例
        realTimePointSpeViewModel.allPointsDataLiveData.observe(this) {
            // The observer ignores the emitted value because showAllRoutePoints rereads the
            // LiveData's current value. The callback runs on the main thread after drawing, marks
            // the route drawn and tries the one-time camera fit.
            showAllRoutePoints {
                //轨迹处理完成后在主线程回调
                isRouteDrawn = true
                // 当地图已显示且路径已绘制时，移动镜头
                overviewRoute()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Hands the route bean to the view model; with no bean nothing is requested and the map
        // stays empty.
        dataBean?.let { realTimePointSpeViewModel.onSelected(it) }
    }

    private fun handleFragment() {
        // Guarded so repeated calls keep one chart fragment instead of replacing it with a new
        // one.
        if (heightLineChartFragment == null) {
            heightLineChartFragment = HeightLineChartFragment()
            childFragmentManager
                .beginTransaction()
                .replace(R.id.frameClimbChart, heightLineChartFragment!!)
                .commit()
        }
    }

    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        when (view.id) {
            R.id.txtChangeType ->
                mapType()
            // Resets the bearing to north; the camera listener then turns the compass icon back to
            // 0.
            R.id.imgCompass ->
                aMap.animateCamera(CameraUpdateFactory.changeBearing(0f))
            // Share and download start the same download; only selectType, read in
            // onDownloadSuccess, decides whether a share chooser or a view chooser follows.
            R.id.btn_share -> {
                selectType = 0
                this.showLoadingDialog()
                xiaZaiMethod(dataBean?.name, dataBean?.url, dataBean?.type)
            }
            R.id.btn_download -> {
                selectType = 1
                this.showLoadingDialog()
                xiaZaiMethod(dataBean?.name, dataBean?.url, dataBean?.type)
            }
        }

    }

    private fun setUpMap() {
        // The button label names the type the user can switch to, so the starting normal map shows
        // the satellite label and icon; mapType relies on this text to know the current state.
        binding.txtChangeType.text = "卫星地图"
        val drawable = resources.getDrawable(R.drawable.ic_weixing, null)
        // setCompoundDrawables draws the icon at its bounds, so a drawable without bounds would
        // have zero size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 必须写的一行代码
        binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)  //画在上方

        aMap = mMapView.map
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        //隐藏罗盘，使用自定义的
        aMap.uiSettings.isRotateGesturesEnabled = true
        aMap.uiSettings.isMyLocationButtonEnabled = false
        aMap.uiSettings.isZoomControlsEnabled = false
        aMap.uiSettings.isCompassEnabled = false
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.isZoomGesturesEnabled = true
        aMap.uiSettings.isScaleControlsEnabled = true
        aMap.isMyLocationEnabled = false
        aMap.setOnMapLoadedListener {
            //地图加载完成
            isMapLoaded = true
            // 当地图已显示且路径已绘制时，移动镜头
            overviewRoute()
        }
        // Map taps clear the info window adapter and hide the soft keyboard unless they come
        // within 100 ms of markerClickTime.
        aMap.setOnMapClickListener {
            //距标记点击超过100ms才处理
            if (markerClickTime + 100 < System.currentTimeMillis()) {
                aMap.setInfoWindowAdapter(null)
                KeyboardUtils.hideSoftInput(activity)
            }
        }

        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {
                // The icon turns opposite to the camera bearing so it keeps pointing north: a
                // bearing of 30 degrees gives a rotation of -30.
                val rotation = -position!!.bearing
                binding.imgCompass.rotation = rotation
            }

            override fun onCameraChangeFinish(position: CameraPosition?) {

            }

        })
    }

    private fun showAllRoutePoints(callback: () -> Unit) {
        // Does nothing when the LiveData has no value yet.
        realTimePointSpeViewModel.allPointsDataLiveData.value?.let {
            // Parsing runs on Dispatchers.Default. Any throwable, including a
            // NumberFormatException from a non-numeric coordinate string, is printed and ends the
            // whole pass without calling the callback.
            lifecycleScope.launch(Dispatchers.Default) {
                //绘制过程中可能抛出异常，加入catch
                try {
                    // Clearing first removes the markers and lines from any earlier emission, so
                    // each redraw starts from an empty map.
                    aMap.clear()
                    // Coordinate arrays hold longitude at index 0 and latitude at index 1, as
                    // showStartEndPoint reads them.
                    showStartEndPoint(it.qidian, it.zhongdian) //起点终点
                    kilometerPoints.clear()
                    // Keeps only punch points whose name ends in km, in any letter case; a null
                    // name or a null list contributes nothing.
                    it.dakadian?.filter { element -> element.name?.endsWith("km", ignoreCase = true) ?: false }
                        ?.let { it1 -> kilometerPoints.addAll(it1) }  //打卡点
                    // Generated kilometer markers are added below only when this filter found
                    // none.
                    val isEmptyPoints = kilometerPoints.isEmpty() //有公里点数时不需要处理公里点
                    /**
                     * 轨迹数据
                     */
                    pointsList.clear()
                    climbChartData.clear()
                    var total = 0f
                    // Each luxian entry is a string pair with longitude first and latitude second.
                    // Entries shorter than two, or with a null or empty part, are skipped, but
                    // index still counts them, so heights stay matched to the source position.
                    it.luxian?.forEachIndexed { index, element ->
                        // 检查element是否包含至少两个元素
                        if (element.size >= 2) {
                            // 经度和纬度不为 null 或空字符串的检查
                            if (element[1]?.isNotEmpty() == true && element[0]?.isNotEmpty() == true) {
                                val lat = element[1]!!.toDouble()
                                val lng = element[0]!!.toDouble()
                                val latLng = LatLng(lat, lng)
                                pointsList.add(latLng)
                                // Height comes from haibaxian at the same index; a missing list, a
                                // shorter list or a null entry gives 0.
                                val height = if (it.haibaxian != null && index < it.haibaxian!!.size) {
                                    val haibaxianElement = it.haibaxian!![index]
                                    haibaxianElement ?: 0f
                                } else {
                                    0f
                                }
                                //统一转为Coordinate，方便合并
                                val coordinate = Coordinate().apply {
                                    latitude = lat.toFloat()
                                    longitude = lng.toFloat()
                                    this.height = height
                                }
                                climbChartData.add(coordinate)
                                //没有公里点则通过计算处理成公里点
                                if (isEmptyPoints && pointsList.size > 1) {
                                    total += AMapUtils.calculateLineDistance(
                                        pointsList[pointsList.size - 2],
                                        latLng
                                    )
                                    val currentPointKilo: Int = floor(total / 1000).toInt()
                                    if (currentPointKilo - kilometerPoints.size > 0) {
                                        kilometerPoints.add(
                                            PunchOutPoint(
                                                "${currentPointKilo}km",
                                                arrayOf(lng, lat),
                                                height
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The elevation chart receives the list only after every point has been
                    // parsed.
                    heightLineChartViewModel?.getTotalData(climbChartData)
                    //最后展示轨迹
                    showRoute()
                    // The callback is posted to the main thread, so the flag change and camera
                    // work happen there.
                    lifecycleScope.launch(Dispatchers.Main) {
                        callback()
                    }
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }
            // 海拔图表不显示标题
            heightLineChartFragment?.setIsShowTitle(false)
        }
    }

    /**
     * 起点终点
     *
     * @param start
     * @param end
     */
    private fun showStartEndPoint(start: Array<Double>?, end: Array<Double>?) {
        val markerOption = mutableListOf<MarkerOptions>()
        // contentEquals treats two null arrays as equal and otherwise compares element by element.
        // Equal start and end give one combined marker, and when both are null no marker is added.
        if (start.contentEquals(end)) {
            start?.let {
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(it[1], it[0]))
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.img_start_end_mark))
                // Anchor 0.1 horizontally and 1 vertically pins the icon's bottom, near its left
                // edge, to the coordinate; zIndex 1 raises these markers above default-level ones.
                markerOptions.anchor(0.1f, 1f)
                markerOptions.zIndex(1f)
                markerOption.add(markerOptions)
            }
        } else {
            start?.let {
                val texture = BitmapDescriptorFactory.fromResource(R.drawable.img_start_mark)
                markerOption.add(
                    MarkerOptions().position(LatLng(it[1], it[0])).icon(texture)
                        .anchor(0.1f, 1.0f).zIndex(1.0f)
                )
            }
            end?.let {
                val texture = BitmapDescriptorFactory.fromResource(R.drawable.img_end_mark)
                markerOption.add(
                    MarkerOptions().position(LatLng(it[1], it[0])).icon(texture)
                        .anchor(0.1f, 1.0f).zIndex(1.0f)
                )
            }
        }
        if (markerOption.isNotEmpty()) {
            // The false argument adds the markers without moving the camera to fit them.
            aMap.addMarkers(markerOption, false)
        }
    }

    private fun showRoute() {
        /**
         * 轨迹
         */
        val options = PolylineOptions()
        // The polyline uses a repeated texture image, round caps and joins, and a width of 20
        // pixels; pointsList must already be filled.
        options.setPoints(pointsList)
        options.customTexture = BitmapDescriptorFactory.fromResource(R.drawable.trace_line_texture) // 纹理图片
        options.lineCapType(PolylineOptions.LineCapType.LineCapRound)
        options.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
        options.width(20f)
        aMap.addPolyline(options)
        /**
         * 公里点
         */
        val kiloPoints = mutableListOf<MarkerOptions>()
        // Each kilometer marker is a view that is inflated and rendered to a bitmap. Its label is
        // the name in lower case without the km suffix, so "5KM" shows 5, and the full name
        // becomes the marker title.
        kilometerPoints.takeIf { true }?.forEach {
            val view = View.inflate(context, R.layout.view_map_kilometer_number, null)
            val text = view.findViewById<TextView>(R.id.txtKilometerNumber)
            text.text = it.name?.lowercase()?.removeSuffix("km")
            val markerOptions = MarkerOptions()
            markerOptions.position(it.latLng)
            markerOptions.title(it.name)
            markerOptions.icon(BitmapDescriptorFactory.fromView(view))
            // The centred anchor puts the middle of the label on the point.
            markerOptions.anchor(0.5f, 0.5f)
            kiloPoints.add(markerOptions)
        }
        if (kiloPoints.isNotEmpty()) {
            aMap.addMarkers(kiloPoints, false)
        }
    }

    private fun mapType() {
        // The label text is the only record of the current type: when it reads "标准地图", satellite
        // is showing, so this switches back to normal; otherwise it switches to satellite. Each
        // branch sets the label, icon and text colour for the opposite choice.
        val isNight = binding.txtChangeType.text == "标准地图"
        if (isNight) {
            binding.txtChangeType.text = "卫星地图"
            val selectColor = ColorUtils.getColor(R.color.text_color_primary)
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_weixing)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight) // 必须写的一行代码
            binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)  //画在上方
            binding.txtChangeType.setTextColor(selectColor)
            aMap.mapType = AMap.MAP_TYPE_NORMAL
            mMapView.visibility = View.VISIBLE
        } else {
            binding.txtChangeType.text = "标准地图"
            val selectColor = Color.WHITE
            val drawable = ResourceUtils.getDrawable(R.drawable.ic_biaozhun)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)  // 必须写的一行代码
            binding.txtChangeType.setCompoundDrawables(null, drawable, null, null)  //画在上方
            binding.txtChangeType.setTextColor(selectColor)
            aMap.mapType = AMap.MAP_TYPE_SATELLITE
            mMapView.visibility = View.VISIBLE
        }
    }


    /**
     * 轨迹全景
     */
    private fun overviewRoute() {
        // Called from both the map-loaded listener and the drawing callback; whichever arrives
        // second passes all three checks. After a 500 ms delay it runs only if the fragment is
        // resumed, and only then clears isRouteFirstShow, so a call made while not resumed leaves
        // the fit for a later call.
        if (isRouteFirstShow && isMapLoaded && isRouteDrawn) {
            ThreadUtils.runOnUiThreadDelayed({
                //执行过程中可能抛出异常，加入catch
                try {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) { // 检查Lifecycle的状态是否至少为RESUMED
                        isRouteFirstShow = false
                        lifecycleScope.launch(Dispatchers.Default) {
                            // With no points, a short toast is shown instead of moving the camera.
                            if (pointsList.isEmpty()) {
                                shortToast("没有点位数据")
                            } else {
                                val bounds: LatLngBounds.Builder = LatLngBounds.builder()
                                pointsList.forEach {
                                    bounds.include(it)
                                }
                                // The camera fits the bounding box of every route point, with 100
                                // px padding on three sides and 300 px for the third value.
                                aMap.animateCamera(
                                    CameraUpdateFactory.newLatLngBoundsRect(
                                        bounds.build(),
                                        100, 100, 300, 100
                                    )
                                )
                            }
                        }
                    }
                }catch (e:Throwable){
                    e.printStackTrace()
                }
            }, 500)

        }
    }

    /**
     * 下载文件
     *
     * @param itemName 文件名
     * @param uri 下载地址
     * @param type 文件类型
     */
    private fun xiaZaiMethod(itemName: String?, uri: String?, type: String?) {
        // The file is saved as name.type in a folder named after the app inside the external
        // Downloads directory.
        val fileName = "$itemName.$type"
        // 创建一个 Downloads 目录下的文件路径
        val file = File(PathUtils.join(PathUtils.getExternalDownloadsPath(), AppUtils.getAppName()), fileName)
        EasyHttp.download(activity)
            .method(HttpMethod.GET)
            .file(file)
            .url(uri)
            .listener(object :OnDownloadListener{
                // Every terminal callback closes the wait dialog. A cancelled request gets its own
                // message, and other errors show their message.
                override fun onDownloadFail(file: File?, e: Exception) {
                    dismissDialog()
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong("下载错误" + e.message)
                    }
                }

                override fun onDownloadEnd(file: File?) {
                    dismissDialog()
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {
                }

                override fun onDownloadStart(file: File?) {
                }

                override fun onDownloadSuccess(file: File) {
                    LogUtils.i(file.path)
                    dismissDialog()

                    // selectType at completion time picks the follow-up: 0 sends the file to a
                    // share chooser, and any other value opens a view chooser.
                    if (selectType == 0) {
                        toShare(file,dataBean?.name)
                    }else{
                        openFile(file,dataBean?.name)
                    }
                }

            })
            .start()

    }

    fun showLoadingDialog() {
        // The dialog is created once, bound to whichever activity is on top at that moment and not
        // cancellable by the user, then reused.
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity())
                .setCancelable(false)
                .create()
        }

        mDialog?.apply {
            if (!isShowing) { // 只有当对话框尚未显示时才显示
                show()
            }
        }
    }

    fun dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        mDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    //调用系统的功能打开文件，如果有分享，则需弹出分享窗口
    private fun openFile(file: File, itemName: String?) {
        // Installs an empty VM policy, replacing any VM checks set earlier, before a file URI is
        // handed to another app.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        //指定action
        val intent = Intent(Intent.ACTION_VIEW)
        val type = if (ImageUtils.isImage(file)) {
            "image/*"
        } else {
            "application/octet-stream"
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Read and write URI grants go with the intent so the receiving app can access the file
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.setDataAndType(UriUtils.file2Uri(file), type)

        // The chooser title is the route name, which may be null.
        val chooserIntent = Intent.createChooser(intent, itemName)
        requireActivity().startActivity(chooserIntent)
    }

    private fun toShare(file: File, itemName: String?) {
        // Same policy reset as in openFile.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        //指定action
        val intent = Intent(Intent.ACTION_SEND)
        val type = if (ImageUtils.isImage(file)) {
            "image/*"
        } else {
            "application/octet-stream"
        }
        intent.type = type
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Here the file is attached as EXTRA_STREAM and the type is set on its own, instead of
        // data plus type as in openFile.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));

        val chooserIntent = Intent.createChooser(intent, itemName)
        requireActivity().startActivity(chooserIntent)
    }

    /**
     * 方法必须重写
     */

    override fun onResume() {
        super.onResume()
        // The map view gets resume, pause and destroy from the matching fragment callbacks.
        mMapView.onResume()
    }


    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed only when the fragment itself is destroyed.
        mMapView.onDestroy()
    }
}
