/*
 * Reopens one of three run screens when it is missing from the activity stack, then starts a
 * service for that run (MatchRunService, or OfflineMatchService for both the offline and simulated
 * paths). Each entry point posts a job to the UI thread after 500 ms. The job stops early if the
 * screen is already stacked or the stored keep-alive switch is off. Otherwise it launches the
 * activity from the top activity, or from the application context if there is none, and starts the
 * service 2 s later. The match-run path also needs a saved MatchRunUIParam JSON in MMKV.
 * AliveService calls these every 5 s from its heartbeat, so the stack check is what stops each
 * beat from launching another copy.
 */
package cn.ixvoro.ixvaren.keepalive.manager

import android.app.Service
import android.content.Context
import android.content.Intent

import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.service.matchrun.MatchRunService
import cn.ixvoro.ixvaren.service.offline.OfflineMatchService
import cn.ixvoro.ixvaren.ui.match.offline.OfflineCompetitionActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.RoadSimulateRunActivity
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.drarivio.util.ProcessUtil
import com.drarivio.util.SharePreferenceUtils
import com.lormetix.lutils.ktx.common.GsonKtx
import com.tencent.mmkv.MMKV

object MatchRunManager {

    /**
     * The Service argument serves twice: its application context is the fallback launch context,
     * and it is the context passed to MatchRunService.startService.
     */
    fun wakeUpActivity(mContext: Service) {
        ThreadUtils.runOnUiThreadDelayed(
            {
                try {
                    // The screen is already in the back stack, so return and avoid relaunching it
                    // on every heartbeat.
                    if (ActivityUtils.isActivityExistsInStack(MatchRunUIActivity::class.java)) {
                        return@runOnUiThreadDelayed
                    }
                    // A missing, empty or unparseable saved parameter is treated as nothing to
                    // restore, so the job ends without launching.
                    val matchRunUIParamString =
                        MMKV.defaultMMKV().getString("matchRunUIParam", null)
                    if (matchRunUIParamString.isNullOrEmpty()) {
                        return@runOnUiThreadDelayed
                    }
                    val matchRunUIParam =
                        GsonKtx.toAny(matchRunUIParamString, MatchRunUIParam::class.java)
                            ?: return@runOnUiThreadDelayed
                    // The keep-alive switch is read again inside the delayed job, so a change made
                    // during the 500 ms wait still takes effect.
                    val isEnable = SharePreferenceUtils.getBoolean(mContext, "KeyIsEnableKeepAlive", false)
                    if (!isEnable) return@runOnUiThreadDelayed

                    BuglyUtil.uploadLog("跑步画面未启动时，开启（" + ProcessUtil.getProcessName() + "）")
                    // An activity context is preferred. With the application context as fallback,
                    // FLAG_ACTIVITY_NEW_TASK below is required for startActivity to succeed.
                    val context: Context = ActivityUtils.getTopActivity() ?: mContext.applicationContext
                    val intent = Intent(context, MatchRunUIActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    context.startActivity(intent)
                    // The service start is deferred 2 s, so the screen has been asked to open
                    // before its service starts.
                    ThreadUtils.runOnUiThreadDelayed({
                        MatchRunService.startService(mContext)
                    }, 2000L)

                } catch (e: Exception) {
                    // Failures are only printed. The caller's heartbeat reposts independently of
                    // this job, so one failure does not end the loop.
                    e.printStackTrace()
                }

            }, 500L
        )
    }

    /**
     * Same flow as wakeUpActivity for the offline-match screen, but without the MMKV parameter
     * check. It reopens whenever the screen is absent and keep-alive is on.
     */
    fun wakeUpOfflineActivity(mContext: Service) {
        ThreadUtils.runOnUiThreadDelayed(
            {
                try {
                    if (ActivityUtils.isActivityExistsInStack(OfflineCompetitionActivity::class.java)) {
                        return@runOnUiThreadDelayed
                    }

                    val isEnable = SharePreferenceUtils.getBoolean(mContext, "KeyIsEnableKeepAlive", false)
                    if (!isEnable) return@runOnUiThreadDelayed

                    BuglyUtil.uploadLog("线下赛定位画面未启动时，开启（" + ProcessUtil.getProcessName() + "）")
                    val context: Context = ActivityUtils.getTopActivity() ?: mContext.applicationContext
                    val intent = Intent(context, OfflineCompetitionActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    context.startActivity(intent)
                    ThreadUtils.runOnUiThreadDelayed({
                        OfflineMatchService.startService(mContext)
                    }, 2000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, 500L
        )
    }

    /**
     * Same flow for the simulated road-run screen. Like the offline path it needs no stored
     * parameters, and after 2 s it starts OfflineMatchService.
     */
    fun wakeUpSimulateActivity(mContext: Service) {
        ThreadUtils.runOnUiThreadDelayed(
            {
                try {
                    if (ActivityUtils.isActivityExistsInStack(RoadSimulateRunActivity::class.java)) {
                        return@runOnUiThreadDelayed
                    }
                    val isEnable = SharePreferenceUtils.getBoolean(mContext, "KeyIsEnableKeepAlive", false)
                    if (!isEnable) return@runOnUiThreadDelayed

                    BuglyUtil.uploadLog("模拟跑定位画面未启动时，开启（" + ProcessUtil.getProcessName() + "）")
                    val context: Context = ActivityUtils.getTopActivity() ?: mContext.applicationContext
                    val intent = Intent(context, RoadSimulateRunActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    context.startActivity(intent)
                    ThreadUtils.runOnUiThreadDelayed({
                        OfflineMatchService.startService(mContext)
                    }, 2000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }, 500L
        )
    }
}
