/*
 * Drives the home-page card for a match in progress. init fills the progress, remaining and target
 * labels, the start button and the path-review link from a MatchInfoBean, and starts a permission
 * chain: sensors and notifications, then background location, then the battery-optimization
 * exemption. A start-match click goes through dis, toRun, getDistrictCode, the one-shot location
 * listener and getSignupList, which stores the returned list and opens MatchRunActivity. toRun
 * first checks local Realm records for a different started match or a batch this device never
 * recorded. A counted wait dialog covers the check; it appears after 300 ms and is hidden when the
 * request ends.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RequestCode
import cn.ixvoro.ixvaren.databinding.VhMatchInfoFlipUnderwayBinding
import cn.ixvoro.ixvaren.db.ConRunDBHelper
import cn.ixvoro.ixvaren.db.StartRunRealmHelper
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.MatchInfoBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.MatchRunActivity
import cn.ixvoro.ixvaren.ui.match.MatchRunViewModel
import cn.ixvoro.ixvaren.ui.match.MatchRunViewModelFactory
import cn.ixvoro.ixvaren.ui.match.PunchInRecordActivity
import cn.ixvoro.ixvaren.ui.match.RunRecordActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.view.AbsFragmentViewHolder
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.EasyUtils
import com.hjq.http.listener.HttpCallback
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import okhttp3.Call

/**
 * The matchInfo and userId fields below are separate from these constructor parameters and are
 * filled only by processArguments.
 */
