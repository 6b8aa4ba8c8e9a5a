/*
 * Shows the result of one finished run for a match and then submits it to the match service.
 * Intent extras set the match ids, batch id, source type and header details. A map-loaded message
 * then drives the rest: prepareRecord displays a record from the intent or from
 * RunRecordDBViewModel, and toSubmitRecord starts the upload chain. The upload chain runs
 * uploadFinalRecord, then makeRecordFinal or makeRecordInvalid, and may first show a dialog for
 * picking challenge matches. The steps share pathRecord, sportMotionRecord, submitAfterDisplay,
 * isFinish and dataJsonList, so the order of the callbacks decides which of these are set when
 * each step reads them.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.databinding.FragmentMatchRecordBinding
import cn.ixvoro.ixvaren.db.ConRunDBHelper
import cn.ixvoro.ixvaren.db.RecordTargetManager
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.dialog.match.RecordToMatchSelectDialog
import cn.ixvoro.ixvaren.helper.fit.FitWriteHelper
import cn.ixvoro.ixvaren.rpc.dto.AltitudeOV
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.PosterEntity
import cn.ixvoro.ixvaren.rpc.dto.RecordTargetJsonEntity
import cn.ixvoro.ixvaren.rpc.dto.StepOV
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.rpc.request.MatchRunApi
import cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity
import cn.ixvoro.ixvaren.ui.matchrun.FinishRaceActivity
import cn.ixvoro.ixvaren.ui.matchrun.PKActionPosterActivity
import cn.ixvoro.ixvaren.ui.matchrun.PosterActivity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.RunRecordDBViewModel
import cn.ixvoro.ixvaren.ui.motion.TraceRePlay
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.MotionUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper
import cn.ixvoro.ixvaren.utils.Utils
import coil.load
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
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
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.ixrelin.map.model.LocOV
import com.ixrelin.map.runrecord.MapViewInterface
import com.ixrelin.map.runrecord.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Activity for viewing and submitting a run record; it also handles touches by turning each
 * ACTION_DOWN into a click.
 */
class MatchRecordActivity : MyActivity<FragmentMatchRecordBinding>(), View.OnTouchListener {

    /**
     * Match the record belongs to; its race_type, line_type and matchInfoBean choose between final
     * upload, invalidation and the selection dialog.
     */
    private var matchBean: MatchBean? = null
    /**
     * Avatar URL from the intent; when it is non-empty it takes precedence over the profile
     * avatar.
     */
    private var touxiang: String? = null
    /**
     * Display name from the intent; when it is non-empty it takes precedence over the profile
     * nickname.
     */
    private var name: String? = null
    /**
     * Match id taken from matchBean.game_id, 0 when absent; passed to RunRecordDBViewModel and
     * MatchApi.finish.
     */
    private var mMatchId = 0
    /**
     * Match item id taken from matchBean.id, 0 when absent.
     */
    private var mMatchItemId = 0
    /**
     * Runs TraceRePlay tasks; startMove checks isShutdown so nothing is queued after onDestroy has
     * called shutdownNow.
     */
    private lateinit var mThreadPool: ExecutorService
    /**
     * Replay that is running now; it is stopped before a new one is created so that only one moves
     * the marker.
     */
    private var mRePlay: TraceRePlay? = null
    /**
     * A value above 0 enables automatic submission in toSubmitRecord and shows the resubmit button
     * in display.
     */
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    /**
     * Last successful location fix; display uses it as the map point when the record has no path
     * points.
     */
    private var myLocation: AMapLocation? = null
    /**
     * Area code of the last location fix, sent with every finish request; it stays null until a
     * fix succeeds.
     */
    private var adCode: String? = null
    /**
     * Record last shown by display; toSubmitRecord and the resubmit button submit this object, and
     * it is null until display has run.
     */
    private var pathRecord: PathRecord? = null
    /**
     * Message code that the map-load callback posts to handler.
     */
    private val aMapLoaded = 102
    /**
     * Location client that gets one fix; the listener destroys it and sets it to null after the
     * first success.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var mNowStatus = 0
    /**
     * True for the user's own record; false hides the share and declaration buttons and skips the
     * poster request.
     */
    private var typeMeOrOthers = true
    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Filled from the profile LiveData with toString, then copied into runRecordViewModel.
     */
    private var userId: String? = null
    /**
     * Starts as "" so that initView can tell that matchBean supplied no batch id and read the
     * mBatchId extra instead. If matchBean has a null batch_id, the value becomes null rather than
     * "", and the extra is not read.
     */
    private var mBatchId: String? = ""
    /**
     * Posters from getPosterImg, handed to PosterActivity by the share button.
     */
    private var haiBaoList = ArrayList<PosterEntity>()
    /**
     * Created lazily in showConSubmitRecord; other methods reach it through ?. and skip their
     * calls while it is null.
     */
    private var conRunDBHelper: ConRunDBHelper? = null
    /**
     * Rebuilt in the upload callback as the rows of the selection dialog.
     */
    private var conMatchBeanList = ArrayList<ConMatchBean>()
    private var recordTargetManager: RecordTargetManager? = null

    /**
     * Read from the intent only when mBatchId was ""; the values 3, 4 and 5 hide the declaration
     * button, thin out chart samples and change how cadence is computed.
     */
    private var souce_type = 0
    private lateinit var runRecordViewModel: RunRecordDBViewModel
    /**
     * Comes from the simulatorType extra through toString, so a missing extra yields the text
     * "null". The value "league_zone" sends the declaration button to the PK poster.
     */
    private var runType = ""
    /**
     * Target entries from RecordTargetManager; makeRecordFinal serializes them, and
     * uploadFinalRecord matches them against candidate matches by signup id.
     */
    private var dataJsonList: MutableList<RecordTargetJsonEntity> = ArrayList()
    private val mapViewModel: MapViewModel by viewModels()

