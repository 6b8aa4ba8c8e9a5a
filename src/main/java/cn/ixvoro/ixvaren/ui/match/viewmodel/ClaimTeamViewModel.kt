/*
 * Fetches claim-team information for a game and, if the response carries a message, shows a dialog
 * that lets the user claim the team. A confirmed claim is reported by setting claimedTeamLiveData
 * to true, which observers can react to.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.dialog.match.ClaimTeamDialog
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.dortaza.net.AppResponse
import com.google.gson.JsonObject
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class ClaimTeamViewModel : ViewModel() {
    private val _claimedTeamLiveData = MutableLiveData<Boolean>()
    val claimedTeamLiveData: LiveData<Boolean> = _claimedTeamLiveData

    /**
     * A successful response with null data shows nothing; on failure the exception is only
     * printed, and the LiveData is left unchanged.
     */
    fun getToClaimTeam(activity: FragmentActivity, gameId: Int) {
        EasyHttp.get(activity).api(MatchApi.getToClaimTeam(gameId)).request(object :
            OnHttpListener<AppResponse<JsonObject>> {
            override fun onHttpSuccess(result: AppResponse<JsonObject>?) {
                if (result?.data != null) {
                    showClaimTeamDialog(activity, gameId, result.data!!)
                }
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
            }
        })
    }

    /**
     * Shows the claim dialog when the response carries a non-empty "msg".
     */
    private fun showClaimTeamDialog(
        activity: Activity,
        gameId: Int,
        jsonObject: JsonObject
    ) {
        try {
            // A missing "team_name" becomes an empty string, so the dialog can still open with
            // only a message.
            val teamName = if (jsonObject.has("team_name")) {
                jsonObject.get("team_name").asString
            } else {
                ""
            }

            val msg = if (jsonObject.has("msg")) {
                jsonObject.get("msg").asString
            } else {
                ""
            }

            if (msg.isEmpty()) {
                return
            }

            // The lambda runs when the dialog reports a claim, and it publishes true to observers.
            ClaimTeamDialog(activity, gameId, teamName, msg) {
                _claimedTeamLiveData.value = true
            }.show()
        } catch (e: Throwable) {
            // Reading a field that is not a primitive JSON value throws; this catch reports the
            // error through BuglyUtil instead of letting it escape.
            BuglyUtil.uploadException(e)
        }

    }

}
