/*
 * Shows the result screen for a finished run. It waits until both the map has loaded and one
 * location callback has fired, then loads the run record through RunRecordDBViewModel, falling
 * back to a remote fetch. The record fills the summary text, the cadence/stride, altitude and
 * per-kilometre charts, and the map trace with its animated replay. WatchRunRecordVM is then asked
 * for matching watch records, and either the phone record or a source the user picks is saved
 * through MatchRunRecordVM and turned into route images for upload. Upload and finish results come
 * back as LiveData and decide between the retry button, a rejection dialog and routing to a
 * poster, result, medal or league screen. runRecord, saveRoadEntity, mBatchId and the two
 * readiness flags are the state these steps share.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchRunRecordBinding
import cn.ixvoro.ixvaren.db.RecordTargetManager
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.dialog.match.SingleButtonDialog
import cn.ixvoro.ixvaren.dialog.matchrun.MultiRecordSelectDialog
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OnlineMatchRulesDao
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetJsonEntity
import cn.ixvoro.ixvaren.rpc.dto.SaveRoadEntity
import cn.ixvoro.ixvaren.rpc.dto.WatchRunRecordEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunRecordVM
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunDataUploadVM
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunRecordDBViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.WatchRunRecordVM
import cn.ixvoro.ixvaren.ui.motion.TraceRePlay
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.MotionUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.utils.Utils

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.helper.DebounceHelper
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.dortaza.net.receiver.NetworkReceiverVM
import com.example.playlive.net.ApiClient
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnUpdateListener
import com.hjq.http.request.PostRequest
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.runrecord.MapViewInterface
import com.ixrelin.map.runrecord.MapViewModel

import java.io.File
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.pow

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * 跑步结束,跑步成绩
 */