    // 地图加载完成后再展示并提交记录
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so display can touch the views directly when the intent
        // supplies the record.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == aMapLoaded) {
                LogUtils.w("handleMessage start aMapLoaded")
                // prepareRecord must come first: when the intent carries a record it sets
                // pathRecord synchronously, and toSubmitRecord then submits it at once instead of
                // loading it again.
                prepareRecord()
                toSubmitRecord()
            }
        }
    }

    fun getHandler(): Handler {
        return handler
    }

    /**
     * Inflates the view binding that every other method reaches through binding.
     */
    override fun initBind() {
        setBinding(FragmentMatchRecordBinding.inflate(inflater))
    }

    /**
     * The loading dialog stays up until display or a failed setupRecord hides it.
     */
    override fun initView() {
        showDialog()
        if (userId == null) {
            binding.againSubmit.visibility = View.INVISIBLE
        }

        profileViewModel = ProfileViewModel(application)
        // Pool size grows with the core count, e.g. 4 cores give 2 * 4 + 3 = 11 threads.
        mThreadPool = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 3)

        // The load event is posted through handler rather than run at once, so prepareRecord
        // always runs on the main thread.
        mapViewModel.onMapLoadListener = (object : MapViewInterface.OnMapLoadListener {
            override fun onMapLoaded() {
                val msg = handler.obtainMessage()
                msg.what = aMapLoaded
                handler.sendMessage(msg)
            }

            override fun startMove() {
                this@MatchRecordActivity.startMove()
            }
        })
        mapViewModel.loadMap(binding.mapView)
        binding.liLayout.isLongClickable = true
        val it = intent
        if (it != null) {
            mStartTime = it.getLongExtra("startTime", 0)
            mEndTime = it.getLongExtra("endTime", 0)
            // The extras read here match the ones set by the forward overloads in the companion
            // object.
            matchBean = it.getSerializableExtra("matchBean") as MatchBean?
            touxiang = it.getStringExtra("touxiang")
            name = it.getStringExtra("name")
            typeMeOrOthers = it.getBooleanExtra("typeMeOrOthers", true)

            if (matchBean != null) {
                mMatchId = matchBean?.game_id ?: 0
                mMatchItemId = matchBean?.id ?: 0
                mBatchId = matchBean?.batch_id
                mNowStatus = matchBean?.now_status ?: 0
            }

            // Source type and batch id from the extras apply only when matchBean did not already
            // provide a batch id.
            if (mBatchId == "") {
                mBatchId = it.getStringExtra("mBatchId")
                souce_type = it.getIntExtra("souce_type", 0)
            }
            // Calling toString on a nullable string gives "null" for a missing extra, so runType
            // is never null.
            val runStringType = (it.getStringExtra("simulatorType") as String?).toString()
            runType = runStringType

            // Source types 3 to 5 and simulator runs get no declaration button.
            if (souce_type == 3 || souce_type == 4 || souce_type == 5 || runStringType == "simulator_run") {
                binding.xuanYaoBt.visibility = View.GONE
            } else {
                binding.xuanYaoBt.visibility = View.VISIBLE
            }
            // The source logo is shown only when the extra is non-empty.
            val source_logo = it.getStringExtra("source_logo")
            if (source_logo.isNullOrEmpty()) {
                binding.imgSourceLogo.visibility = View.GONE
            } else {
                binding.imgSourceLogo.visibility = View.VISIBLE
                binding.imgSourceLogo.load(source_logo) {}
            }
            // Shows the intent start time first; display later replaces it with the record's own
            // start time.
            showDate(mStartTime)
        }

        if (typeMeOrOthers) { // 自己军进行赛事海报的请求
            getPosterImg()
        } else {
            binding.fenXiangBt.visibility = View.GONE
            binding.xuanYaoBt.visibility = View.GONE
        }
        binding.play.setOnClickListener { mapViewModel.replay() }
        // Opens the poster screen only when a batch id exists, passing any posters fetched so far.
        binding.fenXiangBt.setOnClickListener {

            if (mBatchId != null) {
                PosterActivity.forward(getActivity() as AppCompatActivity, "", mBatchId.toString(), haiBaoList)
            }
        }

        // 联赛专区跳转PK宣言海报，其他跳转完赛页
        binding.xuanYaoBt.setOnClickListener {
            if (runType == "league_zone") {
                // Saves a map screenshot to a file and opens the PK poster with it and the record
                // that setupRecord loaded; if saving fails the user sees a toast.
                mapViewModel.screenshot { it1, _ ->
                    bitMapScreenShot = it1
                    val outputPath = Utils.saveBitMapToFile(it1, "TrackScreenshot.png")
                    if (outputPath != null) {
                        PKActionPosterActivity.forward(getActivity() as AppCompatActivity, mBatchId.toString(), sportMotionRecord!!, outputPath)
                    } else {
                        ToastUtils.showShort("存储失败")
                    }
                }

            } else {
                // Any other run type goes to the finish page for the batch.
                if (mBatchId != null) {
                    FinishRaceActivity.forward(getActivity() as AppCompatActivity, mBatchId.toString())
                }
            }
        }
        // The intent avatar wins over the profile avatar, and both fall back to the same
        // placeholder image.
        profileViewModel.avatarLiveData.observe(this) { avatar ->
            if (touxiang.isNotNullOrEmpty()) {
                binding.avatar.load(touxiang ?: "") {
                    placeholder(cn.ixvoro.ixvaren.R.mipmap.touxiang_36)
                    error(cn.ixvoro.ixvaren.R.mipmap.touxiang_36)
                }
            } else {
                binding.avatar.load(avatar ?: "") {
                    placeholder(cn.ixvoro.ixvaren.R.mipmap.touxiang_36)
                    error(cn.ixvoro.ixvaren.R.mipmap.touxiang_36)
                }
            }
        }
        // The intent name wins over the profile nickname.
        profileViewModel.nicknameLiveData.observe(this) { nickname ->
            if (name.isNotNullOrEmpty()) {
                binding.name.text = name
            } else {
                binding.name.text = nickname
            }
        }
        // Sends these two views to onClick.
        setOnClickListener(binding.imgSpeedLine, binding.tvTeamCertificate)
    }

    /**
     * Counts quick successive taps on imgSpeedLine.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0
    /**
     * Last map screenshot taken for the PK poster.
     */
    private var bitMapScreenShot: Bitmap? = null

    /**
     * 导出fit文件
     */
    private fun exportFit(view: View) {
        runRecordViewModel.getRecordAllRemote(getActivity() as FragmentActivity)
        if (sportMotionRecord == null) return
        val fitFile = FitWriteHelper().writeFitFile(sportMotionRecord!!)
        if (FileUtils.isFileExists(fitFile)) {
            Timber.i("fit文件写入成功，$fitFile")
        } else {
            Timber.e("fit文件写入失败")
        }
    }
    /**
     * For imgSpeedLine, a tap within 1000 ms of the previous one adds to clickCount, and the count
     * goes back to 0 when it reaches 5 or after a slower tap. For example, taps at 0, 400 and 900
     * ms bring it to 2. tvTeamCertificate opens a certificate web page built on ApiClient.HOST.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            cn.ixvoro.ixvaren.R.id.imgSpeedLine -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < 1000) {
                    clickCount++
                    if (clickCount == 5) {
                        clickCount = 0 // 重置点击次数
                    }
                } else {
                    clickCount = 0 // 重置点击次数
                }
                lastClickTime = currentTime
            }

            cn.ixvoro.ixvaren.R.id.tvTeamCertificate -> {
                val url = ApiClient.HOST + "web/liansai/shanma/#/pages/activity/activity-cert?league_zone_id=1"
                LeagueActivityWebActivity.forward(getActivity(), url)
            }
        }
    }

    /**
     * Sets up the dual-axis step chart: the left axis tops out at yl for step frequency, the right
     * axis at yl2 for stride, and the x axis ends at xl.
     */
    private fun setChart(stepChart: LineChart, xl: Float, yl: Float, yl2: Float) {
        stepChart.setTouchEnabled(false)
        stepChart.description.isEnabled = false
        stepChart.setDragEnabled(true)
        stepChart.setScaleEnabled(false)
        stepChart.setPinchZoom(false)
        stepChart.setDrawGridBackground(false)
        stepChart.maxHighlightDistance = 300f

        stepChart.setDrawBorders(false)

        val xAxis = stepChart.xAxis
        xAxis.axisMaximum = xl
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#B9BCC2")

        val leftAxis = stepChart.axisLeft
        leftAxis.textColor = Color.parseColor("#B9BCC2")
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.isGranularityEnabled = true
        leftAxis.axisMaximum = yl

        val rightAxis = stepChart.axisRight
        rightAxis.textColor = Color.parseColor("#B9BCC2")
        rightAxis.axisMaximum = yl2
        rightAxis.setDrawAxisLine(false)
        rightAxis.isGranularityEnabled = true

        stepChart.legend.isEnabled = false
        stepChart.invalidate()
    }

    /**
     * Sets up the altitude chart with a single left axis running from 0.01 to yl with four labels;
     * the right axis is turned off.
     */
    private fun setChart1(altitudeChart: LineChart, xl: Float, yl: Float) {
        altitudeChart.setTouchEnabled(false)
        altitudeChart.description.isEnabled = false
        altitudeChart.setDragEnabled(true)
        altitudeChart.setScaleEnabled(false)
        altitudeChart.setPinchZoom(false)
        altitudeChart.setDrawGridBackground(false)
        altitudeChart.maxHighlightDistance = 300f

        altitudeChart.setDrawBorders(false)

        val xAxis = altitudeChart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = xl
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#B9BCC2")

        val leftAxis = altitudeChart.axisLeft
        leftAxis.setLabelCount(4)
        leftAxis.textColor = Color.parseColor("#B9BCC2")
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.axisMinimum = 0.01f
        leftAxis.axisMaximum = yl
        leftAxis.setDrawAxisLine(false)

        val rightAxis = altitudeChart.axisRight
        rightAxis.isEnabled = false

        altitudeChart.legend.isEnabled = false
        altitudeChart.invalidate()
    }

    /**
     * The second setDrawValueAboveBar call overrides the first, so values are drawn above the
     * bars. The bars come from peaceList after display has removed any final partial kilometre.
     */
    private fun histogramChart(horizontalBarChart: HorizontalBarChart) {
        horizontalBarChart.setViewPortOffsets(0f, 0f, 0f, 0f)
        horizontalBarChart.setDrawBarShadow(false)
        horizontalBarChart.setDrawValueAboveBar(false)
        horizontalBarChart.description.isEnabled = false
        horizontalBarChart.setPinchZoom(false)
        horizontalBarChart.setDrawGridBackground(false)
        horizontalBarChart.setDrawValueAboveBar(true)
        val xAxis = horizontalBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 10f
        xAxis.axisMinimum = 0f
        horizontalBarChart.axisLeft.isEnabled = false
        horizontalBarChart.axisRight.isEnabled = false
        horizontalBarChart.setFitBars(true)
        // set data
        setHorizontalData(peaceList.size, peaceList)
        horizontalBarChart.invalidate()
    }

    /**
     * Per-sample step frequencies that display copies out of the record's stepList.
     */
    private var stepFrequencyList: MutableList<Int> = ArrayList()
    /**
     * Per-sample strides, taken from the same stepList.
     */
    private var stepLengthList: MutableList<Float> = ArrayList()
    /**
     * Altitude samples from the record's altitudeList.
     */
    private var altitudeList: MutableList<Double> = ArrayList()
    /**
     * Pace per kilometre segment; larger values mean slower segments.
     */
    private var peaceList: MutableList<Double> = ArrayList()
    /**
     * Running total time at the end of each segment, already formatted as text.
     */
    private var cumulatedTime: MutableList<String> = ArrayList()

    /**
     * Track points of the shown record, used both for drawing the trace and for replaying it.
     */
    private var mOriginLatLngList: List<LocOV>? = null

    /**
     * On success it keeps the fix and destroys the client so that only one fix is taken. On
     * failure it logs and uploads the error, and the client keeps trying at its 5-second interval.
     */
    private val myAMapLocationListener = AMapLocationListener {
        if (it != null) {
            if (it.errorCode == 0) {
                adCode = it.adCode
                myLocation = it
                mLocationClient?.stopLocation()
                mLocationClient?.onDestroy()
                mLocationClient = null
            } else {
                val errText = "定位失败," + it.errorCode + ": " + it.errorInfo
                LogUtils.e("定位失败  aMapErr", errText)
                BuglyUtil.uploadLog("MatchRecordActivity 定位失败  aMapErr$errText")
            }
        }
    }

    /**
     * Builds the step-frequency and stride series. Source type 3 keeps every 12th sample and types
     * 4 and 5 keep every 60th, with x renumbered 0, 1, 2 and so on; for example, 30 samples of
     * type 3 keep indices 0, 12 and 24 at x 0, 1 and 2. Other types plot the first xvals and yvals
     * samples at their own index.
     */
    private fun setData(xvals: Int, yvals: Int, range: List<Int>, stride: List<Float>) {
        val values: ArrayList<Entry> = ArrayList()
        if (souce_type == 3) {
            var index = 0f
            range.forEachIndexed { i, value ->
                if (i % 12 == 0) {
                    values.add(Entry(index, value.toFloat()))
                    index += 1
                }
            }
        } else if (souce_type == 4 || souce_type == 5) {
            var index = 0f
            range.forEachIndexed { i, value ->
                if (i % 60 == 0) {
                    values.add(Entry(index, value.toFloat()))
                    index += 1
                }
            }
        } else {
            for (i in 0 until xvals) {
                val `val` = range[i].toFloat()
                values.add(Entry(i.toFloat(), `val`))
            }
        }
        val values1: ArrayList<Entry> = ArrayList()
        if (souce_type == 3) {
            var index = 0f
            stride.forEachIndexed { i, value ->

                if (i % 12 == 0) {
                    values1.add(Entry(index, value))
                    index += 1
                }
            }
        } else if (souce_type == 4 || souce_type == 5) {
            var index = 0f
            stride.forEachIndexed { i, value ->
                if (i % 60 == 0) {
                    values1.add(Entry(index, value))
                    index += 1
                }
            }
        } else {
            for (i in 0 until yvals) {
                values1.add(Entry(i.toFloat(), stride[i]))
            }
        }
        val stepChart = binding.stepChart
        // When the chart already has data, the first two sets get the new values in place instead
        // of being rebuilt.
        if (stepChart.data != null && stepChart.data!!.dataSetCount > 0) {
            val set1 = stepChart.data!!.getDataSetByIndex(0) as LineDataSet
            val set2 = stepChart.data!!.getDataSetByIndex(1) as LineDataSet
            set1.values = values
            set2.values = values1
            stepChart.data!!.notifyDataChanged()
            stepChart.notifyDataSetChanged()
        } else {
            val set1: LineDataSet = LineDataSet(values, "DataSet 1")
            set1.cubicIntensity = 0.2f
            set1.setDrawCircles(false)
            set1.lineWidth = 1.8f
            set1.circleRadius = 4f
            set1.setCircleColor(Color.WHITE)
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.color = Color.parseColor("#879DFF")
            set1.fillAlpha = 50
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.fillFormatter = IFillFormatter { _, _ ->
                binding.stepChart.axisLeft.axisMinimum
            }

            // Stride goes on the right axis, so it follows the yl2 limit set in setChart.
            val set2: LineDataSet = LineDataSet(values1, "DataSet 1")
            set2.mode = LineDataSet.Mode.CUBIC_BEZIER
            set2.cubicIntensity = 0.2f
            set2.axisDependency = YAxis.AxisDependency.RIGHT
            set2.setDrawCircles(false)
            set2.lineWidth = 1.8f
            set2.circleRadius = 4f
            set2.setCircleColor(Color.WHITE)
            set2.highLightColor = Color.rgb(244, 117, 117)
            set2.color = Color.parseColor("#49E2AE")
            set2.fillAlpha = 50
            set2.setDrawHorizontalHighlightIndicator(false)
            set2.fillFormatter = IFillFormatter { _, _ ->
                binding.stepChart.axisLeft.axisMinimum
            }

            val data = LineData(set1, set2)
            data.setValueTextSize(9f)
            data.setDrawValues(false)
            binding.stepChart.data = data
        }
    }

    /**
     * Builds the altitude series with the same thinning as setData, every 12th sample for type 3
     * and every 60th for types 4 and 5, and draws it filled with a drawable.
     */
    private fun setAltitudeData(yvals: Int, range: List<Double>) {
        val values: ArrayList<Entry> = ArrayList()

        if (souce_type == 3) {
            var index = 0f
            range.forEachIndexed { i, value ->
                if (i % 12 == 0) {
                    values.add(Entry(index, value.toFloat()))
                    index += 1
                }
            }
        } else if (souce_type == 4 || souce_type == 5) {
            var index = 0f
            range.forEachIndexed { i, value ->
                if (i % 60 == 0) {
                    values.add(Entry(index, value.toFloat()))
                    index += 1
                }
            }
        } else {
            for (i in 0 until yvals) {
                val `val` = range[i].toFloat()
                values.add(Entry(i.toFloat(), `val`))
            }
        }

        val altitudeChart = binding.altitudeChart
        // Reuses the existing set when present, so calling display again refreshes the chart
        // rather than adding to it.
        if (altitudeChart.data != null && altitudeChart.data!!.dataSetCount > 0) {
            val set1 = altitudeChart.data!!.getDataSetByIndex(0) as LineDataSet
            set1.values = values

            altitudeChart.data!!.notifyDataChanged()
            altitudeChart.notifyDataSetChanged()
        } else {
            val set1 = LineDataSet(values, "DataSet 2")
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.cubicIntensity = 0.2f
            set1.setDrawFilled(true)
            set1.setDrawCircles(false)
            set1.lineWidth = 1.8f
            set1.circleRadius = 4f
            set1.setCircleColor(Color.WHITE)
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.color = Color.parseColor("#879DFF")
            set1.fillDrawable = ResourcesCompat.getDrawable(resources, cn.ixvoro.ixvaren.R.drawable.stepp_shapes, null)
            set1.fillAlpha = 50
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.fillFormatter = IFillFormatter { _, _ ->
                binding.altitudeChart.axisLeft.axisMinimum
            }

            val data = LineData(set1)
            data.setValueTextSize(9f)
            data.setDrawValues(false)
            binding.altitudeChart.data = data
        }
    }

    /**
     * Places bar i at x = i * 20 with a bar width of 3, so three segments sit at 0, 20 and 40.
     */
    private fun setHorizontalData(yvals: Int, range: List<Double>) {
        val valss: ArrayList<BarEntry> = ArrayList()
        for (i in 0 until yvals) {
            val `val` = range[i].toFloat()
            valss.add(BarEntry(i * 20f, `val`))
        }

        val barChart = binding.horizontalBarChart
        if (barChart.data != null && barChart.data!!.dataSetCount > 0) {
            val set1 = barChart.data!!.getDataSetByIndex(0) as BarDataSet
            set1.values = valss
            barChart.data!!.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(valss, " ")
            set1.setDrawIcons(false)
            val dataSets: ArrayList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 3f
            binding.horizontalBarChart.data = data
        }
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. Minutes below 10 get a leading zero, so 9:05
     * shows "05", while hours are not padded.
     */
    private fun showDate(time: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        binding.data.text = String.format("%s %s", UIHelper.getString(cn.ixvoro.ixvaren.R.string.date_month_day, month + 1, day),
            UIHelper.getString(cn.ixvoro.ixvaren.R.string.time_hour_minute, hour, if (minute < 10) "0$minute" else minute))
    }

    /**
     * Loads the record targets and creates the view model that setupRecord and the submission
     * methods depend on.
     */
    override fun initData() {
        super.initData()
        if (recordTargetManager == null) {
            recordTargetManager = RecordTargetManager()
        }
        if (recordTargetManager != null) {
            val recordTargetBeanList = recordTargetManager!!.listAll
            if (recordTargetBeanList != null) {
                for (recordTargetBean in recordTargetBeanList) {
                    val dataJsonStr = recordTargetBean.dataJson
                    val dataJson = GsonUtils.fromJson(dataJsonStr, RecordTargetJsonEntity::class.java)
                    // Altitude and step JSON are emptied, so those fields go out blank when
                    // makeRecordFinal serializes dataJsonList.
                    dataJson.altitude_json = ""
                    dataJson.step_json = ""
                    dataJsonList.add(dataJson)
                }
            }
        }

        runRecordViewModel = RunRecordDBViewModel(mMatchId, mMatchItemId, mBatchId, getOnHttpListener())
        // When the view model reports true, setupRecord reads the record again.
        runRecordViewModel.toShowRecord.observe(this) {
            if (it == true) setupRecord()
        }

        profileViewModel.userIdLiveData.observe(this) {
            userId = it.toString()
            runRecordViewModel.userId = userId
        }
        startLocation()
    }

    /**
     * Returns early while a client exists, so repeated calls never create a second client.
     */
    private fun startLocation() {
        if (mLocationClient != null) {
            return
        }

        // The privacy consent calls are made before the client is created.
        MapsInitializer.updatePrivacyShow(getActivity(), true, true)
        MapsInitializer.updatePrivacyAgree(getActivity(), true)
        val option = AMapLocationClientOption()
        // 是否需要返回逆地理信息
        option.isNeedAddress = true
        // 每一次定位之间的间隔时间
        option.interval = (5 * 1000).toLong()
        // 定位使用目的
        option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.Sport

        mLocationClient = AMapLocationClient(getActivity())
        mLocationClient!!.setLocationListener(myAMapLocationListener)
        mLocationClient!!.setLocationOption(option)


        mLocationClient!!.startLocation()
    }

    /**
     * Stops any running replay and starts a new one over mOriginLatLngList; each point it reports
     * moves the role marker on the map.
     */
    private fun startMove() {
        mRePlay?.stopTrace()
        // After shutdownNow the pool would reject the task, so no replay starts once the activity
        // is destroyed.
        if (mThreadPool.isShutdown) return
        mRePlay = TraceRePlay(mOriginLatLngList, 400, object : TraceRePlay.TraceRePlayListener {
            override fun onTraceUpdating(latLng: LocOV) {
                mapViewModel.updateRoleMarker(latLng)
            }

            override fun onTraceUpdateFinish() {}
        })
        mThreadPool.execute(mRePlay)
    }

    /**
     * Stops location, then drops any pending map-load message so prepareRecord cannot run after
     * teardown, and interrupts the replay threads.
     */
    override fun onDestroy() {
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
        handler.removeCallbacksAndMessages(null)
        mThreadPool.shutdownNow()
        super.onDestroy()
    }

    /**
     * Entity read by setupRecord; it is set only there, and uploadFinalRecord and the PK poster
     * button both need it.
     */
    private var sportMotionRecord: OnlineRunRecordEntity? = null
    /**
     * Set when submission was requested before any record had been shown; display consumes it
     * once.
     */
    private var submitAfterDisplay = false

    /**
     * A record passed in the intent is shown synchronously; otherwise the record is loaded on a
     * background thread by setupRecord.
     */
    private fun prepareRecord() {
        intent?.let {
            val json = it.getStringExtra("pathRecord")
            val record = GsonUtils.fromJson(json, PathRecord::class.java)
            if (record != null) {
                display(record)
                return
            }
        }

        setupRecord()
    }

    /**
     * A cancelled run is only marked invalid. Otherwise submission happens only when mStartTime is
     * above 0: it starts at once if a record is already shown, or waits for display after
     * setupRecord.
     */
    private fun toSubmitRecord() {
        if (intent?.getBooleanExtra("isCancel", false) == true) {
            makeRecordInvalid()
            return
        }
        if (mStartTime > 0) {
            pathRecord?.let {
                showConSubmitRecord(it)
            } ?: run {
                submitAfterDisplay = true
                setupRecord()
            }
        }
    }

    /**
     * Reads the record on the IO dispatcher and switches to Main for display. When nothing is
     * found locally and no remote fetch has been made, it asks the view model for the remote
     * records. Any exception shows a toast, logs the error and hides the loading dialog.
     */
    private fun setupRecord() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val conRunRecord = runRecordViewModel.getRunRecord()
                if (conRunRecord != null) {
                    sportMotionRecord = conRunRecord
                    val record = convertToPathRecord(conRunRecord)
                    withContext(Dispatchers.Main) {
                        display(record)
                    }
                } else if (!runRecordViewModel.isGotRemote){ // 在本地查询不到则跑去请求远程接口
                    runRecordViewModel.getRecordAllRemote(getActivity() as FragmentActivity)
                }

            } catch (e: Exception) {
                toast("获取运动数据失败!")
                LogUtils.e("获取运动数据失败", e)
                hideDialog()
            }
        }
    }

    /**
     * Fills every statistic, chart, histogram row and the map trace from the record, then may
     * continue the pending submission.
     */
    fun display(pathRecord: PathRecord) {
        this.pathRecord = pathRecord

        // 获取#步频
        val stepList = pathRecord.stepList
        // stepList supplies both the frequency and the stride series.
        stepFrequencyList.clear()
        for (oV in stepList) {
            stepFrequencyList.add(oV.step_frequency)
        }
        Timber.i("步频：$stepFrequencyList")
        // 获取#步幅
        val strideList = pathRecord.stepList
        stepLengthList.clear()
        for (ov in strideList) {
            stepLengthList.add(ov.stride_frequency)
        }
        Timber.i("步幅：$stepLengthList")
        // 获取#海拔
        val altitudeLists = pathRecord.altitudeList
        altitudeList.clear()
        for (ov in altitudeLists) {
            altitudeList.add(ov.altitude)
        }
        Timber.i("海拔：$altitudeList")
        // ***************获取每公里柱状图所有数据 --- 配速+时间
        // 获取#配速
        val paceLists = pathRecord.paceList
        // Each segment adds its time to a running total, so segment times of 300 and 310 seconds
        // give cumulated entries for 300 and 610 seconds.
        peaceList.clear()
        for (ov in paceLists) {
            peaceList.add(ov.pace)
        }
        val timeList = pathRecord.paceList
        var totalDuration = 0L
        cumulatedTime.clear()
        for (ov in timeList) {
            totalDuration += ov.time
            cumulatedTime.add(DateUtils.secondToTime(totalDuration))
        }
        // 不足一公里特殊处理
        if (paceLists.isNotEmpty() && paceLists[paceLists.size - 1].distance < 950 && paceLists[paceLists.size - 1].time != 0L) {
            binding.tvLastTime.text = String.format("最后不足1公里 用时%s", MotionUtils.formatseconds(paceLists[paceLists.size - 1].time))
            // 获取最后一公里的数据，并从原数据集合中移除
            if (peaceList.isNotEmpty()) {
                peaceList.removeAt(peaceList.size - 1)
            }
        } else {
            binding.tvLastTime.text = ""
        }
        Timber.i("每公里柱状图，配速分钟: $peaceList")
        Timber.i("每公里柱状图，累计用时: $cumulatedTime")
        // A new adapter is set on every display, so the rows always match the current peaceList.
        val adapter = HistogramAdapter(peaceList, cumulatedTime, myContext)
        binding.rvHistogram.adapter = adapter
        val layoutManager = LinearLayoutManager(myContext)
        binding.rvHistogram.layoutManager = layoutManager
        adapter.notifyDataSetChanged()

        // 平均步频
        var averageStepFrequency = 0
        var yl = 0F
        // The average is the rounded mean, and the chart ceiling is the maximum plus 20%; for
        // example, [160, 170, 180] give 170 and 216.
        if (stepFrequencyList.isNotEmpty()) {
            averageStepFrequency = stepFrequencyList.average().roundToInt()
            yl = Collections.max(stepFrequencyList).toFloat() * 1.2f
        }
        // 记录中已有步频时优先使用
        if (pathRecord.stepFrequency > 0) {
            averageStepFrequency = pathRecord.stepFrequency
        }

        // 最大步幅
        var maxStride = 0f
        // Stride ceiling gets the same 20% headroom, for the right axis.
        if (stepLengthList.isNotEmpty()) {
            maxStride = Collections.max(stepLengthList) * 1.2f
        }

        // Source types 3 to 5 show steps per minute over the whole run, with the duration held at
        // 1 or more; 3000 steps in 1200 s give 150.
        if (souce_type == 3 || souce_type == 4 || souce_type == 5) {
            binding.avgStepFrequency.text = String.format(Locale.getDefault(), "%.0f", pathRecord.step / (pathRecord.duration.coerceAtLeast(1)
                .toDouble() / 60))
        } else {
            binding.avgStepFrequency.text = averageStepFrequency.toString()
        }
        // Whole minutes by integer division, so 1259 s gives an x axis of 20.
        val xl = (pathRecord.duration / 60).toFloat()
        val stepChart = binding.stepChart
        setChart(stepChart, xl, yl, maxStride)

        setData(stepFrequencyList.size, stepLengthList.size, stepFrequencyList, stepLengthList)

        binding.tvClimbChar.text = String.format(Locale.getDefault(), "%.2f", pathRecord.climb)
        // The altitude chart is configured and filled only when altitude samples exist.
        if (altitudeList.isNotEmpty()) {
            val maxAltitude = (Collections.max(altitudeList) * 1.2).toFloat()
            val altitudeChart = binding.altitudeChart
            setChart1(altitudeChart, xl, maxAltitude)
            setAltitudeData(altitudeList.size, altitudeList)
        }

        // 平均步幅 总距离 / 总步数
        if (pathRecord.step != 0) {
            var averageStride = pathRecord.distance / pathRecord.step
            if (averageStride.isInfinite()) {
                averageStride = 0.0
            }
            binding.averageStride.text = String.format(Locale.getDefault(), "%.2fm", averageStride)
        } else {
            binding.averageStride.text = String.format("%sm", "0.00")
        }

        // The smallest pace value is the fastest segment and the largest is the slowest.
        if (peaceList.isNotEmpty()) {
            val maxValue = Collections.max(peaceList)
            val minValue = Collections.min(peaceList)
            binding.tvFastest.text = DateUtils.getPace(minValue).toString()
            binding.tvSlowest.text = DateUtils.getPace(maxValue).toString()
        }
        binding.speedMin.text = DateUtils.getPace(pathRecord.distribution)
        val altitudeChart = binding.horizontalBarChart
        histogramChart(altitudeChart)
        showDate(pathRecord.startTime)

        // 显示已完成的运动记录
        binding.distance.text = StringUtil.formatDistance(pathRecord.distance)
        binding.speed.text = DateUtils.getPace(pathRecord.distribution)
        binding.time.text = MotionUtils.formatseconds(pathRecord.duration)
        binding.calories.text = String.format(Locale.getDefault(), "%.2f", pathRecord.calorie)
        binding.climb.text = String.format(Locale.getDefault(), "%.2f", pathRecord.climb)
        binding.step.text = pathRecord.step.toString()
        // Uses the recorded cadence when it is positive, otherwise integer steps * 60 / duration,
        // e.g. 3000 * 60 / 1200 = 150.
        binding.cadence.text = String.format(
            Locale.getDefault(),
            "%d",
            if (pathRecord.stepFrequency > 0) pathRecord.stepFrequency else pathRecord.step * 60 / pathRecord.duration.coerceAtLeast(1)
        )

        // 显示轨迹动画
        mOriginLatLngList = pathRecord.toLocOVList()
        mapViewModel.drawTrace(mOriginLatLngList)
        if (pathRecord.pathline.isEmpty()) {
            // 无路径原点时，加定位点
            mapViewModel.onLocationChanged(myLocation)
        }
        // The replay starts 500 ms after the trace is drawn.
        UIHelper.postTaskDelay({ startMove() }, 500)

        // The resubmit button is offered for runs with a start time and for matches whose status
        // is NOW_STATUS_COMMIT_NOT_COMPLETE.
        if (mStartTime > 0 || mNowStatus == MatchBean.NOW_STATUS_COMMIT_NOT_COMPLETE) {
            setOnClickListener(binding.againSubmit)
            binding.againSubmit.visibility = View.VISIBLE
        }
        hideDialog()
        // The flag is cleared before submitting, so one request leads to one submission.
        if (submitAfterDisplay) {
            submitAfterDisplay = false
            showConSubmitRecord(pathRecord)
        }
    }

    /**
     * The resubmit button sends the record that is on screen, or shows a toast when none is shown.
     */
    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            cn.ixvoro.ixvaren.R.id.againSubmit -> {
                pathRecord?.let {
                    showConSubmitRecord(it)
                } ?: toast("跑步记录不存在")
            }
        }
    }

    /**
     * With no candidate matches the record is uploaded straight away. With candidates, it is
     * uploaded only for race_type 4 where is_condition_completion is 2; any other case sends
     * nothing.
     */
    private fun showConSubmitRecord(pathRecord: PathRecord) {
        // 查询在挑战中的赛事，是否有可上传的单次赛
        if (conRunDBHelper == null) {
            conRunDBHelper = ConRunDBHelper()
        }
        val conMatchBeanList = conRunDBHelper?.getCanConSubmitList(
            pathRecord.distance,
            pathRecord.step,
            pathRecord.duration
        )
        if (conMatchBeanList.isNullOrEmpty()) {
            uploadFinalRecord(pathRecord)
        } else if (matchBean != null && matchBean!!.race_type == 4) {// 仅支持达标赛里程单次
            if (matchBean?.matchInfoBean?.is_condition_completion == 2) { // 判断用户是否选择参赛
                uploadFinalRecord(pathRecord)
            }
        }
    }

    /**
     * Posts the raw record together with signupIdList, and does nothing but show a toast when
     * sportMotionRecord is null. On success it may request the final result, then either offers
     * candidate matches in a dialog or marks the record invalid for the listed line and race
     * types.
     */
    private fun uploadFinalRecord(pathRecord: PathRecord, signupIdList: List<Int> = emptyList()) {
        if (sportMotionRecord != null) {
            EasyHttp.post(getActivity() as LifecycleOwner)
                .api(MatchRunApi.uploadFinalRecord(sportMotionRecord!!, signupIdList))
                .request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {
                    override fun onHttpSuccess(result: AppResponse<Any>?) {
                        super.onHttpSuccess(result)
                        val lineType = matchBean?.line_type
                        var finalRequested = false
                        // Line type 2 gets the final result requested straight after the raw
                        // upload.
                        if (matchBean != null && lineType != null && lineType.toInt() == 2) {
                            finalRequested = true
                            makeRecordFinal(pathRecord, signupIdList) // 线路打卡可直接上传最终成绩
                        } else if (matchBean != null && matchBean!!.race_type == 4) { // 仅支持达标赛里程单次
                            if (matchBean?.matchInfoBean?.is_condition_completion == 2) { // 判断用户是否选择参赛
                                finalRequested = true
                                makeRecordFinal(pathRecord, signupIdList) // 可直接上传最终成绩
                            }
                        }

                        // 查询在挑战中的赛事，是否有可上传的单次赛
                        val conMatchBeanData =
                            conRunDBHelper?.getCanConSubmitList(
                                pathRecord.distance,
                                pathRecord.step,
                                pathRecord.duration
                            )
                        if (!conMatchBeanData.isNullOrEmpty()) {
                            conMatchBeanList.clear()
                            // Each candidate pairs with every target entry that shares its signup
                            // id. Names and flags come from the candidate, while distance, steps,
                            // time and pace come from the target.
                            for (data in conMatchBeanData) {
                                dataJsonList.forEach {
                                    if (data.signups_id == it.signup_id.toLong()) {
                                        val conMatch = ConMatchBean()
                                        conMatch.name = data.name
                                        conMatch.package_name = data.package_name
                                        conMatch.set_challenge_goal(data.is_challenge_goal())
                                        conMatch.set_clock_require_select(data.is_clock_require_select())
                                        conMatch.distance = it.distance
                                        conMatch.step = it.step
                                        conMatch.signups_id = data.signups_id
                                        conMatch.time = it.time
                                        conMatch.pace = it.pace

                                        conMatch.race_type_text = data.race_type_text
                                        conMatchBeanList.add(conMatch)
                                    }
                                }
                            }

                            RecordToMatchSelectDialog(myContext).setInfo(pathRecord).setList(conMatchBeanList).setListener(
                                object : RecordToMatchSelectDialog.OnSelectListener {
                                    override fun onSubmitClicked(selectMatches: List<ConMatchBean>) {
                                        val selectIdList = selectMatches.map { it.signups_id.toInt() }
                                        // An empty selection falls back to the ids this upload was
                                        // given.
                                        makeRecordFinal(pathRecord, if (selectIdList.isEmpty()) signupIdList else selectIdList)
                                    }
                                }
                            ).show()
                        } else if (matchBean?.line_type == 2 ||
                            (matchBean?.race_type == 4 && matchBean?.matchInfoBean?.is_condition_completion == 1) ||
                            matchBean?.line_type == 0
                        ) {
                            // Not invalidated once makeRecordFinal has been requested here, or has
                            // succeeded and set isFinish.
                            if (!isFinish && !finalRequested) {
                                makeRecordInvalid()
                            }
                        }
                    }
                })
        } else {
            toast("跑步记录不存在，上传失败")
        }
    }

    /**
     * Sends the target list as JSON with every backslash removed. On success it hides the resubmit
     * button, marks the record final, clears both local stores and sets RESULT_OK for callers that
     * used startActivityForResult.
     */
    fun makeRecordFinal(pathRecord: PathRecord, signupIdList: List<Int> = emptyList()) {
        val jsonDataJson = GsonUtils.toJson(dataJsonList).toString().replace("\\", "")
        EasyHttp.post(getActivity() as LifecycleOwner)
            .api(MatchApi.finish(mMatchItemId, mMatchId, mBatchId, adCode, jsonDataJson, signupIdList))
            .request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    binding.againSubmit.visibility = View.INVISIBLE
                    runRecordViewModel.setRecordFinal(sportMotionRecord)
                    conRunDBHelper?.clearData()
                    recordTargetManager?.clearData()
                    toast("跑步数据已上传")
                    setResult(RESULT_OK)
                    isFinish = true
                }
            })
    }
    /**
     * Set by a successful makeRecordFinal; uploadFinalRecord checks it before invalidating.
     */
    private var isFinish = false

    /**
     * Sends a finish request with empty data and statusCode -100. On success it clears the
     * candidate store and tells the user why the result does not count.
     */
    private fun makeRecordInvalid() {
        EasyHttp.post(getActivity() as LifecycleOwner)
            .api(
                MatchApi.finish(
                    mMatchItemId,
                    mMatchId,
                    mBatchId,
                    adCode,
                    "",
                    statusCode = -100
                )
            ).request(object : HttpCallbackProxy<AppResponse<Any>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    conRunDBHelper?.clearData()
                    // A missing record counts as distance 0, so it also gets the too-short
                    // message.
                    if (pathRecord?.distance?:0.0 < 100) {
                        toast("距离太短，本次成绩无效")
                    } else {
                        val lineType = matchBean?.line_type
                        if (matchBean != null && lineType != null && lineType.toInt() == 0) {
                            binding.againSubmit.visibility = View.INVISIBLE
                        }
                        val is_challenge_goal = matchBean?.matchInfoBean?.is_challenge_goal
                        // Goal type 1 either hides the resubmit button for the listed line and
                        // race types or shows a mileage message; type 2 shows a steps message, and
                        // any other value shows nothing.
                        when (is_challenge_goal) {
                            1 -> {
                                if (matchBean?.line_type == 2 ||
                                    (matchBean?.race_type == 4 && matchBean?.matchInfoBean?.is_condition_completion == 1) ||
                                    matchBean?.line_type == 0
                                ) {
                                    binding.againSubmit.visibility = View.INVISIBLE
                                } else {
                                    toast("里程未达到目标，本次成绩无效")
                                }
                            }

                            2 -> {
                                toast("步数未达到目标，本次成绩无效")
                            }
                        }
                    }
                }
            })
    }

    /**
     * Turns ACTION_DOWN into a click and returns true, so the touch events are consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            v.performClick()
        }
        return true
    }

    /**
     * Appends the returned posters to haiBaoList. The share button is hidden only when the list
     * comes back empty; a null list leaves it visible.
     */
    private fun getPosterImg() {
        EasyHttp.post(getActivity() as LifecycleOwner)
            .api(MatchApi.getPosterImg(mBatchId))
            .request(object : HttpCallbackProxy<AppResponse<List<PosterEntity>>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<List<PosterEntity>>?) {
                    super.onHttpSuccess(result)
                    val posterEntityList = result?.data
                    if (posterEntityList != null) {
                        for (posterEntity in posterEntityList) {
                            haiBaoList.add(posterEntity)
                        }
                    }
                    if (posterEntityList != null && posterEntityList.isEmpty()) {
                        binding.fenXiangBt.visibility = View.GONE
                    } else {
                        binding.fenXiangBt.visibility = View.VISIBLE
                    }
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    companion object {
        /**
         * A startTime above 0 makes the screen submit the record automatically once the map has
         * loaded.
         */
        fun forward(context: Context, matchBean: MatchBean?, startTime: Long, endTime: Long) {
            val intent = Intent(context, MatchRecordActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            context.startActivity(intent)
        }

        /**
         * Starts the screen for a result; makeRecordFinal reports RESULT_OK on success.
         */
        fun forward(
            fragment: Fragment,
            matchBean: MatchBean?,
            startTime: Long = 0,
            endTime: Long = 0,
            requestCode: Int
        ) {
            val intent = Intent(fragment.requireContext(), MatchRecordActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            intent.putExtra("startTime", startTime)
            intent.putExtra("endTime", endTime)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Passes the record as JSON, so prepareRecord can show it without a lookup. No startTime
         * is set, so only isCancel can start a submission by itself.
         */
        fun forward(
            context: Context,
            matchBean: MatchBean?,
            pathRecord: PathRecord,
            isCancel: Boolean
        ) {
            val intent = Intent(context, MatchRecordActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            intent.putExtra("pathRecord", GsonUtils.toJson(pathRecord))
            intent.putExtra("isCancel", isCancel)
            context.startActivity(intent)
        }

        /**
         * Both times are 0, so the screen only shows the record.
         */
        fun forward(context: Context, matchBean: MatchBean?) {
            forward(context, matchBean, 0, 0)
        }

        /**
         * Returns null for null input, otherwise the parsed step list.
         */
        private fun gsonToStepList(gsonString: String?): CopyOnWriteArrayList<StepOV>? {
            var stepList: CopyOnWriteArrayList<StepOV>? = null
            if (null != gsonString) {
                val type = object : TypeToken<CopyOnWriteArrayList<StepOV>>() {}.type
                stepList = GsonUtils.fromJson<CopyOnWriteArrayList<StepOV>>(gsonString, type)
            }
            return stepList
        }

        /**
         * Returns null for null input, otherwise the parsed altitude list.
         */
        private fun gsonToAltitudeList(gsonString: String?): CopyOnWriteArrayList<AltitudeOV>? {
            var altitudeList: CopyOnWriteArrayList<AltitudeOV>? = null
            if (null != gsonString) {
                val type = object : TypeToken<CopyOnWriteArrayList<AltitudeOV>>() {}.type
                altitudeList = GsonUtils.fromJson<CopyOnWriteArrayList<AltitudeOV>>(gsonString, type)
            }
            return altitudeList
        }

        /**
         * Copies the stored entity field by field into a PathRecord. The Boolean isFinal becomes 1
         * or 0.
         */
        private fun convertToPathRecord(records: OnlineRunRecordEntity): PathRecord {
            val pathRecord = PathRecord()
            pathRecord.id = records.id
            pathRecord.gameId = records.gameId
            pathRecord.signupId = records.signupId
            pathRecord.batchId = records.batchId
            pathRecord.distance = records.distance
            pathRecord.duration = records.duration
            // Reading pathLine can throw JsonSyntaxException; the fallback assigns the value
            // directly instead of appending it.
            try {
                pathRecord.pathline.addAll(records.pathLine)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                LogUtils.e("旧数据，pathLine为LatLng数组")
                pathRecord.pathline = records.pathLine
            }
            pathRecord.startpoint = records.startpoint
            pathRecord.endpoint = records.endpoint
            pathRecord.startTime = records.startTime
            pathRecord.endTime = records.endTime
            pathRecord.calorie = records.calorie
            pathRecord.distribution = records.distribution
            pathRecord.step = records.step
            pathRecord.stepFrequency = records.stepFrequency
            pathRecord.altitudeList.addAll(records.altitudeList)
            pathRecord.stepList.addAll(records.stepList)
            pathRecord.paceList.addAll(records.paceList)
            pathRecord.climb = records.climb
            pathRecord.isFinal = if (records.isFinal) 1 else 0
            return pathRecord
        }
    }

    /**
     * Shows one row per kilometre, with bar length in proportion to pace relative to the slowest
     * segment. The fastest and slowest rows get their own backgrounds.
     */
    inner class HistogramAdapter(
        private var paceList: List<Double> = ArrayList(),
        private var timeList: List<String> = ArrayList(),
        private val mContext: Context
    ) : RecyclerView.Adapter<HistogramAdapter.HistogramHolder>() {

        private val displayMetrics: DisplayMetrics
        private val max : Double
        private val min : Double
        private val maxWidth: Int

        init {
            displayMetrics = myContext.resources.displayMetrics
            // Bar space is the screen width minus 300 px. An empty list gives a max of 1.0, so the
            // divisions stay finite.
            maxWidth = displayMetrics.widthPixels - 300
            max = paceList.maxOrNull() ?: 1.0
            min = paceList.minOrNull() ?: 0.0
            Timber.i("用时最长配速：$max，最短配速：$min") // 越大越慢

            // These widths are only logged; onBindViewHolder recomputes them for each row.
            val widthInitList = paceList.map {
                (maxWidth * it / max).toInt() // 根据比例分配柱状图长度
            }
            Timber.i("每个柱状图初始长度：%s", widthInitList.joinToString())
        }

        /**
         * Looks up the row's text views once per holder.
         */
        inner class HistogramHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvMill : TextView
            var tvTime : TextView
            var tvMills : TextView
            var tvProgress : TextView
            var tvStart : TextView

            init {
                this.tvMill = itemView.findViewById(cn.ixvoro.ixvaren.R.id.tv_mill)
                this.tvTime = itemView.findViewById(cn.ixvoro.ixvaren.R.id.tv_time)
                this.tvMills = itemView.findViewById(cn.ixvoro.ixvaren.R.id.tv_mills)
                this.tvProgress = itemView.findViewById(cn.ixvoro.ixvaren.R.id.tv_progress)
                this.tvStart = itemView.findViewById(cn.ixvoro.ixvaren.R.id.tv_start)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistogramHolder {
            val inflater = LayoutInflater.from(mContext)
            val view = inflater.inflate(cn.ixvoro.ixvaren.R.layout.item_histogram_list, parent, false)
            return HistogramHolder(view)
        }

        override fun onBindViewHolder(holder: HistogramHolder, position: Int) {
            val params = holder.tvProgress.layoutParams
            // Bars under 190 px are lifted to cbrt(d² × 2) + 190. For example, with maxWidth 780,
            // max 8 and pace 1, d is 97.5, which becomes about 216 px.
            var discrepancy = maxWidth * paceList[position] / max // 计算跟最快最慢比例长度
            if (discrepancy < 190) {
                discrepancy = Math.cbrt(Math.pow(discrepancy, 2.0) * 2) + 190
            }
            params.width = discrepancy.toInt()
            holder.tvStart.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_start_blue)
            holder.tvProgress.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_first)
            // The min check runs after the max check, so it wins when every pace is equal.
            if (paceList[position] == max) {
                holder.tvProgress.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_defalut)
                holder.tvStart.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_start)
            }
            if (paceList[position] == min) {
                holder.tvStart.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_start_green)
                holder.tvProgress.setBackgroundResource(cn.ixvoro.ixvaren.R.drawable.bg_btn_match_last)
            }
            // The pace is cut, not rounded, to two decimals through its string form, so 5.678
            // becomes 5.67.
            val paceVal = BigDecimal(
                paceList[position].toString()
            ).setScale(2, RoundingMode.DOWN).toDouble()
            holder.tvMill.text = DateUtils.getPace(paceVal)
            holder.tvTime.text = timeList[position]
            holder.tvMills.text = String.format(Locale.getDefault(), "%dKM", position + 1)
        }

        /**
         * The count follows paceList, so the extra cumulated time of a partial kilometre is never
         * shown.
         */
        override fun getItemCount(): Int {
            return paceList.size
        }
    }
}
