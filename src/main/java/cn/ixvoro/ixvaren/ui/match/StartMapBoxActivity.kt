/*
 * Shows a map screen before a match run. It loads the map, asks for battery, sensor, storage and
 * location permissions in turn, takes one location fix and fetches the pre-race signup list for
 * the area code. tortoiseAndRabbitRace tracks the fix and the list request, so the loading dialog
 * closes after the second of them finishes. The list is stamped with a batch id and saved through
 * OnlineMatchRulesDao. Pressing start runs a chain of permission and service checks, asks the
 * server about an unfinished track, then offers an offline match or saves any custom target and
 * opens MatchRunUIActivity.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityStartMapBoxBinding
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.db.bean.TrackItemEntity
import cn.ixvoro.ixvaren.db.bean.TrackPopEntity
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
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.ui.settings.PermissionSettingViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import cn.ixvoro.ixvaren.utils.StringUtil.orReplace
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.ixvoro.ixvaren.widget.strategy.EnumTargetType

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.MapsInitializer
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
import com.luck.picture.lib.tools.ScreenUtils
import com.tencent.mmkv.MMKV
import com.ixrelin.map.MapViewWrapper
import com.ixrelin.map.startmap.MapViewModel

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

class StartMapBoxActivity : MyActivity<ActivityStartMapBoxBinding>() {
    companion object {
        /**
         * Starts this screen with the extras initData reads back: "signupId", "adCode" and
         * "runningGroupId". The two strings may be null. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
         * existing instance of this activity to the front instead of stacking a new one.
         */
        fun forward(
            activity: ComponentActivity,
            signUpId: Int,
            adCode: String? = null,
            runningGroupId: String? = null
        ){
            val intent = Intent(activity, StartMapBoxActivity::class.java)
            intent.putExtra("signupId", signUpId)
            intent.putExtra("adCode",adCode)
            intent.putExtra("runningGroupId",runningGroupId)
            // With the reorder flag, a reused instance gets onResume again. When adCode is not
            // "0", onResume then refetches the signup list.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity.startActivity(intent)
        }
    }

    /**
     * Backs the recycler view with the signup rows that getSignupList receives.
     */
    private lateinit var startMapAdapter: StartMapAdapter
    private lateinit var mapView: MapViewWrapper
    /**
     * The tab index of the last custom target read from MMKV. It is passed back to
     * CustomTargetActivity so that screen can open on the same tab.
     */
    private var viewPagerPosition = 0
    /**
     * A single launcher for the permission, custom-target and run-setting screens. Its callback
     * tells them apart only by result code.
     */
    private lateinit var startActivitylaunch: ActivityResultLauncher<Intent>
    /**
     * 0 means no signup was passed in. storageCustomData overwrites it with 10086 when a custom
     * target exists, and MatchRunUIActivity then receives that value.
     */
    private var signUpId = 0
    private var runningGroupId: String? = null
    private val mapViewModel: MapViewModel by viewModels()
    //1代表定位完成，2代表获取完赛前检测数据
    private var tortoiseAndRabbitRace: Int? = 0
    /**
     * Holds the rows from the last successful signup-list response. storage stamps and saves them.
     */
    private val dataList = mutableListOf<OnlineMatchRulesEntity>()
    /**
     * A JSON array of the signup ids in dataList. It stays "[]" until storage runs with a
     * non-empty list.
     */
    private var signUpIds = "[]"
    private val rulesDao = OnlineMatchRulesDao()

    /**
     * Blocks a second run of getRunPermission while a permission request from this screen is still
     * open. The permission callbacks and GuideJumper reset it.
     */
    private var isConfirmShown: Boolean = false
    /**
     * Set by storage from dataList and passed to MatchRunUIActivity. It stays 0 if no list was
     * stored.
     */
    private var mGameId = 0
    /**
     * Created once by storage as a 15-character random string. The same value is written into
     * every stored row and into the custom-target row.
     */
    private var mBatchId: String? = null
    private var permissionInstructionDialog: PermissionNotificationDialog? = null

    /**
     * The target label built in the result callback. storageCustomData saves it to MMKV when the
     * race type takes a backup.
     */
    private var muBiaoName: String? = null
    private val permissionSettingViewModel: PermissionSettingViewModel by viewModels()

    private var mMatchService: MatchService? = null
    /**
     * "0" stands for "no area code yet". While it is "0", the first successful fix fills it in and
     * triggers getSignupList.
     */
    private var adCode = "0"

    override fun initBind() {
        binding = ActivityStartMapBoxBinding.inflate(inflater)
    }

    /**
     * Registers the result launcher, wires the buttons and the map, shows the loading dialog, then
     * starts the battery/permission chain. That chain ends in startLocation.
     */
    override fun initView() {
        startActivitylaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when (it.resultCode) {
                    // RESULT_OK is treated as "permissions may have changed". Any old client is
                    // stopped and destroyed before a fresh one is built, so startLocation never
                    // reuses a stale instance.
                    Activity.RESULT_OK -> {
                        //判断权限去开启定位
                        // 激活并开始地图的定位功能
                        mLocationClient?.let {
                            it.stopLocation()
                            it.onDestroy()
                        }
                        mLocationClient = null
                        startLocation()

                    }
                    // 从自定义目标界面返回时，拿到目标数据
                    Activity.RESULT_CANCELED -> {
                        val mViewModel =
                            MMKV.defaultMMKV().decodeParcelable("cuntomTotal", TargetCustomizationEntity::class.java)
                        if (mViewModel != null) {
                            viewPagerPosition = mViewModel.tabItem!!
                            binding.txtSetTarget.text = "修改目标"
                            binding.txtTargetValue.visibility = View.VISIBLE
                            when (mViewModel.tabItem) {
                                0 -> {
                                    binding.txtTargetValue.text = "目标:" + mViewModel.displayTime + "公里"
                                    muBiaoName = "目标:" + mViewModel.displayTime + "公里"
                                }

                                // Example: displayTime "01:30" gives "目标:01小时30分钟". "00:45" fails
                                // the hour check and gives "目标:45分钟".
                                1 -> {
                                    val zhisu = mViewModel.displayTime?.split(":")
                                    if (zhisu?.get(0).isNotNullOrEmpty() && zhisu?.get(0) != "00") {
                                        binding.txtTargetValue.text = "目标:" + (zhisu?.get(0)?:0) + "小时" + (zhisu?.get(1)?:0) + "分钟"
                                        muBiaoName = "目标${(zhisu?.get(0)?:0)}小时${(zhisu?.get(1)?:0)}分钟"
                                    } else {
                                        binding.txtTargetValue.text = "目标:" + (zhisu?.get(1)?:0) + "分钟"
                                        muBiaoName = "目标${(zhisu?.get(1)?:0)}分钟"
                                    }
                                }

                                // The calorie total is floored for display, so 350.7 shows as 350.
                                2 -> {
                                    binding.txtTargetValue.text =
                                        "目标:消耗" + Math.floor(mViewModel.total).toInt() + "大卡热量"
                                    muBiaoName = "目标消耗" + Math.floor(mViewModel.total).toInt() + "大卡热量"
                                }
                            }


                        }
                    }
                }
            }
        // Pushes the GPS bar below the status bar by that bar's height.
        binding.linearGPS.setPadding(0, ScreenUtils.getStatusBarHeight(myContext), 0, 0)
        setOnClickListener(
            binding.btnLock,
            binding.btnStartRun,
            binding.jurisdictionText,
            binding.txtSetTarget,
            binding.btnRunSetting
        )

        mapView = binding.mapView
        mapViewModel.loadMap(mapView)

        binding.beInnterlinkedRecyclerView.layoutManager = LinearLayoutManager(myContext)
        startMapAdapter = StartMapAdapter(this, 1)
        binding.beInnterlinkedRecyclerView.adapter = startMapAdapter

        // This dialog stays open until the location listener or getSignupList sees the other step
        // already done, or until one of them fails.
        showDialog("比赛数据加载中")

        ignoreBatteryOptimization()
    }
    /**
     * Picks the permission link text from JurisdictionUtils.jumpStartInterface. A true result gets
     * the normal label; false gets the "not set" warning.
     */
    private fun jurisdictionTextVisibility() {
        val Jurisdiction = JurisdictionUtils()
        val Start = Jurisdiction.jumpStartInterface(this)
        if (Start) {
            binding.jurisdictionText.text = "设置跑步权限"
        } else {
            binding.jurisdictionText.text = "权限未设置，当前无法正常使用，请点击设置"
        }
    }

    /**
     * Clears the custom target, the per-km and track backups and the backup flags left by an
     * earlier run. It then reads the launch extras.
     */
    override fun initData() {
        super.initData()
        //数据清洗
        MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
        OnlinePerKmBackupsDao(). deleteAll()  //公里分段的数据
        OnlineRunRecordBackupsDao(). deleteAll()  //轨迹的数据
        MMKV.defaultMMKV().remove("backupData")  //是否备份的标记
        MMKV.defaultMMKV().remove("whetherDaBiao")
        MMKV.defaultMMKV().remove("muBiaoName")

        intent?.apply {
            signUpId = getIntExtra("signupId", 0)
            // The adCode extra is combined through orReplace with the value stored under "adCode"
            // (default "0"). The result decides whether onResume fetches the list at once or waits
            // for a location fix.
            adCode = getStringExtra("adCode").orReplace(EasyStorer.get("adCode","0"))
            runningGroupId = getStringExtra("runningGroupId")
        }

        // Setting a custom target is offered only when no signup id came in.
        if (signUpId != 0){
            binding.txtSetTarget.visibility = View.GONE
        } else binding.txtSetTarget.visibility = View.VISIBLE

        // Creates the Rx match service. Nothing else here reads it.
        mMatchService = ApiClient.createRxService(MatchService::class.java)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnLock -> {
                finish()
            }

            R.id.btnStartRun -> {
                // The start button does not start directly. It enters permissionDialog, whose
                // checks must all pass before isHaveTrack is called.
                permissionDialog()
            }
            //权限没有设置，去设置权限
            R.id.jurisdictionText -> {
                val intent = Intent(this, JurisdictionActivity::class.java)
                startActivitylaunch.launch(intent)
            }
            R.id.txtSetTarget -> {
                val intent = Intent(this, CustomTargetActivity::class.java)
                intent.putExtra("viewPagerPosition",viewPagerPosition)
                startActivitylaunch.launch(intent)
            }
            R.id.btnRunSetting ->{
                val intent = Intent(this, RunSettingActivity::class.java)
                startActivitylaunch.launch(intent)
            }
        }
    }

    /**
     * Checks run in a fixed order: notification permission, then all three location permissions
     * plus precise position, then the location service, then the overlay permission. Only the
     * first failed check shows its dialog and the press ends there; the user must press start
     * again after fixing it. When all pass, isHaveTrack runs.
     */
    private fun permissionDialog(){
        //没有通知权限
        if (!XXPermissions.isGranted(activity, Permission.NOTIFICATION_SERVICE))
            MessageDialog.Builder(activity)
                .setTitle("开启通知权限")
                .setMessage("请您开启通知权限，以便接收重要通知，实时显示跑步数据，保证running派正常运行。")
                .setCancelable(false)
                .setCancelIvVisible(true)
                .setConfirm("去开启")
                .setCancel("")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // 请求权限
                        XXPermissions.with(activity)
                            .permission(Permission.NOTIFICATION_SERVICE)
                            .request { _: MutableList<String?>?, all: Boolean ->
                                if (!all){
                                    ToastUtils.showShort("未开启通知权限，可在设置内开启")
                                }
                            }
                    }

                }).show()
        else // 已获得所有必要定位权限
            if (XXPermissions.isGranted(
                    activity,
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.ACCESS_BACKGROUND_LOCATION
                )
                && GuideJumper.isPositionPrecise()) {
                //判断是否打开定位服务
                if (!GuideJumper.isLocationServiceEnabled(activity)) {
                    MessageDialog.Builder(activity).setTitle("定位服务")
                        .setMessage("如果没有开启定位服务，running派则无法获取您的位置信息，将可能导致数据异常、距离减少、轨迹无法记录等问题。")
                        .setCancelable(false)
                        .setCancelIvVisible(true)
                        .setConfirm("去开启")
                        .setCancel("")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                GuideJumper.openLocationService {
                                    ToastUtils.showLong("跳转失败，请手动开启定位服务")
                                }
                            }
                        }).show()
                } else {
                    // Declining the overlay dialog ("稍后") still continues to isHaveTrack.
                    // Confirming only opens the float-window flow and does not continue.
                    if (!XXPermissions.isGranted(activity, Permission.SYSTEM_ALERT_WINDOW)) {
                        MessageDialog.Builder(activity)
                            .setTitle("开启悬浮窗权限")
                            .setMessage("由于您当前的操作系统版本会管控后台设置，可能会在运动记录过程中误杀running派进程，请您开启悬浮窗权限保证running派正常运行，同时可锁屏显示跑步数据。")
                            .setCancelable(false)
                            .setCancelIvVisible(true)
                            .setConfirm("确认")
                            .setCancel("稍后")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionSettingViewModel.showFloatWindowDialog(activity as ComponentActivity)
                                }

                                override fun onCancel(dialog: BaseDialog?) {
                                    super.onCancel(dialog)
                                    isHaveTrack()
                                }
                            }).show()
                    } else {
                        //判断接口--判断是否有未完赛的任务轨迹。
                        isHaveTrack()
                    }

                }
            } else {
                MessageDialog.Builder(activity)
                    .setTitle("始终允许获取定位")
                    .setMessage("如果没有始终允许获取定位、精确位置，当你锁屏后，running派无法获取定位，将可能导致数据异常、距离减少、轨迹无法记录等问题。")
                    .setCancelable(false)
                    .setCancelIvVisible(true)
                    .setConfirm("去开启")
                    .setCancel("")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            // A granted result here only restarts location. The user still has to
                            // press start again to go on.
                            permissionSettingViewModel.showLocationDialog(activity as AppCompatActivity
                            ) { granted ->
                                if (granted) {
                                   startLocation()
                                }

                            }
                        }

                    }).show()
            }
    }

    //弹窗选择线下还是线上
    private fun showSelectOnOrOffline(trackPopEntity: TrackItemEntity) {
        MessageDialog.Builder(this)
            .setTitle("今日比赛").setMessage("您有一场${trackPopEntity.name}-${trackPopEntity.package_name}即将开赛，是否进入比赛？")
            .setCancelable(false)
            .setCancelIvVisible(true)
            .setConfirm("进入比赛")
            .setCancel("日常跑")
            .setCancelBackGround("#FFF7F8","#FF2A4D","#FF2A4D")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    OfflineCompetitionActivity.forward(activity,EasyStorer.get("userId",0L).toString(),trackPopEntity.signup_id,"",trackPopEntity.game_id,trackPopEntity.name,trackPopEntity.pack_id,trackPopEntity.cp_type)

                }
                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    startToOnlineMatch()
                }
            })
            .show()
    }

    private var mLocationClient: AMapLocationClient? = null
    /**
     * AMap callback. Each call marks the location step done (state 1); if the list request already
     * ended (state 2), the dialog is closed here. A successful fix destroys the client, so only
     * one fix is taken per startLocation.
     */
    private val myAMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            if (tortoiseAndRabbitRace == 2) {
               hideDialog()
            }
            tortoiseAndRabbitRace = 1
            //可在其中解析aMapLocation获取相应内容。
            if (location.errorCode == 0) {
                mLocationClient?.let {
                    it.stopLocation() // 停止定位
                    it.onDestroy()  // 销毁定位实例
                }
                mLocationClient = null

                // 第一次成功定位时获取adCode
                if (adCode == "0"){
                    adCode = location.adCode
                    ProcessViewModel.addProcess("获取到定位地区编码${adCode}，获取赛前检测数据")
                    getSignupList()
                }

                mapViewModel.onLocationChanged(location)
                Timber.i("当前国家=${location.country}")
                // IsLocDomestic is true when the country is "中国" or "China" in any letter case. An
                // empty country leaves the stored flag as it was.
                if (location.country.isNotEmpty()){
                    val isDomestic = "中国" == location.country || location.country.equals("China", ignoreCase = true)
                    EasyStorer.put("IsLocDomestic",isDomestic)
                }
            } else {
                // On a location error the dialog is closed whatever the list state is, and the
                // error goes to LocationErrorHandler.
                hideDialog()
                LocationErrorHandler.handle(location)
            }

        }
    }

    /**
     * Reuses an existing client if there is one. Otherwise it sets the privacy show/agree flags
     * before building the client, then requests battery-saving fixes every 1000 ms with address
     * data; the address data supplies adCode.
     */
    private fun startLocation() {
        mLocationClient?.let { client ->
            client.startLocation()
        } ?: run {
            // 更新隐私合规性
            MapsInitializer.updatePrivacyShow(activity, true, true)
            MapsInitializer.updatePrivacyAgree(activity, true)
            // 低功耗定位，每秒一次
            val locationOption = AMapLocationClientOption().apply {
                isNeedAddress = true
                interval = 1000
                locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
            }
            mLocationClient = AMapLocationClient(activity).apply {
                setLocationListener(myAMapLocationListener)
                setLocationOption(locationOption)
                startLocation()
            }
        }
    }

    //接口，比赛赛前检测列表
    private fun getSignupList() {
        // Requests the signup list for adCode and signUpId. On success it replaces the adapter
        // list and dataList and clears the rules table. Whether it succeeds or fails, onHttpEnd
        // marks state 2 and calls storage.
        EasyHttp.post(activity)
            .api(MatchApi.getNewSignupList(adCode, null, signUpId))
            .request(object : HttpCallbackProxy<AppResponse<List<OnlineMatchRulesEntity>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<OnlineMatchRulesEntity>>?) {
                    super.onHttpSuccess(result)
                    // State 1 means the fix already arrived, so this response is the second of the
                    // two steps and closes the dialog.
                    if (tortoiseAndRabbitRace == 1) {
                        hideDialog()
                    }
                    result?.data?.let { dataList ->
                        startMapAdapter.setList(dataList)
                        // The whole table is cleared before storage inserts this batch. Rows from
                        // earlier loads therefore do not stay next to the new ones.
                        rulesDao.deleteAll()
                        this@StartMapBoxActivity.dataList.clear()
                        this@StartMapBoxActivity.dataList.addAll(dataList)
                        // The list container is hidden for an empty list and also on failure.
                        if (this@StartMapBoxActivity.dataList.isEmpty()) {
                            binding.linearLayout.visibility = View.GONE
                        } else {
                            binding.linearLayout.visibility = View.VISIBLE
                        }
                        val signUpIdList = dataList.map { it.signup_id }
                        ProcessViewModel.addProcess("赛前检测获取到列表：${GsonUtils.toJson( signUpIdList )}")
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    hideDialog()

                    binding.linearLayout.visibility = View.GONE
                    e?.let { BuglyUtil.uploadException(it) }
                    ProcessViewModel.addProcess("调用赛前检测接口失败：${e?.message}")
                }

                // Runs after success or failure. storage then works on whatever dataList holds,
                // which may be a list from an earlier call if this one failed.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    tortoiseAndRabbitRace =2
                    storage()
                }
            }
            )
    }
    //判断是否有进行中的轨迹，有则弹窗选择
    private fun isHaveTrack() {
        // Asks the server whether an unfinished track is pending. Only is_pop_frame == 1 with a
        // non-null game leads to the online/offline choice. Every other answer, and any failure,
        // starts the online run directly.
        EasyHttp.post(activity).api(MatchApi.isHaveTrack()).request(object :
            HttpCallbackProxy<AppResponse<TrackPopEntity>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<TrackPopEntity>?) {
                super.onHttpSuccess(result)
                //有未完赛的轨迹,去弹窗选择
                if (result?.data?.is_pop_frame == 1) {
                    if (result?.data?.game  == null) {
                        startToOnlineMatch()   //跳转页面
                        return
                    } else{
                        //弹窗选择线上还是线下比赛
                        showSelectOnOrOffline(result?.data?.game!!)
                    }
                } else {
                    //跳转页面
                    startToOnlineMatch()
                }
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                startToOnlineMatch()
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
            }
        })
    }

    /**
     * Nothing goes on until the app ignores battery optimization and
     * LocationErrorHandler.showOpenLocationServiceDialog(true) returns true. Otherwise the user
     * must press start again. On success it saves the custom target first, since storageCustomData
     * may change signUpId, then opens the run and finishes this screen.
     */
    private fun startToOnlineMatch() {
        if (!FcfrtAppBhUtils.isIgnoringBatteryOptimizations(this)) {
            FcfrtAppBhUtils.requestIgnoreBatteryOptimizations(this)
        } else {
            if (LocationErrorHandler.showOpenLocationServiceDialog(true)) {
                // 自定义目标存入本地库，再进入比赛
                storageCustomData()
                MatchRunUIActivity.forward(activity, signUpId ,mBatchId,mGameId, runningGroupId = this@StartMapBoxActivity.runningGroupId)
                finish()
            }
        }
    }

    /**
     * Does nothing without a custom target in MMKV. With one, it sets the backup flag by race
     * type, turns the target into a rules row with signup id 10086 and the current batch id, saves
     * the row and clears the MMKV entry so it is used once.
     */
    private fun storageCustomData() {
        // 自定义目标拿到本地存储
        val mTargetEntity = OnlineMatchRulesEntity()
        val mViewModel =
            MMKV.defaultMMKV().decodeParcelable("cuntomTotal", TargetCustomizationEntity::class.java)
        if (mViewModel != null) {
            // Mileage, comparison-time and calorie targets turn on the per-km and track backup and
            // keep the label. Any other race type turns it off and removes the label.
            if (mViewModel.race_type in arrayOf(EnumTargetType.Mileage.typeName,EnumTargetType.ComparisonTime.typeName,EnumTargetType.Calorie.typeName)) {
                MMKV.defaultMMKV().encode("backupData", true) // 备份公里分段和GPS轨迹
                MMKV.defaultMMKV().encode("muBiaoName",muBiaoName)
            }else{
                MMKV.defaultMMKV().encode("backupData", false)
                MMKV.defaultMMKV().remove("muBiaoName")
            }
            // 从 MMKV 中获取自定义目标的各项属性

            signUpId = 10086
            mTargetEntity.signup_id = 10086
            mTargetEntity.mBatchId = mBatchId
            mTargetEntity.total = mViewModel.total
            when(mViewModel.tabItem){
                0 ->{
                    mTargetEntity.name = "目标:" + mViewModel.displayTime + "公里"
                }
                1 ->{
                    val zhisu = mViewModel.displayTime?.split(":")
                    if (zhisu?.get(0).isNotNullOrEmpty() && zhisu?.get(0) != "00"){
                        mTargetEntity.name = "目标:" + (zhisu?.get(0)?:0) + "小时" + (zhisu?.get(1)?:0) + "分钟"
                    }else{
                        mTargetEntity.name = "目标:" + (zhisu?.get(1)?:0) + "分钟"
                    }
                }
                // Unlike the on-screen label, this uses the raw total: 350.7 becomes
                // "目标:消耗350.7大卡热量".
                2 -> {
                    mTargetEntity.name = "目标:消耗" + mViewModel.total + "大卡热量"
                }
            }

            mTargetEntity.race_type = mViewModel.race_type
            mTargetEntity.whetherCustom = true
            mTargetEntity.whetherThis = true
            // The target string joins displayTime and race_type with no separator, for example
            // "05" plus the race type name.
            val obj = mViewModel.displayTime + mViewModel.race_type
            mTargetEntity.target = obj
            //保存到数据库
            rulesDao.insertData(mTargetEntity)
            MMKV.defaultMMKV().removeValueForKey("cuntomTotal")
            ProcessViewModel.addProcess("自定义"+mTargetEntity.name)
        }
    }

    /**
     * Gives every row the JSON list of all signup ids, the shared batch id and, for the row
     * matching signUpId, whetherThis = true. It then saves the rows. Nothing is stored for an
     * empty list, but the batch id is still created.
     */
    private fun storage() {
        if (mBatchId.isNullOrEmpty()) {
            mBatchId = RandomNumUtils.genRandomNum(15)
        }
        if (dataList.isNotEmpty()) {
            val signUpIdList = dataList.map { it.signup_id }
            signUpIds = GsonUtils.toJson(signUpIdList)
            for (item in dataList) {
                item.signUpIds = signUpIds
                item.mBatchId = mBatchId
                // mGameId takes the game_id of the last row here; a row matching signUpId
                // replaces it after the loop.
                mGameId = item.game_id
                if (item.signup_id == signUpId) {
                    item.whetherThis = true
                }
            }
            // Example: rows with game_id 7 and 9 where signUpId matches the first row leave
            // mGameId at 7. With no matching row it stays 9.
            dataList.find { it.signup_id == signUpId }?.let { mGameId = it.game_id }
            rulesDao.insertData(dataList)
            ProcessViewModel.addProcess("赛前检测列表${signUpIds},存库")
        }
    }

    /**
     * Every path ends in getRunPermission. When the FcfrtAppBhUtils device check passes, it goes
     * there directly. Otherwise, if the app is not yet exempt and the system can handle the
     * request, it waits for the exemption screen to return. Any exception stops the chain with
     * only a stack trace.
     */
    private fun ignoreBatteryOptimization() {
        //判断是否是小米用户
        try {
            if (FcfrtAppBhUtils.isXiaomi()) {
                getRunPermission()
            } else {
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                val hasIgnored = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
                //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
                if (!hasIgnored) {
                    // Opens the system "ignore battery optimizations" request for this package.
                    // resolveActivity guards devices that have no screen for it.
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.setData(Uri.parse("package:" + activity.packageName))
                    if (intent.resolveActivity(packageManager) != null) {
                        val powerAllow =
                            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                                //允许跑步


                                getRunPermission()
                            }
                        powerAllow.launch(intent)
                    } else {
                        //允许跑步

                        getRunPermission()
                    }
                } else {
                    //允许跑步

                    getRunPermission()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取跑步权限
    private  fun getRunPermission() {
        if (isConfirmShown) return
        if (!XXPermissions.isGranted(activity, Permission.BODY_SENSORS,Permission.ACTIVITY_RECOGNITION,Permission.NOTIFICATION_SERVICE,Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION
            )) {
            isConfirmShown = true
            permissionInstructionDialog = PermissionNotificationDialog(this)
            permissionInstructionDialog!!.setData("健身运动、身体传感器权限使用说明:\n为了记录跑步信息，请允许获取身体传感器、健身运动信息")
            permissionInstructionDialog!!.show()
            XXPermissions.with(activity)
                .permission(Permission.BODY_SENSORS,Permission.ACTIVITY_RECOGNITION,Permission.NOTIFICATION_SERVICE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                        isConfirmShown = false
                        permissionInstructionDialog?.dismiss()
                       permission()
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        hideDialog()
                        if (never) {
                            getDialog(permissions, "检测到您的运动权限未授权，请设置权限。")
                        } else {
                            permissionInstructionDialog?.dismiss()
                            ToastUtils.showLong(R.string.sport_permission_hint)
                            permission()
                        }
                        //权限被拒绝，弹窗提示。跳入设置界面
                        isConfirmShown = false
                    }
                })
        } else {
            permission()
        }
    }

    private fun getLocationPermission() {
        hideDialog()
        // Set while GuideJumper asks for location, so getRunPermission cannot start a second
        // request meanwhile.
        isConfirmShown = true
        GuideJumper.requestLocation { granted ->
            isConfirmShown = false
            if (granted) {
                // 权限已授予，开始定位
                mLocationClient?.let {
                    it.stopLocation()
                    it.onDestroy()
                }
                mLocationClient = null
                startLocation()
            } else {
                ProcessViewModel.addProcess("没有获取到定位权限")
            }
        }
    }

    //   获取存储权限
    fun permission() {
        if (!XXPermissions.isGranted(activity, Permission.WRITE_EXTERNAL_STORAGE)) {
            permissionInstructionDialog =PermissionNotificationDialog(this)
            permissionInstructionDialog!!.setData("存储权限使用说明:\n为了记录跑步信息，请允许获取存储权限")
            permissionInstructionDialog!!.show()
            XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        getLocationPermission()
                    }

                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        getLocationPermission()
                        if (never) {
                            toastLong("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toastLong("获取存储权限失败")
                        }
                    }
                })
        } else {
            getLocationPermission()
        }
    }

    /**
     * Offers the system permission page for the denied permissions, using request code 1000. Both
     * buttons close the instruction dialog.
     */
    private fun getDialog(permissions: List<String>, message: String) {
        MessageDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(true)

            // 确定按钮文本
            .setConfirm("设置权限")
            .setCancel("取消")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    XXPermissions.startPermissionActivity(activity, permissions, 1000)
                    permissionInstructionDialog?.dismiss()
                }

                override fun onCancel(dialog: BaseDialog?) {
                    permissionInstructionDialog?.dismiss()
                }
            })
            .show()

    }

    /**
     * Refetches the signup list on every resume once an area code is known. Each fetch ends in
     * storage, which clears the rules table and saves the rows again.
     */
    override fun onResume() {
        super.onResume()
        if (adCode != "0"){
            ProcessViewModel.addProcess("有地区编码${adCode}，获取赛前检测数据")
            getSignupList()
        }else{
            ProcessViewModel.addProcess("上一页没传过来地区编码")
        }
    }

    /**
     * Closes the instruction dialog and stops and destroys any location client that is still
     * active, so no callback arrives after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        permissionInstructionDialog?.dismiss()
        mLocationClient?.let {
            it.stopLocation()
            it.onDestroy()
        }
        mLocationClient = null
    }
}
