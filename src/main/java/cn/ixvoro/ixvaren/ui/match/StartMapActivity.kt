/*
 * Pre-run screen for a match: it shows the user's position on an AMap map, fetches the match rules
 * for the user's area, lets the user set a custom target, and then hands off to
 * MatchRunUIActivity. During creation, initView sets up the map, the shared result launcher and
 * the list adapter. It then starts a chain of permission requests: battery optimization, then
 * sensors, then storage, then location. That chain ends by starting a one-shot location fix, and
 * the fix's area code drives the rules request. tortoiseAndRabbitRace records whether the fix or
 * the request finished first, so the loading dialog gets closed. Pressing start writes the fetched
 * rules and any custom target to the local rules store and MMKV, then forwards with the signup,
 * batch and game ids.
 */
package cn.ixvoro.ixvaren.ui.match

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityStartMapBinding
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.objectbox.match.OnlineMatchRulesDao
import cn.ixvoro.ixvaren.objectbox.match.OnlinePerKmBackupsDao
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordBackupsDao
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.MatchService
import cn.ixvoro.ixvaren.rpc.dto.TargetCustomizationEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.run.CustomTargetActivity
import cn.ixvoro.ixvaren.ui.main.run.RunSettingActivity
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.ixvoro.ixvaren.widget.strategy.EnumTargetType
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.example.myapplication.JurisdictionUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.luck.picture.lib.tools.ScreenUtils
import com.tencent.mmkv.MMKV
import com.ixrelin.map.widget.GPSIntensityView
import kotlinx.coroutines.launch
import okhttp3.Call

@Deprecated("单一高德地图，改为使用StartMapBoxActivity", ReplaceWith("StartMapBoxActivity"))
class StartMapActivity : MyActivity<ActivityStartMapBinding>() {
    /**
     * Assigned from the binding in initView. onCreate, onResume, onPause, onSaveInstanceState and
     * onDestroy forward to it, as an AMap MapView requires.
     */
    private lateinit var mMapView: MapView
    /**
     * Target label built in the RESULT_CANCELED handler. storageCustomData saves it to MMKV under
     * muBiaoName when no match rules were fetched.
     */
    private var muBiaoName: String? = null
    private lateinit var aMap: AMap
    /**
     * Set while a permission prompt from getRunPermission or getLocationPermission is open, so a
     * second call to getRunPermission returns at once instead of stacking requests. The callbacks
     * clear it again.
     */
    private var isConfirmShown = false

    /**
     * 0 unless the launching intent carries signupId. storage marks the rule with this id as
     * current. storageCustomData overwrites it with 10086 when a custom target exists, and that
     * value is what MatchRunUIActivity receives.
     */
    private var signUpId = 0
    /**
     * Null until storage generates one, and it is also sent with the rules request, so the first
     * request goes out without it.
     */
    private var mBatchId: String? = null                //批航一个id运动状态
    /**
     * Taken from the game_id of the last rule that storage iterates. For example, rules with game
     * ids 5 and 9 leave 9.
     */
    private var mGameId = 0                             //游戏id
    /**
     * Tab of the last custom target, read back from MMKV and passed to CustomTargetActivity so it
     * opens on that tab. 0 means the first tab.
     */
    private var viewPagerPosition=0
    /**
     * The location listener hides the dialog if a rules request has already ended (2), then sets
     * 1. A successful rules response hides it only while the value is 1, and onHttpEnd sets 2.
     */
    private var tortoiseAndRabbitRace: Int? = 0         //根据高德定位的返回值判断是否关闭dialog 0 代表创建，1代表定位请求的地图位置，2代表网络请求退出界面

    /**
     * Mirrors the last successful rules response: it is replaced wholesale and never appended to.
     * storage and storageCustomData read it to decide what gets saved.
     */
    private var dataList = mutableListOf<OnlineMatchRulesEntity>()
    /**
     * JSON array of every fetched signup_id, for example [12,15], which storage writes into each
     * rule.
     */
    private var signUpIds = "[]"
    /**
     * Zoom level used both for the initial camera and for every recenter on a fix.
     */
    private val zoom = 18f