class MatchRunRecordActivity : MyActivity<FragmentMatchRunRecordBinding>(),
    View.OnTouchListener, GestureDetector.OnGestureListener {

    companion object {
        /**
         * Starts this screen with the parameters under the "matchRunUIParam" key, which initView
         * reads back; the key strings here and there must stay in step.
         */
        fun forward(
            context: Context,
            matchRunUIParam: MatchRunUIParam,
            isCancel: Boolean = false
        ) {
            val intent = Intent(context, MatchRunRecordActivity::class.java)
            intent.putExtra("matchRunUIParam", matchRunUIParam)
            intent.putExtra("isCancel", isCancel)
            context.startActivity(intent)
        }

        /**
         * Convenience overload that packs the ids into a MatchRunUIParam; gameId defaults to 0 and
         * batchId may be null.
         */
        fun forward(
            context: Context,
            signupId: Int,
            batchId: String?,
            gameId: Int = 0,
            isCancel: Boolean = false
        ) {
            forward(
                context,
                MatchRunUIParam(gameId, signupId, batchId),
                isCancel,
            )
        }
    }

    /**
     * Created in initView and used only to run TraceRePlay; onDestroy shuts it down and startMove
     * checks isShutdown so no replay is submitted afterwards.
     */
    private lateinit var mThreadPool: ExecutorService
    /**
     * Holds the replay now running so the next startMove can stop it before starting another.
     */
    private var mRePlay: TraceRePlay? = null// 轨迹回放

    /**
     * 运动记录在数据库中的数据
     */
    private var runRecord: OnlineRunRecordEntity? = null

    /**
     * Built in initData from mGameId, mSignupId and mBatchId, so those ids must already have been
     * read from the intent when it is created.
     */
    lateinit var runRecordDBViewModel: RunRecordDBViewModel // 手机，手表跑步记录

    /**
     * Set to true on upload success and to false on failure by recordUploadResult.
     */
    var isUpload = true

    /**
     * 跑步记录详细数据
     */
    private var saveRoadEntity: SaveRoadEntity? = null

    /**
     * Copied from the intent in initView; its ids are also kept in the three fields below because
     * later calls pass them around directly.
     */
    private var matchRunUIParam: MatchRunUIParam? = null
    private var mGameId: Int = 0
    private var mSignupId: Int = 0
    /**
     * Comes from matchRunUIParam; only when that value is an empty string is the separate
     * "mBatchId" extra used instead, and a null value keeps null.
     */
    private var mBatchId: String?= null

    /**
     * Created lazily in initData and cleared once the record has uploaded.
     */
    var recordTargetManager: RecordTargetManager? = null
    /**
     * Filled in initData from every stored target row with altitude_json and step_json blanked,
     * then serialised as one JSON string in makeRecordFinal.
     */
    private val dataJsonList: MutableList<RecordTargetJsonEntity> = ArrayList()
    /**
     * Created in initView and fed every touch on liLayout through onTouch, so onFling can resize
     * that panel.
     */
    private var detector: GestureDetector? = null
    private var rulesDao: OnlineMatchRulesDao? = null
    /**
     * The trace points from the current record; drawn on the map and handed to each new
     * TraceRePlay.
     */
    private var mOriginLatLngList: List<LocOV>? = null
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Filled by the userIdLiveData observer and passed on to runRecordDBViewModel; initView hides
     * the retry button while it is still null.
     */
    private var userId: String? = null
    /**
     * Becomes true after a successful upload, and from then on later failure reports no longer
     * show the retry button.
     */
    var isFinish=false

    override fun initBind() {
        binding = FragmentMatchRunRecordBinding.inflate(inflater)
    }
    /**
     * Wires listeners and observers. The map callback and the location callback each set their own
     * flag, and whichever arrives second calls setupRecord, so the record is drawn only once both
     * the map and a location result exist.
     */
    override fun initView() {
        showDialog("正在上传成绩，请勿关闭此页面...")
        singleButtonDialog = SingleButtonDialog(this)
        rulesDao = OnlineMatchRulesDao()
        if (userId == null) {
            binding.againSubmit.visibility = View.GONE
        }
        profileViewModel = ProfileViewModel(application)
        // Pool size grows with the core count: 4 cores give 4 * 2 + 3 = 11 threads.
        mThreadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3)
        // Mirror of myAMapLocationListener: the map-ready flag is set here, and setupRecord runs
        // only if the location result came first.
        mapViewModel.onMapLoadListener = object : MapViewInterface.OnMapLoadListener {
            override fun onMapLoaded() {
                isMapLoadMsgReceived = true
                if (isLocationGotMsgReceived) {
                    setupRecord()
                }
            }

            override fun startMove() {
                this@MatchRunRecordActivity.startMove()
            }
        }
        mapViewModel.loadMap(binding.mapView)
        // isLongClickable makes liLayout handle the down event itself when the detector returns
        // false, so the rest of the gesture keeps arriving and onFling can fire.
        detector = GestureDetector(this@MatchRunRecordActivity, this)
        binding.liLayout.setOnTouchListener(this)
        binding.liLayout.isLongClickable = true

        // Routes with whatever saveRoadEntity holds at tap time; while it is null, routeActivity
        // falls to its else branch and finishes the screen.
        binding.xuanYaoBt.setOnClickListener {
            routeActivity(saveRoadEntity)
        }

        intent?.let {
            matchRunUIParam = it.getSerializableExtra("matchRunUIParam") as MatchRunUIParam?
            matchRunUIParam?.let { matchRunUIParam->
                mGameId = matchRunUIParam.gameId
                mSignupId = matchRunUIParam.signupId
                mBatchId= matchRunUIParam.batchId
            }
            if (mBatchId==""){
                 mBatchId = it.getStringExtra("mBatchId")
            }
        }
        /******重播 */
        binding.play.setOnClickListener {
            // Restarts the trace animation; MapViewModel calls back into startMove through the
            // load listener.
            mapViewModel.replay()
        }
        // Loads the avatar with Coil; the default avatar drawable serves as both placeholder and
        // error image. drawRunData later copies whatever ends up in this ImageView.
        profileViewModel.avatarLiveData.observe(this) {
            val avatar: ImageView = binding.avatar
            val loader: ImageLoader = Coil.imageLoader(avatar.context)
            val request = ImageRequest.Builder(avatar.context)
                .data(it ?: "")
                .target(avatar)
                .placeholder(R.mipmap.touxiang_36)
                .error(R.mipmap.touxiang_36)
                .build()
            loader.enqueue(request)
        }
        profileViewModel.nicknameLiveData.observe(this) {
            binding.name.text = it
        }
        // Going back goes through finish, which also uploads the process log.
        binding.tl.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        // The ViewModelStoreOwner is CustomApp.sInstance rather than this activity, so this VM and
        // its LiveData are shared at application scope and can report an upload that finished
        // outside this screen.
        val vm = ViewModelProvider(
            CustomApp.sInstance,
            RunDataUploadVM.RunDataUploadVMFactory()
        )[RunDataUploadVM::class.java]

        // Only a report for this screen's batch id counts as success; it marks the record uploaded
        // and then requests the fit finish result.
        vm.uploadedRecordBatchId.observe(this){
            if (it==mBatchId){
                recordUploadResult(true)
                matchRunRecordVM.getFitFinishResult(this)
            }
        }

        val helper = DebounceHelper()
        NetworkReceiverVM.getInstance().isAvailableLD.observe(this) {
            if (it) {
                helper.run {
                }
            }
        }

        // Registers the certificate button with the base click handling so its taps reach
        // onNoDoubleClick.
        setOnClickListener(binding.tvTeamCertificate)
    }


    /**
     * Sets up the cadence/stride chart. The x axis ends at paceTime, the left axis at ylPace and
     * the right axis at strideMax. For a 1830 s run with a peak cadence of 180, display passes 30f
     * and 216f.
     */
    @SuppressLint("SetTextI18n")
    private fun setChart(lineChar: LineChart, paceTime: Float, ylPace: Float, strideMax: Float) {
        // 设置图的一些基本属性
        lineChar.setTouchEnabled(false) // 可点击
        lineChar.description.isEnabled = false // 描述文字
        // 如果false，则文本不会出现在图表上。
        lineChar.setDragEnabled(true) // 是否可以拖拽
        lineChar.setScaleEnabled(false) // 是否可以缩放
        lineChar.setPinchZoom(false) // 如果true，x轴和y轴可以单独缩放。
        lineChar.setDrawGridBackground(false)
        lineChar.maxHighlightDistance = 300f

        // 是否绘制边框
        lineChar.setDrawBorders(false)

        val xAxis = lineChar.xAxis // 设置横轴坐标的属性
        xAxis.axisMaximum = paceTime // 横轴的最大值（折线图到头）
        xAxis.setDrawGridLines(false) // 绘制X坐标网格线
        xAxis.setDrawAxisLine(true) // 是否绘制轴线
        xAxis.position = XAxis.XAxisPosition.BOTTOM // 设置X轴的位置为底部
        xAxis.textColor = Color.parseColor("#B9BCC2")

        // 设置左边Y轴 的属性
        val leftAxis: YAxis = lineChar.getAxisLeft()
        leftAxis.labelCount = 4 // 显示的坐标数量
        leftAxis.textColor = Color.parseColor("#B9BCC2")
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.isGranularityEnabled = true
        leftAxis.axisMaximum = ylPace

        // 设置右边Y轴 的属性
        val rightAxis: YAxis = lineChar.getAxisRight()
        rightAxis.textColor = Color.parseColor("#B9BCC2")
        rightAxis.axisMaximum = strideMax
        // 是否绘制轴线
        rightAxis.setDrawAxisLine(false)
        rightAxis.isGranularityEnabled = true

        // 设置坐标显示
        lineChar.legend.isEnabled = false // 不显示坐标
        lineChar.invalidate()
    }

    /**
     * Sets up the altitude chart. The x axis runs from 0 to paceTime, the left axis tops out at
     * 1.2 times the highest altitude, and the right axis is hidden, so only one scale is shown.
     */
    @SuppressLint("SetTextI18n")
    private fun setChart1(lineChar: LineChart, paceTime: Float, ylPace: Float) {
        // 设置图的一些基本属性
        lineChar.setTouchEnabled(false) // 可点击
        lineChar.description.isEnabled = false // 描述文字
        // 如果false，则文本不会出现在图表上。
        lineChar.setDragEnabled(true) // 是否可以拖拽
        lineChar.setScaleEnabled(false) // 是否可以缩放
        lineChar.setPinchZoom(false) // 如果true，x轴和y轴可以单独缩放。
        lineChar.setDrawGridBackground(false)
        lineChar.maxHighlightDistance = 300f

        // 是否绘制边框
        lineChar.setDrawBorders(false)

        val xAxis = lineChar.xAxis // 设置横轴坐标的属性
        xAxis.axisMinimum = 0f // 横轴的最小值（折线从这点坐标开始画）
        xAxis.axisMaximum = paceTime // 横轴的最大值（折线图到头）
        xAxis.setDrawGridLines(false) // 绘制X坐标网格线
        xAxis.setDrawAxisLine(true) // 是否绘制轴线
        xAxis.position = XAxis.XAxisPosition.BOTTOM // 设置X轴的位置为底部
        xAxis.textColor = Color.parseColor("#B9BCC2")

        // 设置左边Y轴 的属性
        val leftAxis: YAxis = lineChar.getAxisLeft()
        leftAxis.labelCount = 4 // 显示的坐标数量
        leftAxis.textColor = Color.parseColor("#B9BCC2")
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.axisMinimum = 0.01f // 纵轴的最小值（落地）从这开始画(不写0，会被压)
        leftAxis.axisMaximum = ylPace
        leftAxis.setDrawAxisLine(false)
        // 设置右边Y轴 的属性
        val rightAxis: YAxis = lineChar.getAxisRight()
        rightAxis.isEnabled = false

        // 设置坐标显示
        lineChar.legend.isEnabled = false // 不显示坐标
        lineChar.invalidate()
    }

    /**
     * Configures the horizontal bar chart and fills it from peaceFrequency, so display must have
     * filled and trimmed that list before this runs.
     */
    private fun histogramChart(barChart: HorizontalBarChart) {
        barChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        // 无阴影
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(false)
        // 关闭描述
        barChart.description.isEnabled = false
        // 禁止双指缩放
        barChart.setPinchZoom(false)
        // 不绘制网格背景
        barChart.setDrawGridBackground(false)
        barChart.setDrawValueAboveBar(true)

        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.setDrawAxisLine(false)
        // 表格网格线
        xAxis.setDrawGridLines(false)
        // 刻度
        xAxis.granularity = 10f
        xAxis.axisMinimum = 0f
        barChart.axisLeft.isEnabled = false
        barChart.axisRight.isEnabled = false
        barChart.setFitBars(true)
        setHorizontalData(peaceFrequency.size, peaceFrequency)

        // 更新
        barChart.invalidate()
    }


    /**
     * Minimum vertical travel, in MotionEvent pixels, for onFling to resize the panel.
     */
    private val FLIP_DISTANCE = 100
    /**
     * Starts a single location request. The mLocationClient guard stops a second client, and the
     * privacy flags are set before the client is constructed, since the location SDK needs them
     * before a client is created.
     */
    private fun startLocation() {
        if (mLocationClient != null) {
            // 防止多次开启定位
            return
        }
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        val option = AMapLocationClientOption()
        option.isNeedAddress = false
        // Although a 5000 ms interval is set, the listener stops and destroys the client after its
        // first callback, so only one result is ever used.
        option.interval = 5000
        option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        mLocationClient = AMapLocationClient(this)
        mLocationClient!!.setLocationListener(myAMapLocationListener)
        mLocationClient!!.setLocationOption(option)
        Timber.d("开始定位")
        mLocationClient!!.startLocation()
    }

    /**
     * 定位回调
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Last successful fix; display uses it to place the map when the record has no path.
     */
    private var myLocation: AMapLocation? = null
    /**
     * Runs on every callback, whether it succeeded, failed or returned null. In each case the
     * client is torn down and the location flag is set, so a failed fix still lets setupRecord
     * run.
     */
    private val myAMapLocationListener = AMapLocationListener { aMapLocation ->
        if (aMapLocation != null) {
            if (aMapLocation.errorCode == 0) {
                // 解析定位结果
                adCode = aMapLocation.adCode
                myLocation = aMapLocation
                Timber.d("定位成功，$adCode, $myLocation")
            } else {
                val errMsg = "定位失败," + aMapLocation.errorCode +
                        ": " + aMapLocation.errorInfo
                LogUtils.e("定位失败  aMapErr", errMsg)
                ProcessViewModel.addProcess("MatchRunRecordActivity 定位失败  aMapErr$errMsg")
                toast(aMapLocation.locationDetail)
            }
        } else {
            ProcessViewModel.addProcess("定位没返回数据")
        }
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
        LogUtils.i("handleMessage start locationGot")
        isLocationGotMsgReceived = true
        if (isMapLoadMsgReceived) {
            setupRecord()
        }
    }

    private var adCode: String?= null

    /**
     * Fills the cadence/stride chart. Each x value is the sample index, not minutes; set1
     * (cadence) uses the left axis and set2 (stride) the right. count and count2 must not exceed
     * the list sizes.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(count: Int, count2: Int, range: List<Int>, stride: List<Float>) {
        val values = ArrayList<Entry>()
        for (i in 0 until count) {
            val value = range[i]
            values.add(Entry(i.toFloat(), value.toFloat()))
        }
        val values2 = ArrayList<Entry>()
        for (i in 0 until count2) {
            values2.add(Entry(i.toFloat(), stride[i]))
        }
        val set1: LineDataSet
        val set2: LineDataSet
        // Reuse branch: once the chart has data it is assumed to hold both sets at index 0 and 1,
        // and only their values are swapped.
        if (binding.stepChart.data != null && (binding.stepChart.data as LineData).dataSetCount > 0) {
            set1 = (binding.stepChart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set2 = (binding.stepChart.data as LineData).getDataSetByIndex(1) as LineDataSet
            set1.values = values
            set2.values = values2
            (binding.stepChart.data as LineData).notifyDataChanged()
            binding.stepChart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.lineWidth = 1.8f
            set1.circleRadius = 4f
            set1.circleColor = Color.WHITE
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.color = Color.parseColor("#879DFF")
            set1.fillAlpha = 50
            set1.setDrawHorizontalHighlightIndicator(false)
            // The fill base is taken from the left axis minimum when the chart draws, not fixed
            // when the set is created.
            set1.setFillFormatter { dataSet, dataProvider -> binding.stepChart.axisLeft.axisMinimum }
            set2 = LineDataSet(values2, "DataSet 1")
            set2.mode = LineDataSet.Mode.CUBIC_BEZIER
            set2.cubicIntensity = 0.2f
            set2.axisDependency = YAxis.AxisDependency.RIGHT
            set2.setDrawCircles(false)
            set2.lineWidth = 1.8f
            set2.circleRadius = 4f
            set2.circleColor = Color.WHITE
            set2.highLightColor = Color.rgb(244, 117, 117)
            set2.color = Color.parseColor("#49E2AE")
            set2.fillAlpha = 50
            set2.setDrawHorizontalHighlightIndicator(false)
            set2.setFillFormatter { dataSet, dataProvider -> binding.stepChart.axisLeft.axisMinimum }

            // create a data object with the datasets
            val data = LineData(set1, set2)
            data.setValueTextSize(9f)
            data.setDrawValues(false)

            // set data
            binding.stepChart.data = data
        }
    }

    /**
     * Same create-or-update pattern as setData, with one filled curve drawn over the stepp_shapes
     * gradient.
     */
    private fun setAltitudeData(count: Int, range: List<Double>) {
        val values = ArrayList<Entry>()
        for (i in 0 until count) {
            val value = range[i]
            values.add(Entry(i.toFloat(), value.toFloat()))
        }
        val set1: LineDataSet
        if (binding.altitudeChart.data != null && (binding.altitudeChart.data as LineData).dataSetCount > 0) {
            set1 = (binding.altitudeChart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set1.values = values
            (binding.altitudeChart.data as LineData).notifyDataChanged()
            binding.altitudeChart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 2")
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.lineWidth = 1.8f
            set1.circleRadius = 4f
            set1.circleColor = Color.WHITE
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.color = Color.parseColor("#879DFF")
            set1.fillDrawable =
                ResourcesCompat.getDrawable(this@MatchRunRecordActivity.resources, R.drawable.stepp_shapes, null)
            set1.fillAlpha = 50
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setFillFormatter { dataSet, dataProvider -> binding.altitudeChart.axisLeft.axisMinimum }

            // create a data object with the datasets
            val data = LineData(set1)
            data.setValueTextSize(9f)
            data.setDrawValues(false)

            // set data
            binding.altitudeChart.data = data
        }
    }

    /**
     * Places bar i at x = i * 20, so three kilometres land at 0, 20 and 40, with a bar width of 3.
     */
    private fun setHorizontalData(count: Int, range: List<Double>) {
        val values = ArrayList<BarEntry>()
        for (i in 0 until count) {
            val value = range[i]
            values.add(BarEntry(i * 20f, value.toFloat()))
        }
        val set1: BarDataSet
        if (binding.horizontalBarChart.data != null && (binding.horizontalBarChart.data as BarData).dataSetCount > 0) {
            set1 = (binding.horizontalBarChart.data as BarData).getDataSetByIndex(0) as BarDataSet
            set1.values = values
            (binding.horizontalBarChart.data as BarData).notifyDataChanged()
            binding.horizontalBarChart.notifyDataSetChanged()
        } else {
            set1 = BarDataSet(values, " ")
            set1.setDrawIcons(false)

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 3f
            binding.horizontalBarChart.data = data
        }
    }

    /**
     * Calendar.MONTH is zero-based, hence month + 1. A minute below 10 is padded by hand, so 7
     * becomes "07" while 25 stays an Int.
     */
    @SuppressLint("SetTextI18n")
    private fun showDate(date: Long) {
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(date)
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        binding.data.text = String.format(
            "%s %s", UIHelper.getString(R.string.date_month_day, month + 1, day),
            UIHelper.getString(R.string.time_hour_minute, hour, if ((minute < 10)) "0$minute" else minute)
        )
    }

    /**
     * Loads stored per-step targets, creates the record VM and hooks the observers that drive the
     * rest of the flow. The location request also starts here.
     */
    override fun initData() {
        super.initData()
        if (recordTargetManager == null) {
            recordTargetManager = RecordTargetManager()
        }
        val all = recordTargetManager!!.listAll
        if (all != null) {
            for (bean in all) {
                val recordTargetJsonEntity = GsonUtils.fromJson(
                    bean.dataJson,
                    RecordTargetJsonEntity::class.java
                )
                // The two large JSON fields are cleared so the combined string built in
                // makeRecordFinal does not carry them.
                recordTargetJsonEntity.altitude_json = ""
                recordTargetJsonEntity.step_json = ""
                dataJsonList.add(recordTargetJsonEntity)
            }
        }
        runRecordDBViewModel = RunRecordDBViewModel(mGameId,mSignupId, mBatchId, getOnHttpListener())
        // The VM emits true once a record is available, for example after the remote fetch started
        // by setupRecord, and the screen is then built again through setupRecord.
        runRecordDBViewModel.toShowRecord.observe(this, Observer {
            if (it) {
                setupRecord()
            }
        })

        profileViewModel.userIdLiveData.observe(this, Observer {
            userId = it.toString()
            runRecordDBViewModel.userId = userId
        })

        startLocation()

        matchRunRecordVM.allUploadStepResult.observe(this, Observer {
            recordUploadResult(it)
        })

        // Local plausibility check before routing. Example: 5000 distance over 4000 steps gives
        // stride 1.25, and 4000 steps in 1800 s is 4000 / 30 ≈ 133 per minute, so neither trips. A
        // 0 s duration is raised to 1 s (1/60 min), so 100 steps reads as 6000 and is flagged.
        matchRunRecordVM.saveFinishResultLD.observe(this, Observer {
            hideDialog()
            var isCheat = false

            runRecord?.let {runRecord->
                val stride = if (runRecord.step == 0) 0.0 else runRecord.distance / runRecord.step
                val frequency = runRecord.step.toDouble() /
                        (runRecord.duration.coerceAtLeast(1) / 60.toDouble())
                // Any single condition is enough: distribution below 2, no steps, stride above 2
                // or step rate above 250.
                isCheat = runRecord.distribution < 2
                        || runRecord.step == 0
                        || stride > 2
                        || frequency > 250
                if (isCheat){
                    ProcessViewModel.addProcess("本地检测为作弊，配速：${runRecord.distribution}, 步数：${runRecord.step}，步幅：${stride}，步频：$frequency")
                }
            }
            // The server result is marked as cheating only when it asks for the check
            // (is_check_cheat) and the local test also failed; its route is then forced to
            // "Result".
            saveRoadEntity = it?.apply {
                if (is_check_cheat && isCheat) {
                    route = "Result"
                    cheat = true
                }
            }

            // A flagged result first shows a dialog that cannot be cancelled and routes only after
            // confirmation; otherwise routing happens straight away.
            if (saveRoadEntity?.cheat == true) {
                val cheatMsg = "抱歉，您的跑步数据异常，不计入跑步数据"
                BuglyUtil.uploadLog("MatchRunRecordActivity $cheatMsg")
                dateDialog(cheatMsg, saveRoadEntity)
            } else routeActivity(saveRoadEntity)
        })
    }

    /**
     * 开始移动
     */
    private fun startMove() {
        mRePlay?.stopTrace()
        if (mThreadPool.isShutdown) return
        mRePlay =
            TraceRePlay(mOriginLatLngList, 400, object : TraceRePlay.TraceRePlayListener {
                override fun onTraceUpdating(locOV: LocOV) {
                    mapViewModel.updateRoleMarker(locOV)
                }

                override fun onTraceUpdateFinish() {
                }
            })
        mThreadPool.execute(mRePlay)
    }

    /**
     * shutdownNow interrupts the replay thread and the location client is released. The ViewModel
     * store is cleared only on a real destroy, not on a configuration change.
     */
    override fun onDestroy() {
        mThreadPool.shutdownNow()
        mLocationClient?.let {
            it.stopLocation()
            it.onDestroy()
        }
        mLocationClient = null
        NetworkReceiverVM.getInstance().unregister()
        if (!isChangingConfigurations) {
            viewModelStore.clear()
        }
        super.onDestroy()
    }

    /**
     * Together with isMapLoadMsgReceived, lets setupRecord run once both asynchronous
     * preconditions are met, in either order.
     */
    private var isLocationGotMsgReceived = false
    private var isMapLoadMsgReceived = false
    /**
     * Reads the record in a lifecycle coroutine. When one exists it is marked final, handed to
     * matchRunRecordVM, displayed and checked against watch records. When none exists and no
     * remote fetch has run yet, one is started, and its outcome comes back through the
     * toShowRecord observer. Any exception is only toasted and logged.
     */
    private fun setupRecord() {
        lifecycleScope.launch {
            try {
                runRecordDBViewModel.getRunRecord()?.let {
                    runRecordDBViewModel.setRecordFinal(it)
                    matchRunRecordVM.runRecord = it
                    display(it)
                    getWatchRunRecord(it)
                } ?: run {
                    if (!runRecordDBViewModel.isGotRemote)
                        runRecordDBViewModel.getRecordAllRemote(activity)
                }
            } catch (e: Exception) {
                toast("获取运动数据失败!")
                ProcessViewModel.addProcess("MatchRunRecordActivity获取运动数据失败，${e.message}")
                LogUtils.e("获取运动数据失败", e)
            }
        }
    }

    /**
     * Cadence values, one per step sample, filled in display.
     */
    private val stepFrequency: MutableList<Int> = ArrayList()
    /**
     * Stride values, one per step sample.
     */
    private val stepFrequency3: MutableList<Float> = ArrayList()
    /**
     * Altitude samples.
     */
    private val stepFrequency1: MutableList<Double> = ArrayList()
    /**
     * Pace per kilometre; the last entry is dropped when the final segment is short.
     */
    private val peaceFrequency: MutableList<Double> = ArrayList()
    /**
     * Running total of segment times as formatted strings, in the same order as the pace list.
     */
    private val cumulatedTime: MutableList<String> = ArrayList()

    /**
     * Rebuilds every view from one record: the sample lists, charts, histogram, summary text and
     * map trace. Each list is cleared first, so calling it again does not duplicate data.
     */
    @SuppressLint("SetTextI18n")
    private fun display(runRecord: OnlineRunRecordEntity) {
        this.runRecord = runRecord
        stepFrequency.clear()
        for (ov in runRecord.stepList) {
            stepFrequency.add(ov.step_frequency)
        }
        Timber.i("步频：$stepFrequency")
        stepFrequency3.clear()
        for (ov in runRecord.stepList) {
            stepFrequency3.add(ov.stride_frequency)
        }
        Timber.i("步幅：$stepFrequency3")
        stepFrequency1.clear()
        for (ov in runRecord.altitudeList) {
            stepFrequency1.add(ov.altitude)
        }
        Timber.i("海拔：$stepFrequency1")
        peaceFrequency.clear()
        for (ov in runRecord.paceList) {
            peaceFrequency.add(ov.pace)
        }
        cumulatedTime.clear()

        // Running sum: segment times 300, 310 and 200 s give labels for 300, 610 and 810 s.
        var time: Long = 0
        for (ov in runRecord.paceList) {
            time += ov.time
            cumulatedTime.add(DateUtils.secondToTime(time))
        }

        // A last segment shorter than 950 with a non-zero time is reported as text and removed
        // from peaceFrequency. cumulatedTime keeps its entry, but the adapter reads only as many
        // rows as the pace list has.
        if (runRecord.paceList.isNotEmpty() &&
            runRecord.paceList[runRecord.paceList.size - 1].distance < 950 &&
            runRecord.paceList[runRecord.paceList.size - 1].time != 0L) {
            binding.tvLastTime.text = String.format(
                "最后不足1公里 用时%s",
                MotionUtils.formatseconds(runRecord.paceList[runRecord.paceList.size - 1].time)
            )
            if (peaceFrequency.isNotEmpty()) {
                peaceFrequency.removeAt(peaceFrequency.size - 1)
            }
        } else {
            binding.tvLastTime.text = ""
        }
        Timber.i("每公里柱状图，配速分钟: $peaceFrequency")
        Timber.i("每公里柱状图，累计用时: $cumulatedTime")

        val adapter = HistogramAdapter(
            peaceFrequency,
            cumulatedTime,
            myContext
        )
        binding.rvHistogram.adapter = adapter
        val layoutManager = LinearLayoutManager(myContext)
        binding.rvHistogram.layoutManager = layoutManager

        // Integer average: cadences 170, 181 and 175 sum to 526, and 526 / 3 gives 175. An empty
        // list shows 0.
        var al = 0
        for (i in stepFrequency) {
            al += i
        }

        al = if (stepFrequency.isNotEmpty()) al / stepFrequency.size else 0
        // Chart ceilings sit 20% above the peak, e.g. peak cadence 180 gives 216f. ylPace is
        // reused below for the altitude chart.
        var ylPace = if (stepFrequency.isNotEmpty()) Collections.max(stepFrequency) * 1.2f
        else 0.0f
        val strideMax = if (stepFrequency3.isNotEmpty()) Collections.max(stepFrequency3) * 1.2f
        else 0.0f

        binding.averagePace.text = al.toString()

        // Whole minutes: 1830 s becomes 30 before the conversion to Float.
        val paceTime = (runRecord.duration / 60).toFloat() // x轴长度，折线图末到头
        setChart(binding.stepChart, paceTime, ylPace, strideMax)
        setData(stepFrequency.size, stepFrequency3.size, stepFrequency, stepFrequency3) // 步频

        binding.tvClimbChar.text = String.format(Locale.getDefault(), "%.2f", runRecord.climb)
        // The altitude chart is configured only when there are samples; otherwise it keeps its
        // defaults.
        if (stepFrequency1.size != 0) {
            ylPace = (Collections.max(stepFrequency1) * 1.2).toFloat() // 最大海拔+百分之20
            setChart1(binding.altitudeChart, paceTime, ylPace)
            setAltitudeData(stepFrequency1.size, stepFrequency1)
        }
        // A zero step count shows "0.00m" instead of dividing.
        if (runRecord.step != 0) {
            binding.averageStride.text = String.format(
                Locale.getDefault(),
                "%.2fm", runRecord.distance / runRecord.step
            )
        } else {
            binding.averageStride.text = String.format("%sm", "0.00")
        }
        // A larger pace value means slower, so the maximum is the slowest kilometre.
        if (peaceFrequency.isNotEmpty()) {
            val slowest = Collections.max(peaceFrequency)
            val fastest = Collections.min(peaceFrequency)
            binding.tvFastest.text = DateUtils.getPace(fastest).toString()
            binding.tvSlowest.text = DateUtils.getPace(slowest).toString()
        }
        binding.speedMin.text = DateUtils.getPace(runRecord.distribution)
        histogramChart(binding.horizontalBarChart)

        showDate(runRecord.startTime)

        binding.distance.text = StringUtil.formatDistance(runRecord.distance)
        binding.speed.text = DateUtils.getPace(runRecord.distribution)
        binding.time.text = MotionUtils.formatseconds(runRecord.duration)
        binding.calories.text = String.format(Locale.getDefault(), "%.2f", runRecord.calorie)
        binding.climb.text = String.format(Locale.getDefault(), "%.2f", runRecord.climb)

        binding.step.text = runRecord.step.toString()
        binding.cadence.text = String.format(Locale.getDefault(), "%d", runRecord.stepFrequency)
        // The trace is drawn first. With an empty path the map is moved to the single location
        // fix, which may be null. The replay starts after a 500 ms delay.
        mOriginLatLngList = runRecord.toLocOVList()
        mapViewModel.drawTrace(mOriginLatLngList)
        if (runRecord.pathLine.isEmpty()) mapViewModel.onLocationChanged(myLocation)
        UIHelper.postTaskDelay({ startMove() }, 500)

    }

    /**
     * Retry repeats the watch-record check and the save/upload chain for the current record;
     * without a record it only shows a toast.
     */
    override fun onNoDoubleClick(v: View) {
        when(v.id) {
            R.id.againSubmit -> runRecord?.let {
                binding.againSubmit.visibility = View.GONE
                showDialog()
                getWatchRunRecord(it)
            } ?: toast("跑步记录不存在")
            // Opens the team certificate page in LeagueActivityWebActivity, with the address built
            // from ApiClient.HOST.
            R.id.tvTeamCertificate->
                LeagueActivityWebActivity.forward(
                    activity,
                    ApiClient.HOST + "web/liansai/shanma/#/pages/activity/activity-cert?league_zone_id=1"
                )
        }
    }

    /**
     * Non-null while the source selection dialog is open; getWatchRunRecord returns at once during
     * that time, and the dismiss listener resets it.
     */
    var multiRecordSelectDialog: BaseDialog? = null
    private val watchRunRecordVM: WatchRunRecordVM by viewModels()
    /**
     * Asks for watch records matching this run and handles only the first emission, since the
     * observer removes itself. With none, the phone record is marked as the source and saved. With
     * some, the phone entry, preselected, is listed ahead of the watch entries in a selection
     * dialog.
     */
    private fun getWatchRunRecord(runRecord: OnlineRunRecordEntity) {
        if (multiRecordSelectDialog != null) return
        watchRunRecordVM.watchRunRecordLD.observe(this) {
            watchRunRecordVM.watchRunRecordLD.removeObservers(this)
            if (it.isEmpty()) {
                runRecord.source = "phone"
                runRecord.sourceBatchId = mBatchId
                matchRunRecordVM.saveRecordToFit()
                createRoadImage(runRecord)
            } else {
                //有手表数据，弹出提示
                val dataList: MutableList<WatchRunRecordEntity> = ArrayList()
                val wrre = WatchRunRecordEntity()
                wrre.isSelected = true
                wrre.batch_id = runRecord.batchId
                // The start time is formatted with month, day, hour, minute and weekday for the
                // selection row.
                wrre.start_time = TimeUtils.millis2String(runRecord.startTime, "MM月dd日 HH:mm E")
                wrre.icoResId = R.drawable.run_record_source_phone
                wrre.distance = runRecord.distance
                wrre.sourceText = "数据来源: 手机"
                wrre.time_used = MotionUtils.formatseconds(runRecord.duration)
                wrre.pace = DateUtils.getPace(runRecord.distribution)
                wrre.calories = String.format(Locale.getDefault(), "%.2f", runRecord.calorie)
                dataList.add(wrre)
                dataList.addAll(it)
                multiRecordSelectDialog?.dismiss()
                // Choosing an entry asks for confirmation. Confirming copies that entry's source
                // type and batch id onto the record before saving and creating the images;
                // cancelling calls getWatchRunRecord again.
                multiRecordSelectDialog = MultiRecordSelectDialog(this, dataList) { r: WatchRunRecordEntity ->
                    val builder = MessageDialog.Builder(this)
                    SpanUtils.with(builder.messageView).append("系统将使用")
                        .append("“" + r.sourceText + "”").setForegroundColor(Color.parseColor("#F72143"))
                        .append("这条数据作为统计数据").create()
                    builder.setCancel("重新选择").setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            runRecord.source = r.source_type
                            runRecord.sourceBatchId = r.source_batch_id
                            matchRunRecordVM.saveRecordToFit()
                            createRoadImage(runRecord)
                        }

                        override fun onCancel(dialog: BaseDialog) {
                            getWatchRunRecord(runRecord)
                        }
                    }).show()
                }
                    .addOnDismissListener { multiRecordSelectDialog = null }
                    .show()
                hideDialog()
            }
        }
        // Triggers the query after the observer above is registered, so the result is not missed.
        watchRunRecordVM.getWatchRunRecord(this,runRecord)
    }

    /**
     * Collects the signup ids of the complete rules list for this batch, posts the full record
     * with them, and on success calls makeRecordFinal.
     */
    @Deprecated("不再调用上传总成绩接口,改为保存到fit文件上传阿里云")
    private fun uploadFinalRecord(runRecord: OnlineRunRecordEntity) {
        //上传跑步记录前，读取所有需要进行轨迹效验的比赛上传signUpIdList
        val signUpIdList = rulesDao?.getCompleteList(mBatchId)?.map { it.signup_id } ?: emptyList()
        EasyHttp.post(activity).api(
            MatchRunApi.uploadFinalRecord(runRecord, signUpIdList)
        ).request(object : HttpCallbackProxy<AppResponse<Any?>>(onHttpListener){
            override fun onHttpSuccess(result: AppResponse<Any?>) {
                makeRecordFinal(runRecord, signUpIdList)
            }
        })
    }

    /**
     * Sends the finish request with the ids, adCode, the record's source fields and dataJsonList
     * as one JSON string with every backslash removed.
     */
    @Deprecated("不再调用上传结束接口,改为将总成绩和fit文件链接传给后台")
    fun makeRecordFinal(runRecord: OnlineRunRecordEntity, signUpIdList: List<Int> = emptyList()) {
        val allStepJsonList = GsonUtils.toJson(dataJsonList).toString().replace("\\", "")
        EasyHttp.post(activity).api(
            MatchApi.finish(
                mSignupId, mGameId, mBatchId, adCode, allStepJsonList, signUpIdList,
                source = runRecord.source, sourceBatchId = runRecord.sourceBatchId
            )
        ).request(object : HttpCallbackProxy<AppResponse<AppResponse.DefaultData>>(onHttpListener) {
            override fun onHttpSuccess(response: AppResponse<AppResponse.DefaultData>) {

            }
        })
    }

    /**
     * A mutable copy of the map screenshot, kept after the original is recycled so the
     * "LeagueZone" route can save it.
     */
    var bitMapScreenShot: Bitmap? = null
    /**
     * Gallery path of the share image; uploadQiNiuKey sends this file.
     */
    var fileName:String?=null

    /**
     * When both image URLs are already set, only the two uploads are started again. Otherwise the
     * map screenshot produces a 300x300 JPEG route image in the app cache and a grayscale share
     * card saved to the gallery, and each path is stored on the record before its upload call.
     */
    fun createRoadImage(runRecord: OnlineRunRecordEntity) {
        if (!runRecord.roadUrl.isNullOrEmpty() && !runRecord.shareRoadUrl.isNullOrEmpty()){
            matchRunRecordVM.uploadPureRoadImage()
            matchRunRecordVM.uploadShareRoadImage()
        }else {
            mapViewModel.screenshot { screenshotBitmap, flatLineBitmap ->
                bitMapScreenShot = screenshotBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                screenshotBitmap?.recycle()
                //纯路线图
                val imagePath = PathUtils.getExternalAppCachePath() + "/RunRecord/" + mBatchId + "_RoadImage.jpg"
                val pureRoadBitmap = ImageUtils.save(
                    ImageUtils.scale(
                        flatLineBitmap,
                        300,
                        300
                    ), imagePath, Bitmap.CompressFormat.JPEG, 90, true
                )
                // roadUrl is set only when the save succeeded, but the upload is requested in
                // either case.
                if (pureRoadBitmap) runRecord.roadUrl = imagePath
                matchRunRecordVM.uploadPureRoadImage()

                //分享路线图
                val shareRoadBitmap = drawRunData(runRecord.startTime,
                    ImageUtils.toGray(flatLineBitmap,true)
                )

                fileName = Utils.saveImageToGallery(myContext, shareRoadBitmap)
                runRecord.shareRoadUrl = fileName
                matchRunRecordVM.uploadShareRoadImage()
            }
        }
    }

    /**
     * On success, marks the record uploaded, clears the stored targets, sets RESULT_OK and blocks
     * later failure handling. On failure before any success, saves the record locally and shows
     * the retry button. Both paths upload the process log.
     */
    private fun recordUploadResult(isOK: Boolean) {
        if (isOK){
            ProcessViewModel.addProcess("跑步记录上传成功")
            binding.againSubmit.visibility = View.GONE
            runRecordDBViewModel.setRecordUploaded(runRecord)
            recordTargetManager?.clearData()
            setResult(Activity.RESULT_OK)
            isFinish=true
            isUpload = true
        }else {
            if (!isFinish) {
                ProcessViewModel.addProcess("跑步记录上传失败")
                runRecordDBViewModel.saveRecord(runRecord)
                setOnClickListener(binding.againSubmit)
                binding.againSubmit.visibility = View.VISIBLE
                isUpload = false
                hideDialog()
            }
        }
        processViewModel.uploadProcess(this)
    }

    /**
     * Feeds every touch on liLayout to the gesture detector and returns its verdict.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return event?.let { detector?.onTouchEvent(it) }!!
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}
    /**
     * A downward fling longer than FLIP_DISTANCE sets the panel to 900 px high. An upward one
     * makes it fill the root height minus the title bar. A missing start event counts as y = 0.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val layoutParams = binding.liLayout.layoutParams
        if (e2.y - (e1?.y?:0f) > FLIP_DISTANCE) {
            layoutParams.height = 900
            binding.liLayout.layoutParams = layoutParams
            return true
        }
        if ((e1?.y?:0f) - e2.y > FLIP_DISTANCE) {
            layoutParams.height = binding.root.height - binding.tl.height
            binding.liLayout.layoutParams = layoutParams
            return true
        }
        return false
    }

    /**
     * Builds the 845x845 share card. The grayscale route is overlaid with the mask, the rounded
     * avatar goes at (52,55), name and date at x = 170, and four value/label pairs sit in two
     * columns at x = 52 and 274. The text is read from views filled by display, so display must
     * have run first.
     */
    internal fun drawRunData(startTime: Long, src:Bitmap?): Bitmap? {
        if (src==null) return null

        val width = 845
        val height = 845
        val bitmap = ImageUtils.scale(src, width, height, true)
        val mask = ImageUtils.scale(ImageUtils.getBitmap(R.drawable.mask_run_record), width, height, true)
        //叠加底图
        var mBitmap = ImageUtils.addImageWatermark(bitmap, mask, 0, 0, 255, true)
        //头像
        val avatarBitmap = ImageUtils.scale(ImageUtils.drawable2Bitmap(binding.avatar.drawable), 91, 91, false)
        // The avatar is taken from the ImageView Coil filled, passed through convertHardWareBitmap
        // and rounded before drawing; the !! needs drawable2Bitmap and scale to have returned a
        // bitmap.
        mBitmap = ImageUtils.addImageWatermark(
            mBitmap,
            ImageUtils.toRound(ImageUtil.convertHardWareBitmap(avatarBitmap!!), true),
            52,
            55,
            255,
            true
        )
        val white = ColorUtils.getColor(R.color.white)
        //用户名
        mBitmap = ImageUtils.addTextWatermark(mBitmap, binding.name.text.toString(), 34f, white, 170f, 52f, true)
        //日期
        val white79 = ColorUtils.getColor(R.color.white79)
        mBitmap = ImageUtils.addTextWatermark(
            mBitmap, DateUtils.getStringDateShort(startTime),
            29f, white79, 170f, 107f, true
        )

        //距离 公里
        val white64 = ColorUtils.getColor(R.color.gray_bf)
        mBitmap = ImageUtils.addTextWatermark(
            mBitmap, binding.distance.getText().toString(),
            52f, white, 52f, 451f, true
        )
        mBitmap = ImageUtils.addTextWatermark(mBitmap, "公里", 34f, white64, 52f, 532f, true)
        //消耗卡路里
        mBitmap = ImageUtils.addTextWatermark(
            mBitmap, binding.calories.text.toString(),
            52f, white, 274f, 451f, true
        )
        mBitmap = ImageUtils.addTextWatermark(mBitmap, "消耗大卡", 34f, white64, 274f, 532f, true)
        //平均配速
        mBitmap = ImageUtils.addTextWatermark(
            mBitmap, binding.speed.text.toString(),
            52f, white, 52f, 639f, true
        )
        mBitmap = ImageUtils.addTextWatermark(mBitmap, "平均配速", 34f, white64, 52f, 720f, true)
        //用时
        mBitmap = ImageUtils.addTextWatermark(
            mBitmap, binding.time.text.toString(),
            52f, white, 274f, 639f, true
        )
        mBitmap = ImageUtils.addTextWatermark(mBitmap, "用时", 34f, white64, 274f, 720f, true)
        //圆角
        return ImageUtils.toRoundCorner(
            mBitmap,
            33f,
            true
        )
    }

    /**
     * Posts the record's sourceBatchId together with the gallery share image and reports progress
     * as it goes. On success it stores the returned SaveRoadEntity and applies the same local
     * plausibility check and routing as the saveFinishResultLD observer.
     */
    internal fun uploadQiNiuKey() {
        val saveRoadRequest: PostRequest = EasyHttp.post(activity).api(MatchApi.getUploadQiNiuKey(runRecord?.sourceBatchId,fileName?.let {
            File(it)
        })) as PostRequest
        saveRoadRequest.request(object : OnUpdateListener<AppResponse<SaveRoadEntity?>> {
            @SuppressLint("SetTextI18n")
            override fun onUpdateSuccess(roadResult: AppResponse<SaveRoadEntity?>?) {
                saveRoadEntity=roadResult?.data
                LogUtils.i("MatchRunRecordActivity上传照片成功")

                var isLocalCheat = false
                runRecord?.let {
                    // Stride and step rate are computed exactly as in initData: a zero step count
                    // gives stride 0, and the duration is raised to at least 1 s before being
                    // turned into minutes.
                    val cheat = if (it.step == 0) 0.0 else it.distance / it.step
                    val n = it.step.toDouble() /
                            (it.duration.coerceAtLeast(1) / 60.toDouble())
                    val str = "本地检测为作弊，配速：${it.distribution}, 步数：${it.step}，步幅：${cheat}，步频：$n"

                    val isCheat = it.distribution< 2
                            || it.step == 0
                            || cheat > 2
                            || n > 250

                    isLocalCheat = if (isCheat) {
                        ProcessViewModel.addProcess(str)
                        isCheat
                    }else{isCheat}
                }

                // Marks the result as cheating only when the response exists, asks for the check
                // and the local test failed.
                val d=saveRoadEntity.apply {
                    if (this?.is_check_cheat==true&&isLocalCheat) {
                        this?.route="Result"
                        this!!.cheat=true
                    }
                }
                saveRoadEntity=d
                if (saveRoadEntity?.cheat == true) {
                    val cheatMsg="抱歉，您的跑步数据异常，不计入跑步数据"
                    BuglyUtil.uploadLog("MatchRunRecordActivity $cheatMsg")
                    dateDialog(cheatMsg, saveRoadEntity)
                } else routeActivity(saveRoadEntity)
                hideDialog()
            }

            // A failed upload only hides the progress dialog and logs; no route is taken and the
            // screen stays open.
            override fun onUpdateFail(e: Exception?) {
                hideDialog()
                BuglyUtil.uploadLog("MatchRunRecordActivity上传照片失败:$e")
                LogUtils.i("MatchRunRecordActivity上传照片失败:$e")
            }

            override fun onUpdateProgressChange(progress: Int) {
                LogUtils.i(progress.toString())
            }
        })
    }

    /**
     * Created in initView and reused for every rejection message.
     */
    private var singleButtonDialog: SingleButtonDialog? = null

    /**
     * Shows the message in a centred dialog that cannot be cancelled. Its only button routes with
     * the given entity and then finishes this screen.
     */
    private fun dateDialog(data: String, dataEntity:SaveRoadEntity?) {
        // 处罚
        singleButtonDialog?.setData(data)?.setGravity(Gravity.CENTER)?.setListener(object : SingleButtonDialog.OnSelectListener {
            override fun onSubmitClicked(dialog: SingleButtonDialog) {
                routeActivity(dataEntity)
                dialog.dismiss()
                finish()
            }
        })?.setCancelable(false)?.show()
    }

    /**
     * A non-empty poster takes precedence and opens PosterActivity. Otherwise the route string
     * picks the result, medal or league poster screen, and anything else, including a null entity,
     * finishes. The poster, result and medal branches do nothing when the record has no
     * sourceBatchId.
     */
    private fun routeActivity(dataEntity:SaveRoadEntity?) {
        if (dataEntity != null && !dataEntity.poster.isNullOrEmpty()) {
            runRecord?.sourceBatchId?.let {
                PosterActivity.forward(activity as AppCompatActivity, dataEntity.route, it, dataEntity.poster)
            }
        } else {
            when (dataEntity?.route) {
                "Result" -> runRecord?.sourceBatchId?.let {
                    FinishRaceActivity.forward(activity as AppCompatActivity, it)
                }
                "MedalImg" -> runRecord?.sourceBatchId?.let {
                    MedalActivity.forward(activity as AppCompatActivity, it)
                }
                "LeagueZone" -> {
                    // If the screenshot cannot be saved, a toast is shown and the method returns
                    // without leaving the screen.
                    val path: String = Utils.saveBitMapToFile(bitMapScreenShot, "TrackScreenshot.png") ?: kotlin.run {
                        ToastUtils.showShort("存储失败")
                        return
                    }
                    PKActionPosterActivity.forward(activity as AppCompatActivity, runRecord?.sourceBatchId.toString(), runRecord!!,path)
                }
                else -> finish()
            }
        }
    }

    /**
     * The process log is uploaded before finishing, and ActivityUtil.launchMainIfNoActivity runs
     * afterwards.
     */
    override fun finish() {
        processViewModel.uploadProcess(this)
        super.finish()
        ActivityUtil.launchMainIfNoActivity()
    }

    /**
     * Activity-scoped view models; unlike RunDataUploadVM, they are bound to this activity's
     * store, which onDestroy clears.
     */
    private val processViewModel: ProcessViewModel by viewModels()
    val matchRunRecordVM: MatchRunRecordVM by viewModels()
    val mapViewModel: MapViewModel by viewModels()

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    /**
     * Per-kilometre list where each bar's width scales with its pace relative to the slowest. The
     * slowest and fastest rows get their own backgrounds.
     */
    inner class HistogramAdapter(
        private var paceList: List<Double> = arrayListOf(),
        private var timeList: List<String> = arrayListOf(),
        private val mContext: Context
    ) : RecyclerView.Adapter<HistogramAdapter.HistogramHolder>() {

        //这样可以拿到屏幕的相关参数，如宽高
        private val displayMetrics = this@MatchRunRecordActivity.myContext.resources.displayMetrics
        /**
         * Space left for the bars: on a 1080 px wide screen this gives 780 px.
         */
        private val maxWidth = displayMetrics.widthPixels - 300

        /**
         * With an empty list, max falls back to 1.0 and min to 0.0, so the width division never
         * uses a missing value.
         */
        private val max = paceList.maxOrNull()?:1.0
        private val min = paceList.minOrNull()?:0.0

        init {
            Timber.i("用时最长配速：${max}，最短配速：${min}")
            val collect = paceList.map { (maxWidth * it / max).toInt() }

            Timber.i("每个柱状图初始长度：%s", collect.joinToString())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistogramHolder {
            val v = LayoutInflater.from(mContext).inflate(R.layout.item_histogram_list, parent, false)
            return HistogramHolder(v)
        }

        override fun onBindViewHolder(holder: HistogramHolder, position: Int) {
            val layoutParams = holder.tv_progress.layoutParams
            // Example with maxWidth 780 and max 8.0: pace 5.0 gives 487.5 px. Pace 1.5 gives
            // 146.25, which is under 190 and becomes 190 + cbrt(2 * 146.25²) ≈ 190 + 34.97, so
            // about 224 px. This lifts short bars above 190.
            var anInt = (maxWidth * paceList[position] / max)
            if (anInt < 190) {
                anInt = 190 + Math.cbrt(2 * anInt.pow(2))
            }
            layoutParams.width = anInt.toInt()
            holder.tv_start.setBackgroundResource(R.drawable.bg_btn_match_start_blue)
            holder.tv_progress.setBackgroundResource(R.drawable.bg_btn_match_first)
            // When one value is both max and min, as with a single kilometre, the min styling
            // below wins because it runs last.
            if (paceList[position] == max) {
                holder.tv_progress.setBackgroundResource(R.drawable.bg_btn_match_defalut)
                holder.tv_start.setBackgroundResource(R.drawable.bg_btn_match_start)
            }
            if (paceList[position] == min) {
                holder.tv_start.setBackgroundResource(R.drawable.bg_btn_match_start_green)
                holder.tv_progress.setBackgroundResource(R.drawable.bg_btn_match_last)
            }
            // Pace is cut, not rounded, to two decimals before formatting: 5.678 becomes 5.67.
            holder.tv_mille.text = DateUtils.getPace(paceList[position].toBigDecimal().setScale(2, RoundingMode.DOWN).toDouble())
            holder.tv_time.text = timeList[position]
            // The row label is the 1-based kilometre number, e.g. position 0 shows "1KM".
            holder.tv_mills.text = String.format(Locale.getDefault(), "%dKM", position + 1)
        }

        override fun getItemCount(): Int {
            return paceList.size
        }

        /**
         * Holds the five views of one item_histogram_list row, looked up once per holder.
         */
        inner class HistogramHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_mille: TextView = itemView.findViewById(R.id.tv_mill)
            var tv_time: TextView = itemView.findViewById(R.id.tv_time)
            var tv_mills: TextView = itemView.findViewById(R.id.tv_mills)
            var tv_progress: TextView = itemView.findViewById(R.id.tv_progress)
            var tv_start: TextView = itemView.findViewById(R.id.tv_start)
        }
    }
}
