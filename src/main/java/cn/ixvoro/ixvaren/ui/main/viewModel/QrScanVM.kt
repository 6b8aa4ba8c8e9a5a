/*
 * Resolves a scanned QR code through the backend and routes the user by the type the server
 * returns: a plain web page, a chat group share or a running group page. For a group share,
 * checkUserInGroup asks whether the stored user is already a member. A member is sent to the group
 * chat. For a non-member, the scan source decides between opening the group web page and joining
 * the group directly. Both requests report only through their success callbacks, and their failure
 * callbacks take no action.
 */
package cn.ixvoro.ixvaren.ui.main.viewModel

import com.dortaza.net.NetConstant

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.helper.JoinToChatGroupHelper
import cn.ixvoro.ixvaren.rpc.request.PersonalApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity
import cn.brimetec.chat.kit.entity.GroupQrData
import cn.brimetec.chat.kit.utils.ConversationUtil

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import priv.songxusheng.easystorer.EasyStorer

class QrScanVM : ViewModel() {

    private fun getScanQrHost() : String{
        // Picks the test or the production base address by the TEST_API build flag and passes it
        // through NetConstant.backend.
        return NetConstant.backend(if (BuildConfig.TEST_API)  "https://test-server.example/" else "https://server.example/")
    }
    /**
     *扫描二维码调用核对是否群链接
     */
    fun getScanQrCodeResult(url: String?, source:String, groupType: Int? = null) {
        // The top activity serves both as the request's lifecycle owner and as the context for any
        // screen opened from the response.
        val activity = ActivityUtils.getTopActivity() as ComponentActivity
        EasyHttp.get(activity)
            .server(getScanQrHost())
            .api(PersonalApi.getScanQrCodeResult(url))
            .request(object : OnHttpListener<AppResponse<GroupQrData>>{
                override fun onHttpSuccess(response: AppResponse<GroupQrData>?) {
                    // A null body or a type other than the three handled here leaves the user on
                    // the current screen.
                    response?.data?.let { data ->
                        when (data.type) {
                            "open_webview" -> ActivityWebActivity.forward(activity, data.url)
                            "group_share" -> {
                                checkUserInGroup(activity, data, source, groupType)
                            }
                            "running_group_share" -> {
                                // The running group page opens only when the server supplies a
                                // URL.
                                data.url?.let {
                                    RunGroupActivityWebActivity.forward(activity, it, data.running_group_id)
                                }
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: java.lang.Exception?) {
                }
            })

    }

    fun checkUserInGroup(
        lifecycleOwner: LifecycleOwner,
        data: GroupQrData,
        source: String,
        groupType: Int? = null
    ) {
        // The id is read from local storage with 0L as its default, so a missing id is sent as
        // "0".
        val userId = EasyStorer.get("userId", 0L).toString()
        EasyHttp.post(lifecycleOwner)
            .api(PersonalApi.checkUserInGroup(userId, data.gid))
            .request(object : OnHttpListener<AppResponse<Boolean>>{
                override fun onHttpSuccess(response: AppResponse<Boolean>?) {
                    // If the result is true, the user is already a member. Otherwise "app" opens
                    // the group web page, "WeiXin" joins directly, and any other source does
                    // nothing.
                    response?.data?.let { result ->
                        if (result) {
                            ConversationUtil.toGroup(data.gid)
                        } else if (source == "app") {
                            ActivityWebActivity.forward(ActivityUtils.getTopActivity()!!, data.url)
                        } else if (source == "WeiXin") {
                            // The join list holds exactly one id, the current user's.
                            val joinList = ArrayList<String>()
                            joinList.add(EasyStorer.get("userId", 0L).toString())
                            // The join runs only when the caller passed a groupType, so a WeiXin
                            // scan without one does nothing for a non-member.
                            groupType?.let { type ->
                                JoinToChatGroupHelper().joinGroup(
                                    lifecycleOwner, type,
                                    joinList, data.gid!!
                                )
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: java.lang.Exception?) {

                }
            })

    }
}
