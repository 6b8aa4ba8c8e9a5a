/*
 * Asks the server what joining a league zone should do for the user and routes to one of three
 * outcomes by the returned status. Status 1 opens StartMapBoxActivity directly. Statuses 2 and 3
 * show a dialog whose confirm button opens the returned url, in a different web screen for each
 * status. The request is bound to the activity on top when it starts, and the top activity is read
 * again when the response arrives.
 */
package cn.ixvoro.ixvaren.helper.league

import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.rpc.dto.JoinLeagueActivityButtonBean
import cn.ixvoro.ixvaren.rpc.request.LeagueApi
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity
import cn.ixvoro.ixvaren.ui.match.StartMapBoxActivity
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class LeagueActivityJumpHelper {

    fun joinLeagueActivityNow(leagueZoneId: Int) {
        // Without a ComponentActivity on top, the call quietly does nothing and no request is
        // sent.
        val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
        EasyHttp.get(activity)
            .api(LeagueApi.joinNowButton(leagueZoneId))
            .request(object : OnHttpListener<AppResponse<JoinLeagueActivityButtonBean?>> {
                override fun onHttpSuccess(result: AppResponse<JoinLeagueActivityButtonBean?>?) {
                    result?.data?.let {
                        // This is read again because the user may have moved to another screen
                        // while the request was pending.
                        val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
                        // A null result, null data or any status other than 1, 2 or 3 leads to no
                        // action.
                        when (it.status) {
                            1 -> StartMapBoxActivity.forward(activity, 0)
                            // With setCancelable(false), the dialog cannot be dismissed by back or
                            // an outside tap, so the user leaves it through its confirm button.
                            2 -> MessageDialog.Builder(activity)
                                .setMessage(it.content)
                                .setConfirm(it.btn)
                                .setCancelable(false)
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        TeamSignWebViewActivity.forward(it.url)
                                    }
                                })
                                .show()
                            3 -> MessageDialog.Builder(activity)
                                .setMessage(it.content)
                                .setConfirm(it.btn)
                                .setCancelable(false)
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        LianSaiWebActivity.forward(activity, it.url, "", true)
                                    }
                                })
                                .show()
                        }
                    }
                }

                // A failure is only logged, and the user gets no message.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }
}