    /**运动权限说明Dialog*/
    private var permissionInstructionDialog: PermissionNotificationDialog? = null

    /**
     * Local store for the rules handed to the run screen. It is cleared in onHttpEnd and filled by
     * storage and storageCustomData.
     */
    val rulesDao = OnlineMatchRulesDao()

    /**
     * Non-null only while a fix is pending, and startLocation refuses to create a second one. The
     * listener, deactivate and both restart paths stop, destroy and null it.
     */
    private var mLocationClient: AMapLocationClient? = null
    /**
     * Set by the map when the location layer is enabled, and passing a fix to it moves the
     * location icon. It is null after deactivate.
     */
    private var mListener: OnLocationChangedListener? = null
    private lateinit var startMapAdapter: StartMapAdapter

    private var onlinePerKmBackupsDao: OnlinePerKmBackupsDao? = null
    private var onlineRunRecordBackupsDao: OnlineRunRecordBackupsDao? = null
    /**
     * Shared by the run settings, permission settings and custom target screens. Only the result
     * code, not which screen returned, decides the handling.
     */
    private lateinit var startActivitylaunch: ActivityResultLauncher<Intent>
    private var mMatchService: MatchService? = null


    override fun initBind() {
        setBinding(ActivityStartMapBinding.inflate(layoutInflater))
    }

