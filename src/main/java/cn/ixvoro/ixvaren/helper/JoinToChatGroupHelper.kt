/*
 * Sends a join-group request as a JSON body. The body merges the global EasyHttp parameters with
 * the stored api token, a type code, optional user ids and the IM group id. If the response data
 * parses as a JSON object with success true, it opens the group conversation and finishes the
 * activity on top. Any other outcome takes no further action here.
 */
package cn.ixvoro.ixvaren.helper

import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.rpc.request.SocialMainTabApi

import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import priv.songxusheng.easystorer.EasyStorer

import cn.brimetec.chat.kit.utils.ConversationUtil

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.net.AppResponse

class JoinToChatGroupHelper {

    fun joinGroup(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        userIds: ArrayList<String>? = null,
        imGroupId: String
    ) {
        val params: MutableMap<String, Any?> = HashMap()
        // Global parameters are copied first, so the request-specific keys below overwrite any
        // with the same name.
        for (key in EasyConfig.getInstance().params.keys) {
            params[key] = EasyConfig.getInstance().params[key]
        }
        params["api_token"] = EasyStorer.get("apiToken", "")
        params["type"] = type
        // A null userIds is kept as a null entry under user_ids rather than left out.
        params["user_ids"] = userIds
        params["im_group_id"] = imGroupId
        val json = JsonBody(params)
        EasyHttp.post(lifecycleOwner)
            .api(SocialMainTabApi.joinGroup())
            .body(json)
            .request(object : OnHttpListener<AppResponse<Any>>{
                override fun onHttpSuccess(result: AppResponse<Any>?) {
                    val data = result?.data ?: return
                    // Throws JSONException unless data.toString() gives JSON object text.
                    val jsonInfo = JSONObject(data.toString())
                    if (jsonInfo.optBoolean("success")) {
                        ConversationUtil.toGroup(imGroupId)
                        // Finishes whichever activity is on top when the response arrives.
                        ActivityUtils.getTopActivity().finish()
                    }
                }

                override fun onHttpFail(e: Exception?) {
                }

            })
    }
}