class MatchInfoUnderwayVH(
    fragment: Fragment,
    parentView: ViewGroup,
    matchInfo: MatchInfoBean? = null,
    userId: String? = null
) : AbsFragmentViewHolder<VhMatchInfoFlipUnderwayBinding>(fragment, parentView, matchInfo, userId) {
    private var matchInfo: MatchInfoBean? = null
    private var userId: String? = null
    private lateinit var homeRunViewModel: HomeRunViewModel
    private lateinit var viewModel: MatchRunViewModel
    private var startRunRealmHelper: StartRunRealmHelper? = null
    /**
     * When true at request end, the run screen is opened; it is cleared on failure or empty data
     * and set back to true after every check.
     */
    private var isSkip = true
    /**
     * Set while a permission prompt is pending so getRunPermission does not stack another prompt;
     * it is public so callers can read or reset it.
     */
    var isConfirmShown: Boolean = false

    /**
     * Filled by dis on each start click and sent with the signup request. toRun blanks it when the
     * batch has no local record, which also makes the forwarded bean drop its batch_id.
     */
    private var mBatchId = ""
    private var mMatchItemId = -1

    /**
     * Expects the match at args[0] and the user id at args[1]; the safe casts leave a field null
     * when the value has another type.
     */
    override fun processArguments(vararg args: Any?) {
        if (args.isNotEmpty()) {
            matchInfo = args[0] as? MatchInfoBean
            userId = args[1] as? String
        }
    }

    override fun initBind() {
        binding = VhMatchInfoFlipUnderwayBinding.inflate(inflater)
    }

    /**
     * The Realm helper is created once and reused on later init calls, and the permission chain
     * starts before the match is bound.
     */
    override fun init() {
        if (startRunRealmHelper == null) {
            startRunRealmHelper = StartRunRealmHelper()
        }
        getRunPermission()
        matchInfo?.let {
            binding.apply {
                setOnClickListener(
                    imgPreviousMatch,
                    imgNextMatch,
                    btnStartMatch,
                    txtReviewPath
                )
                homeRunViewModel = ViewModelProvider(
                    mFragment.requireActivity(),
                    HomeRunViewModelFactory()
                ).get(
                    HomeRunViewModel::class.java
                )
                // The bar shows the complement of the proportion: with a max of 100 and a
                // proportion of 30, it shows 70.
                progressBar.progress = progressBar.max - it.proportion
                txtPercentage.text = it.proportion.toString()
                // A surplus containing 次 marks count-based values, so both the remaining and
                // target labels get the 打卡 prefix; otherwise the raw texts are shown.
                if (it.surplus!!.contains("次")){
                txtSurplus.text = "打卡"+it.surplus
                txtTarget.text = "打卡"+it.total }else{
                    txtSurplus.text = it.surplus
                    txtTarget.text=it.total
                }
                // Status 100 shows the continue text only if the local record for this signup
                // carries the same batch id; otherwise the button keeps whatever text it had.
                when (it.status) {
                    0 -> {
                        btnStartMatch.text = "开始比赛"
                        txtReviewPath.visibility = View.INVISIBLE
                    }

                    100 -> {
                        if (startRunRealmHelper?.queryRecord(it.signup_id)?.batchId == it.batch_id) {
                            btnStartMatch.text = "继续比赛"
                            txtReviewPath.visibility = View.INVISIBLE
                        }
                    }

                    200 -> {
                        btnStartMatch.text = "开始比赛"
                        txtReviewPath.visibility = View.VISIBLE
                    }

                    300 -> {
                        btnStartMatch.text = "已完赛"
                        btnStartMatch.isEnabled = false
                        txtReviewPath.visibility = View.VISIBLE
                    }
                }
                // These checks run after the status switch, so they override it in order. A
                // positive start difference comes later and wins over the ended text, and it also
                // hides the review link.
                if (it.difference_end == 0L) {
                    btnStartMatch.text = "比赛结束"
                    btnStartMatch.isEnabled = false
                }
                if( it.difference_start > 0L){
                    btnStartMatch.text = "未开始比赛"
                    btnStartMatch.isEnabled = false
                    txtReviewPath.visibility = View.INVISIBLE
                }
                // Punch-in matches (race_type 3) with any progress show the review link again,
                // even after the not-started branch hid it.
                if(it.race_type == 3 && it.proportion > 0){
                    txtReviewPath.visibility = View.VISIBLE
                }
                // Placed last, so for punch-in matches a false myrun overrides every earlier
                // button text.
                if(!it.myrun && it.race_type == 3){
                    btnStartMatch.text = "今日已打卡"
                    btnStartMatch.isEnabled = false
                }
                // The differences are in seconds, so they are scaled to milliseconds;
                // getFitTimeSpan then gives the span between them in at most three units.
                txtTargetInfo.text = String.format(
                    "完成时间：%s    完成里程：%s",
                    TimeUtils.getFitTimeSpan(
                        it.difference_end *1000L,
                        it.difference_start*1000L,
                        3
                    ), it.total
                )
            }
        }
    }

    /**
     * Lets the host trigger the same start flow as a tap on the button.
     */
    fun performStartMatchClick() {
        binding.btnStartMatch.performClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnStartMatch -> {
                matchInfo?.let {
                    // dis runs first so mBatchId and mMatchItemId are ready before getSignupList
                    // sends them.
                    dis(it)
                    // Scoped to the fragment's store, so the factory's match is used only when no
                    // MatchRunViewModel exists there yet; the location listener later writes GPS
                    // strength into it.
                    viewModel = ViewModelProvider(
                        mFragment.viewModelStore,
                        MatchRunViewModelFactory(it.toMatchBean())
                    ).get(MatchRunViewModel::class.java)
                    if(it.difference_start > 0){
                        toast("比赛还没有开始")
                    }else{
                        toRun(it.toMatchBean())
                    }
                }

            }

            R.id.imgNextMatch -> {
                // nextPage and previousPage return false at the ends of the list, and only then is
                // the toast shown.
                if (!homeRunViewModel.nextPage()) {
                    toast("没有更多赛事了")
                }
            }

            R.id.imgPreviousMatch -> {
                if (!homeRunViewModel.previousPage()) {
                    toast("没有更多赛事了")
                }
            }

            R.id.txtReviewPath -> {
                matchInfo?.also {
                    // Punch-in matches open punch-in records and type 4 opens run records; any
                    // other type does nothing.
                    when (it.race_type) {
                        3 -> {
                            PunchInRecordActivity.open(mFragment,it.toMatchBean())
                        }
                        4 -> {
                            RunRecordActivity.open(mFragment, it.toMatchBean())
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides whether this device may start or continue the match, and every path that passes
     * calls getDistrictCode.
     */
    private fun toRun(match: MatchBean) {
        val startedList =
            startRunRealmHelper?.queryStartedList(
                userId = userId
            )
        // The started records that belong to this match; an empty result while other started
        // records exist means a different match is active here.
        val race = startedList?.filter {
            it.signupId == match.id
        }
        // Another match has already been started on this device: offer to switch to it
        if (!startedList.isNullOrEmpty() && race.isNullOrEmpty()) {
            // Only a started match that is also in the recent list triggers the prompt; if none is
            // found, the flow falls through to the batch check.
            homeRunViewModel.recentMatchList.firstOrNull { recent ->
                startedList.map { it.signupId }.contains(recent.id)
            }?.let { recent ->
                MessageDialog.Builder(mFragment.requireContext())
                    .setMessage("当前已有开赛赛事，是否查看？")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            // Confirming only pages the card to the active match, and no run
                            // starts on either choice.
                            homeRunViewModel.updatePageIndex(
                                homeRunViewModel.recentMatchList.indexOf(
                                    recent
                                )
                            )
                        }
                    }).show()
                return
            }
        }
        // Started records for this match take priority; otherwise all stored records for the match
        // id are checked for the batch.
        val records = if (!race.isNullOrEmpty()) {
            race
        } else {
            startRunRealmHelper?.queryRecordList(
                match.id
            )
        }
        // The batch to continue was not recorded on this device: it can only be restarted here
        if (!match.batch_id.isNullOrEmpty() && records?.any { it.batchId == match.batch_id } != true) {
            // This bean is rebuilt later from matchInfo, so clearing mBatchId is what carries the
            // restart into the request and the forward.
            match.batch_id = ""
            mBatchId = ""
            MessageDialog.Builder(mFragment.requireContext())
                .setMessage("本机未记录该赛事跑步数据，无法继续比赛。您可使用本机重新开始，或使用原手机继续比赛。")
                .setConfirm("重新开始")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        getDistrictCode()
                    }
                }).show()
            return
        }
        getDistrictCode()
    }

    private fun getRunPermission() {
        if (isConfirmShown) {
            return
        }
        // The sensors group and the notification permission are checked together, and the location
        // step runs only once both are granted.
        if (!XXPermissions.isGranted(
                mFragment.activity,
                *Permission.Group.SENSORS,
                Permission.NOTIFICATION_SERVICE
            )
        ) {
            isConfirmShown = true
            MessageDialog.Builder(mFragment.requireContext())
                .setMessage(R.string.sport_permission_hint)
                .setCancelable(false)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        XXPermissions.with(mFragment)
                            .permission(
                                *Permission.Group.SENSORS,
                                Permission.NOTIFICATION_SERVICE
                            )
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    all: Boolean
                                ) {
                                    isConfirmShown = false
                                    getLocationPermission()
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                    // A permanent denial opens the system permission page; a plain
                                    // denial toasts the hint and finishes the hosting activity.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(
                                            mFragment,
                                            permissions
                                        )
                                    } else {
                                        toastLong(R.string.sport_permission_hint)
                                        mFragment.requireActivity().finish()
                                    }
                                    isConfirmShown = false
                                }
                            })
                    }

                    // Cancelling leaves isConfirmShown true, so later init calls skip the whole
                    // chain.
                    override fun onCancel(dialog: BaseDialog?) {

                    }
                })
                .show()
            return
        }
        getLocationPermission()
    }

    /**
     * Second step of the chain, reached from getRunPermission or its grant callback; unlike the
     * first step, cancelling here finishes the activity.
     */
    fun getLocationPermission() {
        if (!XXPermissions.isGranted(
                mFragment.requireContext(),
                Permission.ACCESS_BACKGROUND_LOCATION
            )
        ) {
            isConfirmShown = true
            MessageDialog.Builder(mFragment.requireContext())
                .setMessage(R.string.location_open_bg_hint)
                .setCancelable(false)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        XXPermissions.with(mFragment)
                            .permission(Permission.ACCESS_BACKGROUND_LOCATION)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    all: Boolean
                                ) {
                                    isConfirmShown = false
                                    ignoreBatteryOptimization()
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    never: Boolean
                                ) {
                                    if (never) {
                                        XXPermissions.startPermissionActivity(
                                            mFragment,
                                            permissions
                                        )
                                    } else {
                                        toastLong(R.string.location_open_bg_hint)
                                        mFragment.requireActivity().finish()
                                    }
                                    isConfirmShown = false
                                }
                            })
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                        mFragment.requireActivity().finish()
                    }
                })
                .show()
            return
        }
        ignoreBatteryOptimization()
    }

    /**
     * Prompts only when the app is not yet exempt from battery optimization; confirming sends the
     * system exemption request for this package.
     */
    fun ignoreBatteryOptimization() {
        try {
            val powerManager =
                mFragment.activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
            val hasIgnored =
                powerManager.isIgnoringBatteryOptimizations(mFragment.requireActivity().packageName)
            if (!hasIgnored) {
                MessageDialog.Builder(mFragment.requireContext())
                    .setMessage(R.string.ignore_battery_optimizations)
                    .setCancel("")
                    .setCancelable(false)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            @SuppressLint("BatteryLife")
                            val intent =
                                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                            intent.data = Uri.parse("package:" + mFragment.requireActivity().packageName)
                            mFragment.requireActivity().startActivity(intent)
                        }
                    })
                    .show()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var mDialog: BaseDialog? = null

    /** 等待对话框总数  */
    private var mDialogTotal = 0
    /**
     * True only while a wait dialog has been built and is on screen.
     */
    fun isShowDialog(): Boolean {
        return mDialog != null && mDialog!!.isShowing
    }

    /**
     * The counter rises at once, but the dialog appears only 300 ms later if the counter is still
     * positive, so a check that ends sooner shows nothing.
     */
    private fun showDialog(title: String? = null) {
        mDialogTotal++
        EasyUtils.postDelayed({
            if (mDialogTotal <= 0 || mFragment.requireActivity().isFinishing) {
                return@postDelayed
            }
            // The title is applied only when the dialog is built; the instance is reused until
            // onEnd sets mDialog back to null.
            if (mDialog == null) {

                val builder = WaitDialog.Builder(mFragment.requireContext())
                    .setCancelable(false)
                if (!title.isNullOrEmpty()) {
                    builder.setMessage(title)
                } else {
                    builder.setMessage(R.string.common_loading)
                }

                mDialog = builder.create()
            }
            if (!mDialog!!.isShowing) {
                mDialog!!.show()
            }
        }, 300)

    }

    private var isGotDistrictCode = false

    /**
     * A new client is built on each call; the listener stops and destroys it after the first
     * callback, so the 5000 ms interval never repeats.
     */
    private fun getDistrictCode() {
        showDialog("赛事状态检查中…")

        //初始化AMapLocationClientOption对象
        val mOnceLocationOption = AMapLocationClientOption()
        // Address data is requested so the result carries the adCode that getSignupList sends.
        mOnceLocationOption.isNeedAddress = true
        mOnceLocationOption.setInterval(5000L)

        mOnceLocationOption.locationPurpose =
            AMapLocationClientOption.AMapLocationPurpose.SignIn
        //初始化AMapLocationClient
        mOnceLocationClient = AMapLocationClient(mFragment.activity)


        mOnceLocationClient?.setLocationListener(mOnceAMapLocationListener)

//设置定位参数
        mOnceLocationClient?.setLocationOption(mOnceLocationOption)
        // 启动定位
         mOnceLocationClient?.startLocation()
    }

    private var mOnceLocationClient: AMapLocationClient? = null

    private val mOnceAMapLocationListener =
        AMapLocationListener { aMapLocation ->
            if (null != aMapLocation) {
                // On success, the district code feeds the signup check and the trusted level goes
                // to the run view model's GPS strength LiveData.
                if (aMapLocation.errorCode == 0) {
                    getSignupList(aMapLocation.adCode)
                    viewModel.gpsIntensityLD.value = aMapLocation.trustedLevel
                    mOnceLocationClient?.let {
                        it.stopLocation()
                        it.onDestroy()
                    }
                } else {
                    LogUtils.e(
                        "获取行政区编码 aMapErr",
                        "获取行政区编码失败," + aMapLocation.errorCode + ": " + aMapLocation.errorInfo
                    )
                    // On a location error the client is stopped and destroyed and the whole
                    // activity is finished.
                    mOnceLocationClient?.let {
                        it.stopLocation()
                        it.onDestroy()
                    }
                    // The location detail text is shown to the user as the failure reason.
                    toast(aMapLocation.locationDetail)
                    mFragment.requireActivity().finish()
                }
            }
        }

    private var conRunDBHelper: ConRunDBHelper? = null


    /**
     * A null batch_id becomes an empty string so the request always gets a non-null batch.
     */
    private fun dis(it: MatchInfoBean) {
        mMatchItemId = it.toMatchBean().id
        mBatchId = it.toMatchBean().batch_id ?: ""
    }

    /**
     * Shared by the signup request: any response message other than 成功 and any failure message are
     * toasted, while start and end do nothing.
     */
    fun getOnHttpListener(): OnHttpListener<AppResponse<*>> {
        return object : OnHttpListener<AppResponse<*>> {

            override fun onStart(call: Call) {

            }

            override fun onSucceed(result: AppResponse<*>?) {
                if (result != null && result.responseMessage != "成功") {
                    toast(result.responseMessage)
                }

            }

            override fun onFail(e: Exception?) {
                toast(e?.message)
            }

            override fun onEnd(call: Call) {

            }

        }
    }

    /**
     * Sends the district code, batch and item id and waits for the list of con-run matches.
     */
    private fun getSignupList(adCode: String?) {
        EasyHttp.post(mFragment.activity)
            .api(
                MatchApi.getSignupList(
                    adCode, mBatchId,
                    mMatchItemId
                )
            )
            .request(
                object :
                    HttpCallback<AppResponse<List<ConMatchBean>?>?>(getOnHttpListener()) {
                    override fun onSucceed(result: AppResponse<List<ConMatchBean>?>?) {
                        // super.onSucceed passes the result to the shared listener, which toasts
                        // any non-success message.
                        super.onSucceed(result)
                        isSkip = true
                        // Null data means the match cannot run here, so the invalid dialog is
                        // shown and no run starts.
                        result?.data?.let {
                                data ->
                            if (conRunDBHelper == null) {
                                conRunDBHelper =
                                    ConRunDBHelper()
                            }
                            // The matches are stored for the run.
                            conRunDBHelper?.setAllList(data)
                            toast("检查完毕，可以开始跑步啦")
                        } ?: run {
                            isSkip = false
                            matchInvalided()
                        }


                    }

                    override fun onFail(e: Exception?) {
                        super.onFail(e)
                        isSkip = false
                    }

                    override fun onEnd(call: Call) {
                        super.onEnd(call)
                        // onEnd runs after onSucceed or onFail, so isSkip is already settled here.
                        // The run screen opens only if the request succeeded with data, and isSkip
                        // is reset to true for the next check.
                        if (isSkip) {
                            MatchRunActivity.forward(
                                mFragment,
                                matchInfo!!.toMatchBean().apply {
                                    // A fresh bean is built from matchInfo, so its batch_id is
                                    // cleared here when toRun blanked mBatchId, which forwards it
                                    // as a restart.
                                    if (!batch_id.isNullOrEmpty() && mBatchId.isEmpty()) batch_id = ""
                                },
                                RequestCode.OpenRun
                            )
                        }
                        isSkip = true
                        hideDialog()
                        // Dropping the dialog makes the next check build a new one with its own
                        // title.
                        mDialog = null

                    }
                }
            )
    }

    /**
     * Has only a confirm button and cannot be cancelled, so the only way out finishes the
     * activity.
     */
    private fun matchInvalided() {
        MessageDialog.Builder(mFragment.requireContext())
                .setMessage("当前赛事不在开始时间内，或未在本地举行")
                .setCancelable(false)
                .setCancel("")
                .setConfirm("返回")
                .setListener(object : MessageDialog.OnListener {

                    override fun onConfirm(dialog: BaseDialog?) {
                        mFragment.requireActivity().finish()
                    }

                })
                .show()
    }

    /**
     * 隐藏等待对话框
     */
    private fun hideDialog() {

        // The counter never goes below zero, and the dialog is dismissed only when every
        // showDialog has been matched: two shows and one hide leave it up.
        if (mDialogTotal > 0) {
            mDialogTotal--
        }
        if (mDialogTotal == 0) {
            if (mDialog != null && mDialog!!.isShowing && !mFragment.requireActivity().isFinishing) {
                mDialog!!.dismiss()
            }
        }
    }


}
