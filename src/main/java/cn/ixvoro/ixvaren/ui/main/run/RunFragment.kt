/*
 * Builds the running home tab: this week's run days and total, weather for the current position,
 * nearby matches open for signup in a horizontally paged grid, and a card for the bound device.
 * initData fills seven weekday entries. onResume asks for location permission on the first resume
 * only, then fetches the run summary and device info on every resume. A granted permission starts
 * a one-shot AMap location client; a successful fix stores the coordinates and adCode, then
 * requests the match list for that adCode and the weather for a "lng,lat" string. The
 * tortoiseAndRabbitRace counter decides whether the location callback or the match request closes
 * the loading dialog, and onStop releases any running client.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentRunBinding
import cn.ixvoro.ixvaren.db.bean.BindingEquipmentEntity
import cn.ixvoro.ixvaren.db.bean.RunWeekEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.rpc.dto.GamesItemEntity
import cn.ixvoro.ixvaren.rpc.dto.ResetRunEntity
import cn.ixvoro.ixvaren.rpc.dto.TianQiEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity
import cn.ixvoro.ixvaren.ui.profile.BindingEquipmentActivity
import cn.ixvoro.ixvaren.ui.profile.RunRecordActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapsInitializer
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.res.getResource
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil

/**
 * Inflates fragment_run through the generated binding; the base class supplies binding,
 * setOnClickListener, onHttpListener, hideDialog and mContext.
 */
class RunFragment : BaseBindingViewFragment<FragmentRunBinding>(R.layout.fragment_run) {
    /**
     * Replaced with a new instance on every match-list response, so the pager listener has to be
     * attached again each time.
     */
    private lateinit var gridLayoutManager: PagerGridLayoutManager
    override fun initBinding(layoutInflater: LayoutInflater): FragmentRunBinding = FragmentRunBinding.inflate(layoutInflater)
    /**
     * Lets content draw under the status bar and uses dark status-bar icons.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Both adapters are created in onViewCreated; the request callbacks that fill them run after
     * onResume, which comes later.
     */
    private lateinit var weekAdapter: WeekAdapter
    private lateinit var runMatchListAdapter: RunMatchListAdapter

    /**
     * Loaded from assets when the fragment object is constructed, before any view exists; only the
     * total-distance text uses it.
     */
    private var runDataTypeface = Typeface.createFromAsset(this.getResource().assets, "fonts/runData.ttf")


    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on these four views are routed to onNoDoubleClick.
        setOnClickListener(binding.saiShiLayout, binding.runBt, binding.wenDuText, binding.sheBeiLayout)
        binding.flText.typeface = runDataTypeface
        weekAdapter = WeekAdapter()
        runMatchListAdapter =  RunMatchListAdapter()

        // Horizontal scrolling is disabled so the seven day cells stay fixed in one row.
        binding.timeRecyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.timeRecyclerView.adapter = weekAdapter

        // Default layout until the first match list arrives: two rows and one column per page,
        // with pages scrolled horizontally.
        gridLayoutManager= PagerGridLayoutManager(2,1, PagerGridLayoutManager.HORIZONTAL, false)
        gridLayoutManager.setHandlingSlidingConflictsEnabled(true)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = runMatchListAdapter
        // Returning false leaves a long press unconsumed.
        runMatchListAdapter.setOnItemLongClickListener { _, _, _ ->
            false
        }

