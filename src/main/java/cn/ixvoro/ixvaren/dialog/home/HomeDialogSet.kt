/*
 * Decides which home-screen dialogs appear, one after another, as a single ViewModel. launch first
 * asks the server for the latest app version. A newer version leads to an update dialog, a
 * background APK download or an install prompt. Otherwise control goes to a chain of requests:
 * activity popup 1, then popup 2, then an ad from a separate host, and finally a check for an
 * unfinished run. Each step reaches the next only when it has nothing to show, when its request
 * fails, or when the user dismisses its dialog. All requests are bound to the LifecycleOwner
 * stored by launch, and dialogs are built on whatever activity is on top when they are shown.
 */
package cn.ixvoro.ixvaren.dialog.home

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.CurrentGameEntity
import cn.ixvoro.ixvaren.dialog.FreeDataUpgradeDialog
import cn.ixvoro.ixvaren.dialog.match.ActionPopDialog
import cn.ixvoro.ixvaren.dialog.match.CurrentGameDialog
import cn.ixvoro.ixvaren.dialog.match.DownloadDialog
import cn.ixvoro.ixvaren.dialog.match.HomeAdDialog
import cn.ixvoro.ixvaren.dialog.match.UpdateApkDialog
import cn.ixvoro.ixvaren.keepalive.service.AliveService
import cn.ixvoro.ixvaren.manager.LocationErrorHandler
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.dto.ActivityPopEntity
import cn.ixvoro.ixvaren.rpc.dto.HomeAd3Entity
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.dto.VersionNewEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import cn.brimetec.chat.kit.api.HomeAd3DataApi
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.androidbasic.util.UrlUtil
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.HttpMethod
import com.lormetix.lutils.ktx.common.GsonKtx
import com.tencent.mmkv.MMKV
import com.ixrelin.map.utils.CoordinateConvert
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import java.io.File
import java.net.URLEncoder

/**
 * Apart from lifecycleOwner and the launch guard, state lives in nullable dialog fields and in a
 * location client. A dialog field is set to null whenever its dialog is dismissed, so the next
 * show builds a new dialog on the activity that is on top at that moment.
 */
class HomeDialogSet : ViewModel() {
    /**
     * Assigned only by launch. Any request method called before launch throws
     * UninitializedPropertyAccessException when this field is read.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Stays true while the real-name dialog is on screen, so repeated calls do not stack copies of
     * it. The dismiss listener sets it back to false.
     */
    private var isShowRealNameDialog = false
    /**
     * When set, receives each successful location fix after the popup request has been started.
     */
    private var mListener: LocationSource.OnLocationChangedListener? = null

