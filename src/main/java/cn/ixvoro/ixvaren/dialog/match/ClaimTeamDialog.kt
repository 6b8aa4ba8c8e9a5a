/*
 * Confirm dialog that shows a hint and a team name. On confirm it sends a claim request for the
 * given game id. On success it toasts, runs the callback and closes; on failure it toasts and
 * stays open, and cancel just closes.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.dialog.CommonDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class ClaimTeamDialog(context: Context,
                      private val gameId: Int,
                      teamName: String?,
                      msg: String?,
                      private val callback: () -> Unit
) : CommonDialog.Builder<ClaimTeamDialog>(context) {



    init {
        setCustomView(R.layout.dialog_claim_team)
        // Both texts may be null, and a null text leaves the TextView empty.
        findViewById<TextView>(R.id.txtClaimHint).text = msg
        findViewById<TextView>(R.id.txtTeamName).text = teamName
        // Relabels the confirm button, whose id tv_ui_confirm is handled below.
        setConfirm("认领战队")
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.tv_ui_cancel -> {
                dismiss()
            }
            R.id.tv_ui_confirm ->{
                claim()
            }
        }
    }

    private fun claim() {
        // The top activity is used as the request's lifecycle owner; if it is not a
        // LifecycleOwner, the safe cast passes null.
        EasyHttp.get(ActivityUtils.getTopActivity() as? LifecycleOwner)
            .api(MatchApi.toClaimTeam(gameId))
            .request(object : OnHttpListener<AppResponse<Any>> {
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                   shortToast( "认领成功")
                    // The callback runs only on success and before dismiss; on failure the dialog
                    // stays open so the user can retry.
                    callback.invoke()
                    dismiss()

                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    shortToast("认领失败")
                }
            })
    }



}
