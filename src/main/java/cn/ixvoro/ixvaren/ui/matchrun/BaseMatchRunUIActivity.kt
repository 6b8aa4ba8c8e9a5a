/*
 * Base activity for match-run screens that loads the run parameters, shares state with the
 * background run service, ends runs and resubmits stored scan-code records. initView must run
 * before initVM: it takes MatchRunUIParam from the launching intent or, failing that, from the
 * MMKV cache, and initVM binds the view models only once that value and the service exist.
 * Stopping a run goes through toStopCheck, which can ask for confirmation before setting
 * RunStatus.End. A network receiver registered in initView submits every stored scan record
 * through getSubmitData when WiFi or cellular is available, and deletes each record the server
 * accepts.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import cn.ixvoro.ixvaren.constant.ExtraName
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.db.ScanCodeManager
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunDBViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunDBViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunUIViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunUIViewModelFactory
import cn.ixvoro.ixvaren.ui.settings.JurisdictionActivity
import cn.ixvoro.ixvaren.utils.FcfrtAppBhUtils
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import cn.ixvoro.ixvaren.utils.SoundPoolUtil

import com.blankj.utilcode.util.LogUtils
import com.dortaza.androidbasic.base.BaseLifecycleActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.GsonKtx
import com.lormetix.lutils.ktx.common.toJson
import com.lormetix.lutils.ktx.sql.putAny
import com.tencent.mmkv.MMKV

import kotlin.system.exitProcess

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

abstract class BaseMatchRunUIActivity<T : ViewBinding> : BaseLifecycleActivity<T>() {

    /**
     * Holds -1 until initVM copies the sign-up id from dbViewModel; toStopCheck skips the
     * unmet-target dialog when this is 0.
     */
    protected var mSignupId: Int = -1

    private var matchRunUIParam: MatchRunUIParam? = null
    protected var ifOpenLocation = false
    /**
     * Both view models come from the run service's ViewModelStore rather than the activity's, so
     * their state lasts as long as the service and is shared with it.
     */
    lateinit var viewModel: MatchRunUIViewModel
    protected lateinit var dbViewModel: MatchRunDBViewModel
    protected lateinit var teamBean: TeamInfoBean
    private var soundPoolUtil: SoundPoolUtil? = null

    // 网络变化监听
    private var intentFilter: IntentFilter? = null
    private var networkChangeReceiver: NetworkChangeReceiver? = null
    private var scanCodeManager: ScanCodeManager? = null
    /**
     * Number of scan records loaded by the last connectivity broadcast; each accepted submission
     * lowers it by one, and it never goes below zero.
     */
    private var scanCodeNumber: Int = 0
    protected var conMatchBean: ConMatchBean? = null

    override fun initView() {
        soundPoolUtil = SoundPoolUtil(this)
        // 监听网络变化
        intentFilter =
            IntentFilter().apply { addAction("android.net.conn.CONNECTIVITY_CHANGE") }
        networkChangeReceiver = NetworkChangeReceiver()
        registerReceiver(networkChangeReceiver, intentFilter) // 注册广播接收器

        // An intent extra takes priority; the cache is only a fallback when the activity is
        // started without the extra.
        matchRunUIParam = intent.getSerializableExtra("matchRunUIParam") as? MatchRunUIParam
        // Intent 中没有参数时从缓存中恢复
        if (matchRunUIParam == null) {
            Timber.w("从缓存中取赛事信息参数")
            // A missing or empty cached string gives null, which leads to the exit below.
            matchRunUIParam = MMKV.defaultMMKV().getString("matchRunUIParam", null)
                ?.takeIf { it.isNotEmpty() }
                ?.let { GsonKtx.toAny(it, MatchRunUIParam::class.java) }
            if (matchRunUIParam == null) {
                Timber.w("缓存中没有，退出应用")
                finish()
                // exitProcess ends the whole app process, not only this activity.
                exitProcess(0)
            }
        } else {
            // A batch id is generated only when it is absent. The parameter is then cached, so a
            // later start without the extra reuses the same batch id.
            if (matchRunUIParam?.batchId.isNullOrEmpty()) {
                matchRunUIParam?.batchId = RandomNumUtils.genRandomNum(10)
            }
            MMKV.defaultMMKV().putAny("matchRunUIParam", matchRunUIParam)
        }

        Timber.w("参数matchRunUIParam：${matchRunUIParam.toJson()}")
    }

    /**
     * When the service flag is false or no parameter is loaded, nothing is bound, and the lateinit
     * view models stay uninitialised for toStopCheck and the other callers.
     */
    open fun initVM() {
        // 判断后台服务是否存在
        if (MatchRunService.isOk
            && matchRunUIParam != null
        ) {
            viewModel = ViewModelProvider(
                MatchRunService.matchRunServiceInstance as ViewModelStoreOwner,
                MatchRunUIViewModelFactory()
            ).get(MatchRunUIViewModel::class.java)

            dbViewModel = ViewModelProvider(
                MatchRunService.matchRunServiceInstance as ViewModelStoreOwner,
                MatchRunDBViewModelFactory(this)
            ).get(MatchRunDBViewModel::class.java)

            // The sign-up id is read from the database view model's own parameter, not from the
            // copy this activity loaded.
            mSignupId = dbViewModel.matchRunUIParam.signupId
        }
    }

    // 结束前检查是否达到设定目标及最短距离
    protected fun toStopCheck() {
        val tempWord = dbViewModel.getNotAchieveTargetWord()
        if (!tempWord.isNullOrEmpty() && mSignupId != 0) {
            // 未完成目标
            MessageDialog.Builder(myContext)
                .setTitle("温馨提示")
                .setMessage("未达到设定目标，是否确认结束？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        // The run ends only on confirm; the cancel button leaves it running.
                        viewModel.updateRunStatus(RunStatus.End)
                    }
                })
                .show()
        } else if (!dbViewModel.isAchieveMinDistance()) {
            MessageDialog.Builder(myContext)
                .setTitle("温馨提示")
                .setMessage("距离太短，本次记录将不会保存，是否继续？")
                .setCancel("继续跑步")
                .setConfirm("确认结束")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog?) {
                        viewModel.updateRunStatus(RunStatus.End)
                    }
                })
                .show()
        } else {
            viewModel.updateRunStatus(RunStatus.End)
        }
    }

    /**
     * 定位点异常时提示去设置权限
     */
    private fun getDialog() {
        MessageDialog.Builder(this)
            .setMessage("检测到您的定位点存在异常，请设置${FcfrtAppBhUtils.permissionPrompt()}权限。")
            .setCancelable(false)
            .setCancel("忽略")
            .setConfirm("设置权限")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    startActivity(Intent(getActivity(), JurisdictionActivity::class.java))
                }

                override fun onCancel(dialog: BaseDialog?) {
                    dialog?.dismiss()
                }
            }).show()
    }

    /*** 播放声音 */
    fun playVoice() {
        if (EasyStorer.get("isOpenStep", false)) {
            soundPoolUtil?.pause()
            soundPoolUtil?.circulate(
                EasyStorer.get("stepFrequency", ExtraName.stepFrequencyDefault),
                EasyStorer.get("meter", 1)
            )
        }
    }

    /*** 暂停报步频 */
    fun suspendVoice() {
        if (EasyStorer.get("isOpenStep", false)) {
            soundPoolUtil?.pause()
        }
    }

    /**
     * Fires on each connectivity broadcast and resubmits stored scan records whenever the active
     * network uses WiFi or cellular.
     */
    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 网络版本判断是否在线，和网络的连接状态
            val connectivityManager =
                context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the capabilities are null, and the run block is skipped.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.run {
                    // 判断是否连接wifi或移动数据
                    if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        )
                    ) {
                        // Created on first use and reused by later broadcasts and by the HTTP
                        // callbacks.
                        if (scanCodeManager == null) {
                            scanCodeManager = ScanCodeManager()
                        }
                        val list = scanCodeManager?.getListAll()
                        // The counter is set before any request starts, so the callbacks decrement
                        // from the full batch size.
                        scanCodeNumber = list?.size ?: 0
                        list?.forEach {
                            // Records are sent with isSurfing 0, and a null time is sent as an
                            // empty string.
                            getSubmitData(
                                0,
                                it.cpId,
                                it.signupId,
                                it.time ?: ""
                            )
                        }
                    }

                }
        }
    }

    /**
     * Posts a single scan record. The record is removed locally only when the server accepts it or
     * rejects it with the 51110 message.
     */
    fun getSubmitData(isSurfing: Int, cpId: Long, signupId: Int, time: String) {
        EasyHttp.post(getActivity())
            .api(TeamApi.getQrCode(isSurfing, cpId, signupId, time))
            .request(object : HttpCallbackProxy<AppResponse<String>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                    LogUtils.i("BaseMatchRunActivity获取扫码提交数据", result?.data)
                    // The non-zero guard keeps the counter from going negative; the record is then
                    // deleted by its cpId.
                    if (scanCodeNumber != 0) {
                        scanCodeNumber--
                        scanCodeManager?.clearKeyData(cpId)
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // Other failures keep the record, so the next connectivity broadcast retries
                    // it.
                    if (e.message?.contains("51110") == true) {
                        if (scanCodeNumber != 0) {
                            scanCodeNumber--
                            scanCodeManager?.clearKeyData(cpId)
                        }
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        soundPoolUtil?.release()
        // Unregisters the receiver registered in initView; the null check covers the case where
        // initView never ran.
        networkChangeReceiver?.let { unregisterReceiver(it) }
    }
}