    /**
     * A null value means no location session is running. startLocation only creates a client while
     * this is null, and both the location listener and onStop destroy the client and clear this
     * field.
     */
    private var mLocationClient: AMapLocationClient? = null
    private var isLaunched = false
    /**
     * Only the first call on this ViewModel instance does anything. Later calls return early and
     * keep the first lifecycleOwner, so the dialog chain runs at most once per ViewModel.
     */
    fun launch(context: Context, lifecycleOwner: LifecycleOwner) {
        if (isLaunched) {
            return
        }
        isLaunched = true
        this.lifecycleOwner = lifecycleOwner
        // viewModelScope runs on the main dispatcher. The work it starts is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            versionNew(context)
        }

    }

    /**
     * The entry point of the whole chain. Only a result of exactly 1 from the version comparison
     * takes the update branch; any other result, or a failed request, moves straight on to popup 1
     * with no area code.
     */
    private fun versionNew(context: Context) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getVersionNew())
            .request(object : OnHttpListener<AppResponse<VersionNewEntity>> {
                override fun onHttpSuccess(appResponse: AppResponse<VersionNewEntity>?) {
                    LogUtils.i("获取是否有更新", appResponse?.data.toString())


                    val versionNewEntity = appResponse?.data
                    // A leading V or v is removed before comparing, so a server version of
                    // "V2.3.0" is compared as "2.3.0" against the installed version name.
                    val compareVersion = Utils.compareVersion(
                        appResponse?.data?.version?.trimStart('V', 'v'),
                        Utils.getVersion(com.blankj.utilcode.util.Utils.getApp())
                    )
                    if (compareVersion == 1) {
                        val findApkFile = Utils.findApkFile(context, appResponse?.data?.version)
                        // A file already on disk is offered for install only while the stored
                        // download flag is true. The flag is a single value and is not tied to any
                        // version. It is set to false when a download starts or fails, and to true
                        // when a download succeeds.
                        if (findApkFile != null && EasyStorer.get(
                                "isApkDownloadSuccess",
                                false
                            )
                        ) {

                            // The value 1 is passed through to the install dialog unchanged. On
                            // this branch and on the silent-download branch below, the popup chain
                            // is not started from here.
                            installDialog(context, findApkFile, versionNewEntity, 1)
                        } else {
                            // A file that was found but is not marked as a finished download is
                            // removed, and is then fetched again or replaced by the update dialog.
                            findApkFile?.delete()
                            // An is_all of 1 shows the update dialog. Any other value, or a null
                            // entity, downloads quietly, but only when Utils.getNetWorkStart
                            // returns 2.
                            if (versionNewEntity != null && versionNewEntity.is_all == 1) {
                                updateDialog(context, versionNewEntity)

                            } else {
                                if (Utils.getNetWorkStart(context) == 2) {
                                    downLoadApk(context, versionNewEntity, 1)
                                }
                            }
                        }
                    } else {
                        // No newer version, so the popup chain starts without an area code.
                        getActivityPop(null)
                    }
                }

                // A failed version check does not block the popups.
                override fun onHttpFail(e: Exception?) {
                    getActivityPop(null)
                }
            })
    }


    /**
     * Neither button can be skipped, because the dialog cannot be cancelled. Only the second
     * button continues to the popup chain; the first leaves the user waiting for the install
     * prompt.
     */
    private fun updateDialog(context: Context, versionNewEntity: VersionNewEntity?) {
        val updateApkDialog =
            UpdateApkDialog(context)

        updateApkDialog.setData(versionNewEntity).setGravity(Gravity.CENTER)
            .setListener({ dialog ->
                ToastUtils.showShort("后台下载中，请耐心等待")
                // The first button downloads with value 0 and shows the install prompt when the
                // download finishes. Nothing is downloaded when the entity or its uri is null.
                if (versionNewEntity != null && versionNewEntity.uri != null) {
                    downLoadApk(context, versionNewEntity, 0)
                }
                dialog.dismiss()
            }, { dialog ->
                dialog.dismiss()
                // The second button still downloads in the background, but without an install
                // prompt, and only when the network state is 2. The finished file is then offered
                // on a later launch through the flag check in versionNew.
                if (versionNewEntity != null && versionNewEntity.uri != null) {
                    if (Utils.getNetWorkStart(context) == 2) {
                        downLoadApk(context, versionNewEntity, 1, false)
                    }
                }
                // Runs whether or not a download was started.
                getActivityPop(null)
            })
            .setCancelable(false)
            .show()
    }

    /**
     * Hands DownloadDialog the fixed target file Running.apk in the app's external Downloads
     * folder, along with the URL to fetch. The dialog cannot be dismissed by touching outside it
     * or by cancelling.
     */
    private fun downloadDialog(context: Context, uri: String) {

        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "Running.apk"
        )
        val dialog =
            DownloadDialog(
                context
            )
        dialog.setData(file, uri)
            .setGravity(Gravity.CENTER)
            .setCanceledOnTouchOutside(false)
            .setListener(object : DownloadDialog.OnSelectListener {
                override fun onSubmitClicked() {

                }
            })
            .setCancelable(false)
            .show()
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            })
    }

    /**
     * 下载更新文件
     */
    private fun downLoadApk(
        context: Context,
        versionNewEntity: VersionNewEntity?,
        isUpgradeOrFreeData: Int,
        isInstallNow: Boolean = true,
    ) {
        // getExternalFilesDir can return null, for example when external storage is unavailable.
        // isDirectChild then compares against a different base directory.
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The file name includes the server version, so version 2.3.0 gives "Running2.3.0.apk",
        // and a null version gives "Runningnull.apk" through string concatenation.
        val file = File(
            downloadDir,
            "Running" + versionNewEntity?.version + ".apk"
        )
        // Stops before any network call when the version string makes the path leave the download
        // folder. For example, a version containing "../x" resolves to a different parent
        // directory.
        if (!isDirectChild(downloadDir, file)) {
            LogUtils.w("下载文件路径无效", file.path)
            return
        }
        // Tagging the request with this ViewModel groups the download under that tag in EasyHttp.
        // The download is also tied to lifecycleOwner.
        EasyHttp.download(lifecycleOwner)
            .method(HttpMethod.GET)
            .file(file)
            .tag(this)
            .url(versionNewEntity?.uri)
            .listener(object : OnDownloadListener {
                override fun onDownloadStart(file: File?) {
                    // The flag is cleared before any bytes arrive, so an interrupted download is
                    // never taken for a finished one.
                    EasyStorer.put("isApkDownloadSuccess", false)
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {

                    LogUtils.i("下载进度", progress.toString())
                }

                override fun onDownloadSuccess(file: File) {

                    LogUtils.i(file.path)
                    EasyStorer.put("isApkDownloadSuccess", true)
                    // When isInstallNow is false, the file stays on disk with the flag set to
                    // true, and versionNew offers it on the next launch.
                    if (isInstallNow)
                        installDialog(context, file, versionNewEntity, isUpgradeOrFreeData)
                }

                override fun onDownloadFail(file: File?, e: Exception) {
                    EasyStorer.put("isApkDownloadSuccess", false)
                    // A cancellation shows a fixed message. Any other failure shows the
                    // exception's own message.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong(e.message)
                    }
                }

                override fun onDownloadEnd(file: File?) {}
            })
            .start()
    }

    /**
     * Returns true only when the canonical parent of file equals the canonical dir. Resolving
     * "..", "." and symbolic links first means that a name which only looks local still fails. Any
     * IOException or SecurityException gives false.
     */
    private fun isDirectChild(dir: File?, file: File): Boolean {
        return try {
            // A null dir becomes File(""), whose canonical form is the process's working
            // directory, so a null download folder almost never matches.
            val base = (dir ?: File("")).canonicalFile
            file.canonicalFile.parentFile == base
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 更新成功，弹窗提示安装
     */
    fun installDialog(
        context: Context,
        file: File,
        versionNewEntity: VersionNewEntity?,
        isUpgradeOrFreeData: Int,
    ) {
        // Also called from versionNew for a file left by an earlier silent download. The version
        // label falls back to an empty string when the entity is null. The confirm button hands
        // the file to Utils.installApk; the other button only closes the dialog.
        val freeDataUpgradeDialog =
            FreeDataUpgradeDialog(context)
        freeDataUpgradeDialog
            .setData(versionNewEntity?.version ?: "", isUpgradeOrFreeData)
            .setGravity(Gravity.CENTER)
            .setListener({ dialog ->
                Utils.installApk(context, file)
                dialog.dismiss()
            }, { dialog ->
                dialog.dismiss()
            })
            .setCancelable(false)
            .show()
    }

    /**
     * 获取定位权限前的提示弹窗
     */
    private fun locationPermissionDialog(context: Context) {
        // A stored counter of how often the user declined. It decides the cancel label: for
        // example, 0 shows the first label, and after one cancel the stored value is 1, or 2 on a
        // Huawei-channel build, so the second label is shown from then on.
        var value = EasyStorer.get("disallowGetLocPermissionDialog", 0)
        val cancelText = if (value > 0) "不再提示" else "取消"
        MessageDialog.Builder(context)
            .setMessage("获取您的定位权限,展示所在区域比赛")
            .setCancel(cancelText)
            .setCancelable(false)
            .setConfirm("确定")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    getLocationPermission(context)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    ToastUtils.showLong("您可在设置中重新给予定位权限")
                    // On the Huawei channel build each cancel adds two instead of one.
                    if (BuildConfig.IS_HUAWEI_CHANNEL) {
                        value++
                    }
                    value++
                    EasyStorer.put("disallowGetLocPermissionDialog", value)
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                }
            })
            .show()
    }

    private fun getLocationPermission(context: Context) {
        // The permission result is stored under TabLocationPermission whatever the outcome. A
        // denial still runs popup 1, without an area code.
        GuideJumper.requestLocation { allGranted ->
            EasyStorer.put("TabLocationPermission", allGranted)
            if (allGranted) {
                // startLocation returns at once while a client exists, so the field is cleared
                // here to force a new session after the grant.
                mLocationClient=null
                startLocation(context)
            } else {
                //如果权限没允许 直接走接口
                getActivityPop(null)
            }
        }
    }

    /**
     * Acts on the first fix with errorCode 0, then stops and destroys the client. Although the
     * option asks for updates every 2000 ms, at most one successful fix drives the popups per
     * session. Failed fixes go to LocationErrorHandler, and the session keeps running.
     */
    private val myAMapLocationListener = AMapLocationListener { location ->
        if (location != null) {
            // The adCode only appears because startLocation turned on setNeedAddress. It becomes
            // the area code for every popup request that follows.
            if (location.errorCode == 0) {
                val adCode = location.adCode
                getActivityPop(adCode)
                if (mListener != null) {
                    mListener!!.onLocationChanged(location)
                }
                if (mLocationClient != null) {
                    mLocationClient!!.stopLocation()
                    mLocationClient!!.onDestroy()
                }
                mLocationClient = null
                // The domestic flag is saved only when a country came back with the fix. It is
                // worked out from the coordinates with CoordinateConvert.outOfChina.
                if (location.country.isNotEmpty()) {
                    //是否国内存储起来
                    EasyStorer.put(
                        "IsLocDomestic",
                        !CoordinateConvert.outOfChina(
                            location.latitude,
                            location.longitude
                        )
                    )
                }
            } else {
                LocationErrorHandler.handle(location)
            }
        }
    }

    /**
     * 监听高德定位信息
     */
    private fun startLocation(context: Context) {
        // Guards against a second concurrent client, which would deliver fixes twice and start the
        // popup chain twice.
        if (mLocationClient != null) {
            return
        }
        // The AMap privacy consent calls are made before the AMapLocationClient constructor.
        MapsInitializer.updatePrivacyShow(context, true, true)
        MapsInitializer.updatePrivacyAgree(context, true)

        //声明AMapLocationClientOption对象
        val mLocationOption = AMapLocationClientOption()
        //需要返回地址信息，定位结果中才有 adCode
        mLocationOption.setNeedAddress(true)

        //设置定位间隔为 2000ms
        mLocationOption.setInterval(2000)

        //选择低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving)

        //声明mLocationClient对象
        mLocationClient = AMapLocationClient(context)

        //设置定位回调监听
        mLocationClient!!.setLocationListener(myAMapLocationListener)

        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)

        //启动定位，结果回调给 myAMapLocationListener
        mLocationClient!!.startLocation()
    }


    /**
     * Releases the location session, for example when the host stops, so that a later
     * startLocation builds a new client. Calling it with no session running only sets the field to
     * null again.
     */
    fun onStop() {
        if (mLocationClient != null) {
            mLocationClient!!.stopLocation()
            mLocationClient!!.onDestroy()
        }
        mLocationClient = null
    }

    /**
     * Shows the schedule dialog only for a non-empty list. An empty list, a null list or a failed
     * request does nothing, and the chain does not continue.
     */
    private fun getTabPop(adCode: String) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getMainTabPopupData(adCode))
            .request(object : OnHttpListener<AppResponse<List<CurrentGameEntity>?>> {
                override fun onHttpSuccess(appResponse: AppResponse<List<CurrentGameEntity>?>?) {
                    if (appResponse?.data != null && appResponse.data!!
                            .isNotEmpty()
                    ) {
                        currentGameDialog(appResponse.data!!)
                    }
                }

                override fun onHttpFail(e: Exception?) {}
            })
    }

    /**
     * Skips the real-name prompt when the stored status is 3, or once the prompt has been opened
     * before. Both of these cases go straight to the unfinished-run check.
     */
    private fun showIfRealName(activity: Activity) {
        val realNameStatus = EasyStorer.get("RealNameStatus", 1)
        if ((realNameStatus != null && realNameStatus == 3) ||
            EasyStorer.get("isOpenRealNameDialog", false)
        ) {
            currentRun(activity)
        } else {
            realNameDialog(activity)
        }
    }

    /**
     * 赛程弹窗
     */
    var currentGameDialog: CurrentGameDialog? = null
    /**
     * Needs a top activity, otherwise returns without showing anything. An existing dialog
     * instance is reused and only refilled with the new data.
     */
    private fun currentGameDialog(data: List<CurrentGameEntity>) {
        val activity =
            ActivityUtils.getTopActivity() ?: return
        if (null == currentGameDialog) {
            currentGameDialog = CurrentGameDialog(activity)
        }
        currentGameDialog?.setData(data)?.setGravity(Gravity.CENTER)
            ?.setListener(
                listener@{ dialog, firstPosition: Int, secondPosition: Int ->
                    val pack = data[firstPosition].pack
                    // The dialog reports two indexes: the first chooses the game in data, and the
                    // second chooses an entry in that game's pack list. When pack is null, the
                    // dialog just closes.
                    if (pack != null) {
                        OfflineCompetitionActivity.forward(
                            activity,
                            EasyStorer.get(
                                "userId",
                                0L
                            ).toString(),
                            pack[secondPosition].sign_id, "比赛中",
                            data[firstPosition].id, data[firstPosition].name, pack[secondPosition].pack_id
                        )
                    }
                    dialog.dismiss()
                    // Cleared on both buttons, so the next call builds a new dialog. Only the
                    // second button goes on to the unfinished-run check.
                    currentGameDialog = null
                }, listener@{ dialog ->
                    dialog.dismiss()
                    currentGameDialog = null
                    currentRun(activity)
                }
            )?.setCancelable(false)
        currentGameDialog?.show()
    }

    /**
     * Marks the prompt as opened before showing it, so showIfRealName will not show it again for
     * as long as that stored flag remains.
     */
    private fun realNameDialog(activity: Activity) {
        if (isShowRealNameDialog) {
            return
        }
        EasyStorer.put("isOpenRealNameDialog", true)
        isShowRealNameDialog = true
        MessageDialog.Builder(activity)
            .setMessage("实名后可领取您已报名的线下赛")
            .setCancel(R.string.realname_temp_ignore)
            .setCancelable(false)
            .setConfirm(R.string.realname_to_realname)
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    RealNameJumpActivityUtils.jumpToRealName(activity)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    ToastUtils.showLong(R.string.realname_ignore_hint)
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    isShowRealNameDialog = false
                }
            })
            .show()
    }

    var actionDialog3: HomeAdDialog? = null
    /**
     * The last step of every branch of the chain. While AliveService is running, no prompt is
     * shown.
     */
    private fun currentRun(activity: Activity) {

        if (ServiceUtils.isServiceRunning(AliveService::class.java)) {
            LogUtils.w("跑步服务已启动，不再弹窗")
            return
        }
        viewModelScope.launch {
            // Looks for a run record that is still marked as in progress. Without one, nothing is
            // shown.
            val lastOnlineRunRecord = OnlineRunRecordDao().getRunningData()
            if (lastOnlineRunRecord != null) {
                val kv = MMKV.defaultMMKV()
                val json = kv.getString("offlineEntity", null)
                val offlineEntity = if (json.isNullOrEmpty()) {
                    null
                } else {
                    GsonKtx.toAny(json, OfflineEntity::class.java)
                }
                // The prompt is skipped when the offline entry stored in MMKV points to the same
                // game and the same signup as the running record. signupId is converted to Long to
                // match the entity's id.
                if (offlineEntity != null &&
                    offlineEntity.game_id == lastOnlineRunRecord.gameId &&
                    offlineEntity.id == lastOnlineRunRecord.signupId.toLong()
                ) {
                    return@launch
                }

                MessageDialog.Builder(activity)
                    .setMessage("检测到有进行中的跑步，请查看")
                    .setCancel("")
                    .setCancelable(false)
                    .setConfirm("进入查看")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            val runUiParam = MatchRunUIParam()
                            runUiParam.signupId = lastOnlineRunRecord.signupId
                            runUiParam.batchId = lastOnlineRunRecord.batchId
                            runUiParam.gameId = lastOnlineRunRecord.gameId
                            // Casting to FragmentActivity throws ClassCastException if the top
                            // activity given to currentRun is not a FragmentActivity. The final
                            // true is passed to MatchRunUIActivity.forward.
                            MatchRunUIActivity.forward(activity as FragmentActivity, runUiParam, true)
                        }

                        override fun onCancel(dialog: BaseDialog?) {
                            super.onCancel(dialog)
                        }
                    })
                    .show()
                    .setCancelable(false)
            }
        }

    }

    var actionDialog: ActionPopDialog? = null
    /**
     * Popup 1. It is shown only when there is an image URL and the rebirth_time sent by the server
     * differs from the one stored. For example, a stored value of 0 with a server value of 5 shows
     * it and saves 5, and the next launch with 5 skips ahead to popup 2.
     */
    fun getActivityPop(adCode: String?) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getActivityPopupData(adCode))
            .request(object : OnHttpListener<AppResponse<ActivityPopEntity>?> {
                override fun onHttpSuccess(appResponse: AppResponse<ActivityPopEntity>?) {

                    val popData: ActivityPopEntity? = appResponse?.data
                    if (popData != null) {
                        if (!popData.popup_img_url.isNullOrEmpty()) {
                            val rebirthTime =
                                EasyStorer.get<Long>("rebirth_time", 0L)
                            // A null from storage also counts as a change.
                            if (rebirthTime == null || rebirthTime != popData.rebirth_time) {
                                EasyStorer.put("rebirth_time", popData.rebirth_time)
                                ImageUtil.loadImage(
                                    popData.popup_img_url
                                ) { bitmap ->
                                    popData.bitmapImage = bitmap

                                    // The image callback is not assumed to run on the main thread,
                                    // so the dialog is started from viewModelScope. The new
                                    // rebirth_time is already saved, so a failed image load means
                                    // the popup is not offered again for that value.
                                    viewModelScope.launch {
                                        actionDialog(popData, adCode)
                                    }

                                }
                            } else {
                                // With no popup, no image, an unchanged value or a failed request,
                                // the chain moves on to popup 2 with the same area code.
                                getActivityPop2(adCode)
                            }
                        } else {
                            getActivityPop2(adCode)
                        }
                    } else {
                        getActivityPop2(adCode)
                    }


                }

                override fun onHttpFail(e: Exception?) {
                    getActivityPop2(adCode)
                }
            })
    }

    /**
     * Clicking opens web_url in the league web screen and ends the chain. Closing the dialog moves
     * on to popup 2.
     */
    fun actionDialog(popData: ActivityPopEntity, adCode: String?) {
        val activity =
            ActivityUtils.getTopActivity() ?: return

        if (null == actionDialog) {
            actionDialog = ActionPopDialog(activity)
        }
        // The show event is recorded before the dialog is filled, and it is also recorded when
        // show later does nothing.
        UMengCollection.addEvent("Um_EventMain_Pop_Show_Ad", "活动弹窗1弹出")
        actionDialog?.setData(popData, activity)?.setGravity(Gravity.CENTER)
            ?.setListener({ dialog ->
                UMengCollection.addEvent("Um_EventMain_Pop_Click_Ad", "活动弹窗1弹出")
                LeagueActivityWebActivity.forward(activity, popData.web_url)
                dialog.dismiss()
                actionDialog = null
            }) { dialog ->
                dialog.dismiss()
                actionDialog = null
                getActivityPop2(adCode)
            }?.setCancelable(false)
        actionDialog?.show()
    }

    //第二个活动弹窗，处理逻辑和第一个弹窗差不多
    fun getActivityPop2(adCode: String?) {
        // The top activity is captured up front. When there is none, the chain stops here without
        // any request.
        val activity = ActivityUtils.getTopActivity() ?: return
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getActivityPopupData2(adCode))
            .request(object : OnHttpListener<AppResponse<ActivityPopEntity>?> {
                override fun onHttpSuccess(appResponse: AppResponse<ActivityPopEntity>?) {
                    val popData2: ActivityPopEntity? = appResponse?.data
                    if (popData2 != null) {
                        if (!popData2.popup_img_url.isNullOrEmpty()) {
                            val rebirthTime =
                                EasyStorer.get<Long>("rebirth_time4", 0L)
                            // Uses its own key, rebirth_time4, so popups 1 and 2 remember the
                            // values they have already shown separately.
                            if (rebirthTime == null || rebirthTime != popData2.rebirth_time) {
                                EasyStorer.put("rebirth_time4", popData2.rebirth_time)
                                ImageUtil.loadImage(
                                    popData2.popup_img_url
                                ) { bitmap ->
                                    popData2.bitmapImage = bitmap
                                    viewModelScope.launch {
                                        actionDialog2(popData2)
                                    }
                                }
                            } else {
                                getActivityPop3()
                            }
                        } else {
                            getActivityPop3()
                        }
                    }else {
                        getActivityPop3()
                    }

                }

                // Unlike popup 1, a failure here skips the ad step and goes straight to the
                // unfinished-run check.
                override fun onHttpFail(e: Exception?) {
                    currentRun(activity)
                }
            })
    }

    //第二个活动弹窗
    var actionDialog2: ActionPopDialog? = null
    /**
     * The ad request goes to the host from NetConstant.getAD3_HOST rather than the default server.
     * Both a missing game_image and a failure lead to the unfinished-run check.
     */
    private fun getActivityPop3() {
        val activity = ActivityUtils.getTopActivity() ?: return
        EasyHttp.get(lifecycleOwner)
            .server(NetConstant.getAD3_HOST())
            .api(HomeAd3DataApi())
            .request(object : OnHttpListener<AppResponse<HomeAd3Entity?>?> {
                override fun onHttpSuccess(appResponse: AppResponse<HomeAd3Entity?>?) {
                    Timber.d("getActivityPop3: ${GsonUtils.toJson(appResponse)}")
                    val popData2: HomeAd3Entity? = appResponse?.data
                    val gameImage = popData2?.game_image
                    // There is no stored value to compare here. A non-empty game_image shows the
                    // ad every time this step is reached.
                    if (gameImage?.isNotEmpty() == true && popData2 != null) {
                        ImageUtil.loadImage(
                            popData2.game_image
                        ) { bitmap ->
                            popData2.setBitmapImage(bitmap)
                            viewModelScope.launch {
                                actionDialog3(popData2)
                            }
                        }
                    } else {
                        currentRun(activity)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    currentRun(activity)
                }
            })
    }

    /**
     * Clicking opens web_url in the screen chosen by UrlUtil.isSignupUrl and then posts the URL
     * through burialPoint. Closing moves on to the ad step.
     */
    fun actionDialog2(popData2: ActivityPopEntity) {
        val activity =
            ActivityUtils.getTopActivity() ?: return
        if (null == actionDialog2) {
            actionDialog2 = ActionPopDialog(activity)
        }
        UMengCollection.addEvent("Um_EventMain_Pop_Show_Ad_Two", "活动弹窗2弹出")
        actionDialog2?.setData(popData2, activity)?.setGravity(Gravity.CENTER)
            ?.setListener({ dialog ->
                UMengCollection.addEvent("Um_EventMain_Pop_Click_Ad_Two", "活动弹窗2点击")
                if (UrlUtil.isSignupUrl(popData2.web_url)) {
                    UrlActivity.open(activity, popData2.web_url)
                } else {
                    ActivityWebActivity.forward(
                        activity, popData2.web_url
                    )
                }
                // burialPoint is only called when web_url is not null.
                popData2.web_url?.let {
                    burialPoint(it)
                }
                dialog.dismiss()
                actionDialog2 = null
            }) { dialog ->
                dialog.dismiss()
                actionDialog2 = null
                getActivityPop3()
            }?.setCancelable(false)
        actionDialog2?.show()
    }

    /**
     * Clicking opens the detail screen for the ad's game and ends the chain. Closing goes to the
     * unfinished-run check.
     */
    fun actionDialog3(popData3: HomeAd3Entity) {
        val activity =
            ActivityUtils.getTopActivity() ?: return
        if (null == actionDialog3) {
            actionDialog3 = HomeAdDialog(activity)
        }
        Timber.i("活动弹窗3")
        actionDialog3?.setData(popData3, activity)?.setGravity(Gravity.CENTER)
            ?.setListener({ dialog ->
                SaiShiDetailActivity.forward(activity, popData3.game_id, popData3.game_name)
                dialog.dismiss()
                actionDialog3 = null
            }) { dialog ->
                dialog.dismiss()
                actionDialog3 = null
                currentRun(activity)
            }?.setCancelable(false)
        actionDialog3?.show()
    }

    /**
     * Posts the URL-encoded content, using UTF-8, as a query parameter of a fixed path on the
     * default server. Both success and failure are ignored, so this call never changes which
     * dialog comes next.
     */
    fun burialPoint(content: String) {
        EasyHttp.post(lifecycleOwner)
            .api("api/system/mai?from=app&action=pop&content=${URLEncoder.encode(content, "UTF-8")}")
            .request(object : OnHttpListener<AppResponse<String>?> {
                override fun onHttpSuccess(appResponse: AppResponse<String>?) {}
                override fun onHttpFail(e: Exception) {}
            })
    }


}