    /**
     * mMapView is lateinit and only assigned in initView. This forwarding therefore needs initView
     * to have run inside super.onCreate, and calling it earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMapView.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    override fun initView() {
        onlinePerKmBackupsDao = OnlinePerKmBackupsDao()
        onlineRunRecordBackupsDao = OnlineRunRecordBackupsDao()
        permissionInstructionDialog = PermissionNotificationDialog(this)
        // Registered while the activity is being created, as the Activity Result API requires
        // registration before the activity is started.
        startActivitylaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            when (result.resultCode) {
                // A cancelled return refreshes the target label from the entity that
                // CustomTargetActivity left in MMKV under cuntomTotal. With no stored entity the
                // label stays as it was.
                Activity.RESULT_CANCELED -> {
                    val cuntomTotal = MMKV.defaultMMKV().decodeParcelable(
                        "cuntomTotal",
                        TargetCustomizationEntity::class.java
                    )
                    if (cuntomTotal != null) {
                        // tabItem is unwrapped with !!, so a stored entity must carry a tab.
                        viewPagerPosition = cuntomTotal.tabItem!!
                        binding.txtSetTarget.text = "修改目标"
                        binding.txtTargetValue.visibility = View.VISIBLE
                        cuntomTotal.let {
                            when (it.tabItem) {
                                0 -> {
                                    binding.txtTargetValue.text = "目标:" + cuntomTotal.displayTime + "公里"
                                    muBiaoName ="目标:" + cuntomTotal.displayTime + "公里"
                                }
                                1 -> {
                                    // displayTime is read as hours:minutes. For example, 01:30
                                    // gives 目标:01小时30分钟, while 00:45 drops the hour part and gives
                                    // 目标:45分钟.
                                    val list = cuntomTotal.displayTime?.split(":")
                                    if (list?.get(0).isNotNullOrEmpty() && list?.get(0) != "00") {
                                        binding.txtTargetValue.text = "目标:" + (list?.get(0) ?: 0) + "小时" + (list?.get(1) ?: 0) + "分钟"
                                        muBiaoName ="目标" + (list?.get(0) ?: 0) + "小时" + (list?.get(1) ?: 0) + "分钟"
                                    } else {
                                        binding.txtTargetValue.text = "目标:" + (list?.get(1) ?: 0) + "分钟"
                                        muBiaoName ="目标" + (list?.get(1) ?: 0)  + "分钟"
                                    }
                                }
                                2 -> {
                                    // The calorie total is floored for display, so 250.7 is shown
                                    // as 250.
                                    binding.txtTargetValue.text =
                                        "目标:消耗" + Math.floor(cuntomTotal.total).toInt() + "大卡热量"
                                    muBiaoName = "目标消耗" + Math.floor(cuntomTotal.total)
                                        .toInt() + "大卡热量"

                                }
                            }
                        }
                    }
                }
                // Discards any pending client and starts a fresh fix. Because the listener
                // requests the rules on success, the rules are fetched again too.
                Activity.RESULT_OK -> {
                    mLocationClient?.stopLocation()
                    mLocationClient?.onDestroy()
                    mLocationClient = null
                    startLocation()

                }
            }
        }
        // Pushes the GPS bar below the status bar by the status bar's height.
        binding.linearGPS.setPadding(0, ScreenUtils.getStatusBarHeight(myContext), 0, 0)
        setOnClickListener(
            binding.btnLock,
            binding.btnStartRun,
            binding.jurisdictionText,
            binding.txtSetTarget,
            binding.btnRunSetting
        )
        // Must be assigned before setUpMap touches aMap and before onCreate forwards to the view.
        mMapView = binding.mapView
        aMap = mMapView.map
        setUpMap()
        binding.beInnterlinkedRecyclerView.layoutManager = LinearLayoutManager(myContext)
        startMapAdapter = StartMapAdapter(this, 1)
        binding.beInnterlinkedRecyclerView.adapter = startMapAdapter
        // Starts the permission chain that ends in startLocation. Apart from a RESULT_OK return,
        // no fix and no rules request happens until that chain reaches a location grant.
        ignoreBatteryOptimization()
    }

    private fun jurisdictionTextVisibility() {
        //设置权限文案
        if (JurisdictionUtils().jumpStartInterface(this)) {
            binding.jurisdictionText.text = "设置跑步权限"
        } else {
            binding.jurisdictionText.text = "权限未设置，当前无法正常使用，请点击设置"
        }
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    /**
     * Clears what a previous run left behind: the custom target, the per-km and run-record
     * backups, and the backup flags. This way storageCustomData and the run screen only see
     * choices made on this screen.
     */
    override fun initData() {
        super.initData()
        MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
        onlinePerKmBackupsDao?.deleteAll()
        onlineRunRecordBackupsDao?.deleteAll()
        MMKV.defaultMMKV().remove("backupData")
        MMKV.defaultMMKV().remove("whetherDaBiao")
        MMKV.defaultMMKV().remove("muBiaoName")
        val intent = intent
        if (intent != null) {
            signUpId = intent.getIntExtra("signupId", 0)
        }
        // With a signup id from the caller the target button is hidden, so a custom target can
        // only be set when no id was passed.
        if (signUpId != 0) {
            binding.txtSetTarget.visibility = View.GONE
        } else {
            binding.txtSetTarget.visibility = View.VISIBLE
        }
        mMatchService = ApiClient.createRxService(
            MatchService::class.java
        )
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnLock -> finish()
            R.id.btnRunSetting -> {
                val intent =
                    Intent(this, RunSettingActivity::class.java)
                startActivitylaunch.launch(intent)
            }
            // Start proceeds only once battery optimization is ignored and the location service
            // check passes. Otherwise a press only requests the exemption.
            R.id.btnStartRun -> {
                if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this) ) {
                    FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(this)
                } else {
                    if (LocationErrorHandler.showOpenLocationServiceDialog(true)) {
                        // storage must run first because it generates mBatchId and marks rules
                        // against the incoming signUpId. storageCustomData then copies mBatchId
                        // and replaces signUpId, and forward reads both afterwards.
                        storage()
                        storageCustomData()
                        MatchRunUIActivity.forward(activity, signUpId, mBatchId, mGameId)
                        finish()
                    }
                }
            }
            R.id.jurisdictionText -> {
                //设置跑步权限
                val intent = Intent(this, JurisdictionActivity::class.java)
                startActivitylaunch.launch(intent)
            }
            R.id.txtSetTarget -> {
                val intent = Intent(this, CustomTargetActivity::class.java)
                intent.putExtra("viewPagerPosition",viewPagerPosition)
                startActivitylaunch.launch(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Shows the loading dialog that the location listener and the rules callbacks close later. It
     * also sets up a north-up map without tilt or map controls, whose location layer is fed by
     * myLocationSource.
     */
    private fun setUpMap() {
        showDialog("比赛数据加载中")
        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom))// 设置地图默认的比例尺

        // 设置定位资源。如果不设置此定位资源则定位按钮不可点击。
        aMap.setLocationSource(myLocationSource)

        //是否显示定位小蓝点
        val myLocationStyle = MyLocationStyle() //初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker_mine)); //设置小蓝点的图标
        myLocationStyle.strokeColor(0)
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.anchor(0.5f, 0.5f)
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)
        myLocationStyle.strokeWidth(1f) // 设置圆形的边框粗细
        aMap.myLocationStyle = myLocationStyle //设置定位蓝点的Style
        aMap.uiSettings.isRotateGesturesEnabled = false //禁止手势旋转
        aMap.uiSettings.isMyLocationButtonEnabled = false //禁止地图上的定位按钮
        aMap.uiSettings.isZoomControlsEnabled = false //去除缩小烈方方法
        aMap.uiSettings.isCompassEnabled = false //指南针
        aMap.uiSettings.isTiltGesturesEnabled = false
        aMap.uiSettings.setLogoBottomMargin(
            getDimensionPixelSize(
                this,
                R.dimen.dp_105
            )
        ) //调整logo的位置，距离底部 Dp像素
        // Enabling the layer makes the map call activate on myLocationSource. That only stores the
        // listener; actual fixes start in startLocation.
        aMap.isMyLocationEnabled = true
    }

    /**
     * Bridges the one-shot AMapLocationClient to the map's location layer: the map hands over its
     * listener on activate and withdraws it on deactivate.
     */
    private val myLocationSource: LocationSource = object : LocationSource {
        override fun activate(onLocationChangedListener: OnLocationChangedListener) {
            mListener = onLocationChangedListener
        }

        /**
         * 停止定位
         */
        override fun deactivate() {
            mListener = null
            // Also tears down any pending client, which is how disabling the location layer in
            // onDestroy stops location updates.
            if (mLocationClient != null) {
                mLocationClient!!.stopLocation()
                mLocationClient!!.onDestroy()
            }
            mLocationClient = null
        }
    }

    /**
     * 开启定位
     */
    private fun startLocation() {
        // “隐私权限获取提示弹窗”确认隐私权限时调用该方法。
        if (mLocationClient != null) return
        // AMap requires privacy disclosure and consent to be recorded before an AMapLocationClient
        // is constructed.
        MapsInitializer.updatePrivacyShow(activity, true, true);
        MapsInitializer.updatePrivacyAgree(activity, true);
        mLocationClient = AMapLocationClient(activity)
        val clientOption = AMapLocationClientOption()
        clientOption.isNeedAddress = true //获取地址，定位
        // 800 ms between fixes, although the listener stops the client after the first successful
        // fix.
        clientOption.interval = 800 // 每次定位间隔时间
        clientOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        mLocationClient!!.setLocationListener(myAMapLocationListener)
        mLocationClient!!.setLocationOption(clientOption)
        mLocationClient!!.startLocation()
    }

    private val myAMapLocationListener =
        AMapLocationListener { aMapLocation: AMapLocation? ->
            if (aMapLocation != null) {
                if (tortoiseAndRabbitRace == 2) hideDialog()
                tortoiseAndRabbitRace = 1
                // On success the fix's area code drives a new rules request, the fix moves the
                // map's location icon, and the camera recenters at the fixed zoom.
                if (aMapLocation.errorCode == 0) {
                    getSignupList(aMapLocation.adCode)
                    mListener?.onLocationChanged(aMapLocation)
                    val latLng = LatLng(aMapLocation.latitude, aMapLocation.longitude)
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                    // clear(true) keeps the location layer but removes the previous GPS-strength
                    // marker, so only one such marker remains.
                    aMap.clear(true)
                    val mView = View.inflate(
                        myContext,
                        R.layout.map_marker_gps_intensity,
                        null
                    )
                    val gpsIntensityView =
                        mView.findViewById<GPSIntensityView>(R.id.gpsIntensityView)
                    // The marker is a rendered view whose strength indicator reflects the fix's
                    // trusted level.
                    gpsIntensityView.setIntensity(aMapLocation.trustedLevel)
                    val markerOptions = MarkerOptions()
                    // Anchored at 1.3 of its height so the marker sits above the location icon
                    // rather than covering it.
                    markerOptions.anchor(0.5f, 1.3f)
                    markerOptions.zIndex(3f)
                    markerOptions.position(latLng)
                    markerOptions.icon(BitmapDescriptorFactory.fromView(mView))
                    aMap.addMarker(markerOptions)

                    // Stopping after one successful fix makes each startLocation a single shot, so
                    // the next fix needs a new client.
                    if (mLocationClient != null) {
                        mLocationClient!!.stopLocation()
                        mLocationClient!!.onDestroy()
                    }
                    mLocationClient = null
                }else {
                    // A failed fix closes the dialog and leaves the client running, so it keeps
                    // trying at the set interval.
                    hideDialog()
                    LocationErrorHandler.handle(aMapLocation)
                }
            }
        }

    private fun getSignupList(adCode: String?) {
        // Posts the area code, batch id and signup id. The request is bound to this activity as
        // its LifecycleOwner.
        EasyHttp.post(activity as LifecycleOwner?)
            .api(MatchApi.getNewSignupList(adCode, mBatchId, signUpId))
            .request(object : HttpCallbackProxy<AppResponse<List<OnlineMatchRulesEntity>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<OnlineMatchRulesEntity>>?) {
                    super.onHttpSuccess(result)
                    if (tortoiseAndRabbitRace == 1) {
                        hideDialog()
                    }
                    // A null body or null data leaves the previous list untouched, and an empty
                    // list hides the list container.
                    if (result != null) {
                        val responseData = result.data
                        if (responseData != null) {
                            startMapAdapter.setList(responseData)
                            dataList.clear()
                            dataList.addAll(responseData)
                            binding.linearLayout.visibility = if (dataList.size == 0) View.GONE else View.VISIBLE
                        }
                    }
                }

                // On failure the list is hidden, but dataList keeps whatever an earlier response
                // held, so storage can still save it.
                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    hideDialog()
                    binding.linearLayout.visibility = View.GONE
                }

                // Runs after both success and failure. It marks the request as ended and clears
                // the local rules store in a coroutine tied to this activity.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    tortoiseAndRabbitRace = 2
                    lifecycleScope.launch {
                        rulesDao.deleteAll()
                    }
                }
            })

    }

    /**
     * 存储自定义目标
     */
    private fun storageCustomData() {
        // Turns the custom target saved under cuntomTotal into a rule marked custom and current,
        // and sets the MMKV flags that go with it. Without a saved target it does nothing.
        val onlineMatchRulesEntity = OnlineMatchRulesEntity()
        val cuntomTotal =
            MMKV.defaultMMKV().decodeParcelable("cuntomTotal", TargetCustomizationEntity::class.java)
        if (cuntomTotal != null) {
            // backupData is set true, and the name saved, only when no rules were fetched and the
            // race type is mileage, time or calorie. With fetched rules the flag is false and the
            // name is removed. With no rules and any other type, the flags stay as initData left
            // them.
            if (dataList.isEmpty()) {
                if (cuntomTotal.race_type == EnumTargetType.Mileage.typeName ||
                    cuntomTotal.race_type == EnumTargetType.ComparisonTime.typeName ||
                    cuntomTotal.race_type == EnumTargetType.Calorie.typeName
                ) {
                    MMKV.defaultMMKV().encode("backupData", true)
                    MMKV.defaultMMKV().encode("muBiaoName",muBiaoName)
                }
            } else {
                MMKV.defaultMMKV().encode("backupData", false)
                MMKV.defaultMMKV().remove("muBiaoName")
            }
            // signUpId is overwritten here, so MatchRunUIActivity receives this id instead of the
            // incoming one whenever a custom target exists.
            signUpId = 10086
            onlineMatchRulesEntity.signup_id = 10086
            onlineMatchRulesEntity.mBatchId = mBatchId
            onlineMatchRulesEntity.total = cuntomTotal.total
            when (cuntomTotal.tabItem) {
                0 -> onlineMatchRulesEntity.name = "目标:" + cuntomTotal.displayTime + "公里"
                1 -> {
                    val list = cuntomTotal.displayTime?.split(":")
                    if (list?.get(0).isNotNullOrEmpty() && list?.get(0) != "00") {
                        onlineMatchRulesEntity.name = "目标:" + (list?.get(0) ?: 0) + "小时" + (list?.get(1) ?: 0) + "分钟"
                    } else {
                        onlineMatchRulesEntity.name = "目标:" + (list?.get(1) ?: 0) + "分钟"
                    }
                }
                // Unlike the label, the calorie total is used unrounded here, so 250.7 gives
                // 目标:消耗250.7大卡热量.
                2 -> onlineMatchRulesEntity.name = "目标:消耗" + cuntomTotal.total + "大卡热量"
            }
            onlineMatchRulesEntity.race_type = cuntomTotal.race_type
            onlineMatchRulesEntity.whetherCustom = true
            onlineMatchRulesEntity.whetherThis = true
            // Plain string concatenation of the shown value and the race type.
            onlineMatchRulesEntity.target =cuntomTotal.displayTime + cuntomTotal.race_type
            // The saved target is removed only after the insert, inside the same coroutine.
            lifecycleScope.launch {
                rulesDao.insertData(onlineMatchRulesEntity)
                MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
            }

        }

    }

    /**
     * 储存比赛数据
     */
    private fun storage() {
        // The batch id is generated before the empty check, so the run screen receives one even
        // when no rules were fetched.
        if (mBatchId.isNullOrEmpty()) mBatchId = RandomNumUtils.genRandomNum(15)
        if (dataList.size == 0)   return
        // Collects every fetched signup_id as a JSON array; ids 3 and 7 give [3,7].
        signUpIds = GsonUtils.toJson(dataList.map {
            it.signup_id
        })
        dataList.forEach {
            it.signUpIds = signUpIds
            it.mBatchId = mBatchId
            // Overwritten on each pass, so the last rule's game id is the one forwarded.
            mGameId = it.game_id
                // Only a rule whose signup_id equals the incoming signUpId is marked current.
                if (it.signup_id == signUpId) {
                    it.whetherThis = true
                }

            // Inserts are launched in lifecycleScope coroutines and are not awaited before forward
            // and finish run.
            lifecycleScope.launch {
                rulesDao.insertData(it)
            }
        }

    }

    /**
     * Asks for exemption from battery optimization before the runtime permissions. On Xiaomi
     * devices it goes straight to the permissions, and the start button later checks the exemption
     * through FcfrtAppBhUtils.
     */
    private fun ignoreBatteryOptimization() {
        try {
            if (FcfrtAppBhUtils.isXiaomi()) {
                getRunPermission()
            } else {
                val powerManager =
                    activity.getSystemService(POWER_SERVICE) as PowerManager
                val hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName)
                if (!hasIgnored) {
                    @SuppressLint("BatteryLife") val intent =
                        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data =
                        Uri.parse("package:" + activity.packageName)
                    if (intent.resolveActivity(packageManager) != null) {
                        // The settings result is ignored: whether or not the exemption was
                        // allowed, the permission chain continues.
                        val activityResultLauncher = registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult()
                        ) { result: ActivityResult -> getRunPermission() }
                        activityResultLauncher.launch(intent) // 再之后可申请其他权限
                    } else {
                        getRunPermission()
                    }
                } else {
                    getRunPermission()
                }
            }
        } catch (e: Exception) {
            // An exception is only printed, and in that case the permission chain does not start.
            e.printStackTrace()
        }
    }

    /**
     * Checks five permissions but requests only the sensor, activity and notification ones here.
     * The location permissions are requested later through GuideJumper in getLocationPermission.
     */
    private fun getRunPermission() {
        if (isConfirmShown) return
        if (!XXPermissions.isGranted(
                activity,
                Permission.BODY_SENSORS,
                Permission.ACTIVITY_RECOGNITION,
                Permission.NOTIFICATION_SERVICE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )
        ) {
            isConfirmShown = true
            XXPermissions.with(activity)
                .permission(
                    Permission.BODY_SENSORS,
                    Permission.ACTIVITY_RECOGNITION,
                    Permission.NOTIFICATION_SERVICE
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        isConfirmShown = false
                        permissionInstructionDialog?.dismiss()
                        permission()
                    }

                    // A permanent denial opens the settings prompt and ends the chain there. A
                    // plain denial shows a hint and still moves on to storage and location.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        hideDialog()
                        if (never) {
                            getDialog(permissions, "检测到您的运动权限未授权，请设置权限。")
                        } else {
                            permissionInstructionDialog?.dismiss()
                            ToastUtils.showLong(R.string.sport_permission_hint)
                            permission()
                        }
                        isConfirmShown = false
                    }
                })
            // The instruction dialog is shown next to the system prompt, and the callbacks dismiss
            // it.
            permissionInstructionDialog?.setData("健身运动、身体传感器权限使用说明:\n为了记录跑步信息，请允许获取身体传感器、健身运动信息")
            permissionInstructionDialog?.show()
        } else {
            permission()
        }
    }

    /**
     * Last link of the chain; it closes the loading dialog before the prompt. On a grant it
     * discards any pending client and starts a new fix. Without a grant, no fix starts and no
     * rules are fetched.
     */
    private fun getLocationPermission() {
        hideDialog()
        isConfirmShown = true
        GuideJumper.requestLocation { granted ->
            isConfirmShown = false
            if (granted) {
                mLocationClient?.stopLocation()
                mLocationClient?.onDestroy()
                mLocationClient = null
                startLocation()
            }
        }
    }

    /**
     * Storage step of the chain. Both the granted and the denied callbacks move on to the location
     * request, so the run does not depend on storage access.
     */
    fun permission() {
        if (!XXPermissions.isGranted(
                activity,
                Permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            permissionInstructionDialog?.dismiss()
                            getLocationPermission()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        getLocationPermission()
                        if (never) {
                            toastLong("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toastLong("获取存储权限失败")
                        }
                    }
                })
            permissionInstructionDialog?.setData("存储权限使用说明:\n为了记录跑步信息，请允许获取存储权限")
            permissionInstructionDialog?.show()
        } else {
            getLocationPermission()
        }
    }

    /**
     * Offers to open the app's permission settings for the denied permissions. Either choice
     * closes the instruction dialog, and the chain is not resumed from here.
     */
    private fun getDialog(permissions: List<String>, message: String) {
        MessageDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(true)
            .setConfirm("设置权限")
            .setCancel("取消")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog) {
                    XXPermissions.startPermissionActivity(
                        activity,
                        permissions,
                        1000
                    )
                    permissionInstructionDialog?.dismiss()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    permissionInstructionDialog?.dismiss()
                }
            })
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disabling the layer makes the map call deactivate, which stops and destroys any pending
        // client before the map view itself is destroyed.
        aMap.isMyLocationEnabled = false // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mMapView.onDestroy()
        dataList.clear()
    }

    companion object {

        /**
         * Brings an existing instance to the front rather than stacking a new one, and passes the
         * signup id that initData reads as signupId.
         */
        fun forward(activity: FragmentActivity, signUpId: Int) {
            val intent = Intent(activity, StartMapActivity::class.java)
            intent.putExtra("signupId", signUpId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)

        }
    }
}