        // Keeps the page indicator in step with the visible page.
        gridLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {
            }

            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                //更新ViewPager当前页
                binding.bannerNumber.changeIndicator(currentPagerIndex)
            }
        })
    }

    /**
     * Region code from the last successful fix; it stays null until then and is passed on when
     * starting a run.
     */
    private var adCode:String?=null
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.runBt->{
                UMengCollection.addEvent("Um_Event_Run_Start", "跑步按钮")
                StartMapBoxActivity.forward(requireActivity(), 0, adCode)
            }
            R.id.saiShiLayout->{
                UMengCollection.addEvent("Um_Event_Run_Aggregate", "累计跑量")
                startActivity(Intent(activity, RunRecordActivity::class.java))
            }
            // Tapping the weather text retries permission and location; it only responds while
            // enabled, which is the failure state.
            R.id.wenDuText->{
                getLocationPermission()
            }
            R.id.sheBeiLayout->{
                UMengCollection.addEvent("Um_Event_Connect_Device","连接设备")
                BindingEquipmentActivity.forward(requireActivity())
            }
        }
    }

    /**
     * Filled once in initData; getList only ever sets status to true and never resets it.
     */
    private var weekList = mutableListOf<RunWeekEntity>()
    /**
     * Weekday labels from Monday to Sunday; the one equal to DateUtils.getDayOfWeek() is renamed
     * to "今".
     */
    private val chineseNumbers = arrayOf("一","二","三","四","五","六","日")
    /**
     * Puts the weather area into its failure state before any fix: retry text shown and enabled,
     * divider and forecast hidden.
     */
    override fun initData() {
        super.initData()
        binding.wenDuText.text = "天气获取失败，点击重新加载"
        binding.view.visibility = View.GONE
        binding.predictionText.visibility = View.GONE
        binding.wenDuText.isEnabled = true

        for (i in chineseNumbers.indices){
            var runWeekEntity= RunWeekEntity()
            DateUtils.getDayOfWeek()
            // Day names are later compared with the server's date strings, so today's entry only
            // matches a date string equal to "今".
            if(chineseNumbers[i]!= DateUtils.getDayOfWeek() ){
                runWeekEntity.name = chineseNumbers[i]
            }else{
                runWeekEntity.name = "今"
            }
            runWeekEntity.status = false
            weekList.add(runWeekEntity)
        }
    }
    /**
     * Set once permission has been requested, so later resumes skip the prompt; after that only a
     * tap on the weather text asks again.
     */
    private var isHaveRequestLocation=false
    override fun onResume() {
        super.onResume()
        if(!isHaveRequestLocation) {
            getLocationPermission()
        }
        // The run summary and device card are refreshed on every resume, independent of location.
        getList()
        getDevicesData()

    }

    /**
     * "lng,lat" built from the last fix; it stays null until a fix succeeds.
     */
    private var location:String?=null
    private fun getTianQi() {
        EasyHttp.post(activity)
            .api(MatchApi.getWeather(location))
            .request(object : HttpCallbackProxy<AppResponse<TianQiEntity?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TianQiEntity?>?) {
                    super.onHttpSuccess(result)
                    // Temperature is shown with "C" appended. Status values "1" to "10" pick an
                    // icon, and any other value leaves the current image unchanged.
                    if (result != null) {
                        result.data?.let {
                            binding.wenDuText.text = it.temperature+"C"
                            binding.predictionText.text = it.msg
                            when (it.status) {
                                "1" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_1)
                                }
                                "2" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_2)
                                }
                                "3" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_3)
                                }
                                "4" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_4)
                                }
                                "5" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_5)
                                }
                                "6" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_6)
                                }
                                "7" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_7)
                                }
                                "8" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_8)
                                }
                                "9" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_9)
                                }
                                "10" -> {
                                    binding.tianqiImage.setImageResource(R.mipmap.tianqi_10)
                                }
                            }
                        }


                    }
                }

                // Re-enables the retry text, which still shows the failure message set in initData
                // because a fix does not change it.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    binding.wenDuText.isEnabled = true
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

            })
    }

    /**
     * Loads the weekly run summary and the cumulative total shown in the run-data font.
     */
    private fun getList() {
        EasyHttp.get(activity)
            .api(MatchApi.getResetRun())
            .request(object : HttpCallbackProxy<AppResponse<ResetRunEntity?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ResetRunEntity?>?) {
                    super.onHttpSuccess(result)
                    if (result != null) {
                        result.data.let { mEntity->
                            if (mEntity != null) {
                                // Marks a day as run when any server date string equals its name,
                                // for example a date of "三" flags the Wednesday cell.
                                weekList.forEach {
                                    mEntity.sport?.date?.forEach { date->
                                        if (it.name==date){
                                            it.status=true
                                        }
                                    }
                                }
                                // The adapter receives the same list object again after the flags
                                // change.
                                weekAdapter.setList(weekList)
                                binding.flText.text =mEntity.sport?.total
                            }

                        }


                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }

            })
    }
    private fun getLocationPermission() {
        // Closes any loading dialog before the permission prompt appears.
        hideDialog()
        GuideJumper.requestLocation { allGranted ->
            // 请求权限之后，返回的结果
            EasyStorer.put("TabLocationPermission", allGranted)
            if (allGranted) {
                // Any running client is stopped and cleared so the guard in startLocation lets a
                // fresh client start after a grant.
                mLocationClient?.stopLocation()
                mLocationClient?.onDestroy()
                mLocationClient = null
                startLocation()
            }
        }
        // Set as soon as the request is launched, before the user answers, so a denial is not
        // asked again on resume.
        isHaveRequestLocation = true
    }


    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Non-null only while a location request runs; it is cleared after a fix, before a fresh start
     * after a grant, and in onStop.
     */
    private var mLocationClient: AMapLocationClient? = null
    private val myAMapLocationListener: AMapLocationListener =
        AMapLocationListener { aMapLocation ->
            if (aMapLocation != null) {
                // A value of 2 means a match request has already ended, so this callback closes
                // the dialog itself; setting 1 lets the next match response close it instead.
                if (tortoiseAndRabbitRace == 2) {
                    hideDialog()
                }
                tortoiseAndRabbitRace = 1
                // An errorCode of 0 means a successful fix; the client is destroyed right away, so
                // each start yields at most one fix.
                if (aMapLocation.errorCode == 0) {
                    if (mLocationClient != null) {
                        mLocationClient!!.stopLocation()
                        mLocationClient!!.onDestroy()
                    }
                    mLocationClient = null
                    // Coordinates and region code are persisted for later reads through
                    // EasyStorer.
                    EasyStorer.put("curLat", aMapLocation.latitude)
                    EasyStorer.put("curLng", aMapLocation.longitude)
                    EasyStorer.put("adCode", aMapLocation.adCode)

                    adCode = aMapLocation.adCode
                    // Match list and weather are both requested from the same fix, and their
                    // responses can arrive in either order.
                    getSignupList(aMapLocation.adCode)
                    if (mListener != null) {
                        mListener!!.onLocationChanged(aMapLocation)
                    }
                    // Builds "lng,lat" with two decimals, e.g. 116.3974, 39.9087 becomes
                    // "116.40,39.91". The decimal separator is always a dot.
                    location=formatDouble(aMapLocation.longitude.toDouble())+","+formatDouble(aMapLocation.latitude.toDouble())
                    binding.view.visibility=View.VISIBLE
                    binding.predictionText.visibility=View.VISIBLE
                    // After a fix the weather text stops acting as a retry button until the weather
                    // request fails; initData enables it with the failure message.
                    binding.wenDuText.isEnabled=false
                    getTianQi()
                } else {
                    // Location errors leave the weather area in its failure state and hand the
                    // error to LocationErrorHandler.
                    hideDialog()
                    LocationErrorHandler.handle(aMapLocation)
                }
            }
        }


    private fun startLocation() {
        // Only one client at a time: a call while a client runs does nothing (a grant stops and
        // clears the running client first).
        if (mLocationClient != null) {
            return
        }
        // AMap's SDK requires the privacy show and agree calls before a location client is
        // constructed.
        MapsInitializer.updatePrivacyShow(activity, true, true)
        MapsInitializer.updatePrivacyAgree(activity, true)
        val mLocationOption = AMapLocationClientOption()
        //获取地址信息
        mLocationOption.isNeedAddress = true
        // Battery_Saving mode locates by network, without GPS.
        mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        mLocationClient = AMapLocationClient(activity)
        mLocationClient!!.setLocationListener(myAMapLocationListener)
        mLocationClient!!.setLocationOption(mLocationOption)
        mLocationClient!!.startLocation()
    }


    /**
     * Loads the matches open for signup in the given region; the other two filters are passed as
     * null.
     */
    private fun getSignupList(code: String?) {
        EasyHttp.post(activity)
            .api(MatchApi.getNewSignupList(code, null, null))
            .request(object : HttpCallbackProxy<AppResponse<MutableList<GamesItemEntity>?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MutableList<GamesItemEntity>?>?) {
                    super.onHttpSuccess(result)
                    // Closes the dialog only if the location callback has already run and set the
                    // counter to 1.
                    if(tortoiseAndRabbitRace!=null&&tortoiseAndRabbitRace==1){
                        hideDialog()
                    }

                    // An empty list hides the card but keeps its space. A null list or a null
                    // result goes to the else branch and shows the card.
                    if (result?.data?.size==0){
                        binding.shapeLinearLayout.visibility=View.INVISIBLE
                    }else{
                        binding.shapeLinearLayout.visibility=View.VISIBLE
                    }
                    if (result != null) {
                        result.data.let {
                            if (it != null) {
                                // A single match gets one row per page, an 80dp height and no
                                // indicator, and it is flagged with xian.
                                if(it.size==1) {
                                    gridLayoutManager = PagerGridLayoutManager(1, 1, PagerGridLayoutManager.HORIZONTAL, false)
                                    gridLayoutManager.setHandlingSlidingConflictsEnabled(true)
                                    binding.recyclerView.layoutManager = gridLayoutManager
                                    binding.recyclerView.layoutParams.height = dpToPx(80)
                                    binding.bannerNumber.visibility = View.GONE
                                    it[0].xian=true
                                    gridLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
                                        override fun onPagerCountChanged(pagerCount: Int) {
                                        }

                                        override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                                            //更新ViewPager当前页
                                            binding.bannerNumber.changeIndicator(currentPagerIndex)
                                        }
                                    })
                                }else{
                                    // Any other count, including zero, uses two rows per page at
                                    // 150dp height.
                                    gridLayoutManager = PagerGridLayoutManager(2, 1, PagerGridLayoutManager.HORIZONTAL, false)
                                    gridLayoutManager.setHandlingSlidingConflictsEnabled(true)
                                    binding.recyclerView.layoutManager = gridLayoutManager
                                    binding.recyclerView.layoutParams.height = dpToPx(150)
                                    // Odd positions get xian = true, so items 0, 1 and 2 get
                                    // false, true and false.
                                    it.forEachIndexed { i, itemEntity ->
                                        itemEntity.xian = i%2 != 0
                                    }

                                    gridLayoutManager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
                                        override fun onPagerCountChanged(pagerCount: Int) {
                                        }

                                        override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                                            //更新ViewPager当前页
                                            binding.bannerNumber.changeIndicator(currentPagerIndex)
                                        }
                                    })
                                }
                                runMatchListAdapter.setList(it)

                                // The page count is ceil(size / 2); for example 5 matches give
                                // 2.5, which rounds up to 3 indicator dots. One or two matches
                                // give one page, so the indicator gets 0 dots.
                                val calculate = it.size / 2f
                                if(ceil(calculate).toInt()<=1){
                                    binding.bannerNumber.initIndicatorCount(0)
                                }else{
                                    binding.bannerNumber.initIndicatorCount(ceil(calculate).toInt())
                                }
                            }

                        }

                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    hideDialog()
                }

                // Runs after both success and failure, and marks the match request as ended for
                // the next location callback.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    tortoiseAndRabbitRace=2
                }

            })
    }


    /**
     * Truncates toward zero; for example 80dp at density 2.75 becomes 220px and 150dp becomes
     * 412px.
     */
    private fun dpToPx(dp: Int): Int {
        val scale: Float = resources.displayMetrics.density
        return (dp * scale).toInt()
    }
    /**
     * A non-null title decides between the bound-device card and the no-device card; a null result
     * also shows the no-device card.
     */
    @SuppressLint("SetTextI18n")
    private fun getDevicesData() {
        EasyHttp.get(activity)
            .api(MatchApi.getMyWear())
            .request(object : HttpCallbackProxy<AppResponse<BindingEquipmentEntity?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<BindingEquipmentEntity?>?) {
                    super.onHttpSuccess(result)
                    if (result?.data?.title != null) {
                        binding.bindingDevices.visibility = View.VISIBLE
                        binding.noBindingDevices.visibility = View.GONE
                        binding.name.text = result.data?.title
                        result.data?.logo?.let {
                            // The logo is loaded only when present; without one the image view
                            // keeps what it showed before.
                            CoilEngine.create()!!.loadImage(
                                mContext,
                                it,
                                binding.image
                            )
                        }
                    } else {
                        binding.noBindingDevices.visibility = View.VISIBLE
                        binding.bindingDevices.visibility = View.GONE
                    }

                }
            })
    }

    /**
     * Stops and drops any running client so no fix arrives while the fragment is stopped; resuming
     * does not restart location unless permission is asked again.
     */
    override fun onStop() {
        super.onStop()
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }
    /**
     * Always at least one integer digit and two decimals with a dot separator, for example 0.5
     * becomes "0.50". DecimalFormat rounds half-even by default, so 0.125 becomes "0.12".
     */
    private fun formatDouble(value: Double): String {
        val df = DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
        return df.format(value)
    }

    /**
     * States: 0 at start, 1 after a location callback, 2 after a match request ends.
     */
    private var tortoiseAndRabbitRace: Int? = 0
    private val umPageName = "Um_Run_Page"

    /**
     * Supplies the fixed page name to the base class for UMeng page tracking.
     */
    override fun getUmPageName(): String {
        return umPageName
    }
}
