package cn.brimetec.chat.kit.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.brimetec.chat.kit.IMServiceStatusViewModel
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.message.LinkMessageContent
import cn.wildfirechat.message.Message
import cn.wildfirechat.model.Conversation
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.GetOneRemoteMessageCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.logger.util.BuglyUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.therouter.TheRouter
import org.json.JSONObject

object ConversationUtil {
    @JvmStatic
    fun toChat(id: String?, chatType: Int = Conversation.ConversationType.Single.value) {
        if (id.isNullOrEmpty()) {
            ToastUtils.showShort("聊天对象不存在")
            return
        }

        try {
            // With no foreground activity, the intent starts from the application context.
            val context: ContextWrapper = ActivityUtils.getTopActivity() ?: Utils.getApp()

            val intent = ConversationActivity.buildConversationIntent(
                context,
                Conversation.ConversationType.type(chatType),
                id,
                0
            )
            // Android requires NEW_TASK when an activity is started from a non-activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: IllegalArgumentException) {
            ToastUtils.showShort("聊天类型不正确")
        } catch (e: Throwable) {
            BuglyUtil.uploadException(e)
            ToastUtils.showShort("进入聊天失败")
        }
    }

    @JvmStatic
    fun toGroup(id: String?) {
        if (id.isNullOrEmpty()) {
            ToastUtils.showShort("群聊不存在")
            return
        }

        // Unlike toChat, toGroup has no try/catch, so a failure here reaches the caller.
        val context: ContextWrapper = ActivityUtils.getTopActivity() ?: Utils.getApp()

        val intent = ConversationActivity.buildConversationIntent(
            context,
            Conversation.ConversationType.Group,
            id,
            0
        )
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun toSingle(userId: Any?, signupId: String? = null) {
        // toString turns a null userId into the text "null", so the null check below tests userId
        // itself as well as the string.
        val id = userId.toString()
        if (userId == null || id.isNullOrEmpty()) {
            ToastUtils.showShort("用户不存在")
            return
        }

        val context: ContextWrapper = ActivityUtils.getTopActivity() ?: Utils.getApp()
        // This runs before the chat opens, but the chat does not wait for the request to finish.
        preHandle(context, signupId)
        val intent =
            ConversationActivity.buildConversationIntent(
                context,
                Conversation.ConversationType.Single,
                id,
                0
            )
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 进入聊天前的准备工作
     * @param context Context
     * @param signupId String?
     */
    private fun preHandle(context: Context, signupId: String?) {
        // The request is skipped when the context is the application, which is not a
        // LifecycleOwner. It is also skipped when there is no signup id.
        if (context !is LifecycleOwner) return
        if (signupId.isNullOrEmpty()) return

        // The request is tied to the context's lifecycle, and both result callbacks ignore the
        // outcome.
        EasyHttp.get(if (context is LifecycleOwner) context else null)
            .api("api/team_new_v2/entry_im_private?sign_id=$signupId")
            .request(object : OnHttpListener<AppResponse<Any>> {
                /**
                 * 请求失败
                 */
                override fun onHttpFail(e: Exception) {
                }

                /**
                 * 请求成功
                 */
                override fun onHttpSuccess(result: AppResponse<Any>) {
                }
            })
    }

    /**
     * Expects JSON with a required type, target and line, and an optional msgId. A missing
     * required key throws a JSONException, which the final catch only prints.
     */
    fun goFromJson(conversationJson: String) {
        try {
            val innerJson = JSONObject(conversationJson)
            val conversationType = Conversation.ConversationType.type(innerJson.getInt("type"))
            val target = innerJson.getString("target")
            val line = innerJson.getInt("line")
            // optString gives an empty string when msgId is absent.
            val msgId=innerJson.optString("msgId")
            val context: ContextWrapper = ActivityUtils.getTopActivity() ?: Utils.getApp()
            val intent: Intent
            if (conversationType == Conversation.ConversationType.Channel) {
                val conversation = Conversation(conversationType, target, line)
                // For this target, the code waits until the IM service status LiveData reports
                // true, then loads the message and opens the run-group web page. The cast requires
                // the context to be a FragmentActivity.
                if (target == "run_group_1") {
                    val statusLiveData = ViewModelProviders.of(context as FragmentActivity)
                        .get(IMServiceStatusViewModel::class.java).imServiceStatusLiveData()
                    statusLiveData.observe(context as LifecycleOwner, object : Observer<Boolean?> {
                        override fun onChanged(aBoolean: Boolean?) {
                            if (aBoolean == true) {
                                // The first true emission removes this observer, then fetches
                                // and navigates once.
                                statusLiveData.removeObserver(this)
                                // A msgId that is empty or not numeric returns from onChanged
                                // after the observer has already been removed, so nothing opens.
                                ChatManager.Instance().getRemoteMessage(
                                    msgId.toLongOrNull() ?: return,
                                    object : GetOneRemoteMessageCallback {
                                        override fun onSuccess(message: Message?) {
                                            val linkMessageContent: LinkMessageContent =
                                                message?.content as LinkMessageContent
                                            // The link message's url field holds JSON. Navigation
                                            // happens only when its type is
                                            // running_group_web_view, and then the URL, the
                                            // run-group id and the message id are passed on.
                                            val urlJson = JSONObject(linkMessageContent.url)
                                            val type = urlJson.optString("type");
                                            if (type == "running_group_web_view") {
                                                val url = urlJson.optString("url");
                                                val runGroupId = urlJson.optString("runGroupId");
                                                val runningGroupMessageId =
                                                    urlJson.optString("running_group_message_id");
                                                TheRouter.build("cn.ixvoro.ixvaren.ui.runGroup.activity.RunGroupActivityWebActivity")
                                                    .withString("URL", url)
                                                    .withString("runGroupId", runGroupId)
                                                    .withString(
                                                        "runningGroupMessageId",
                                                        runningGroupMessageId
                                                    )
                                                    .navigation(context)
                                                // Unread status is cleared only after a successful
                                                // navigation.
                                                ChatManager.Instance().clearUnreadStatus(conversation)
                                            }
                                        }

                                        override fun onFail(errorCode: Int) {

                                        }

                                    })
                            }
                        }
                    })
                    // Returns at once because the navigation happens later, from the callbacks.
                    return
                }
                // Other channel targets open an explicit activity in another package, with the
                // Conversation passed as an extra.
                intent = Intent()
                intent.component = ComponentName(
                    "com.bravedex.ixvaren",
                    "cn.ixvoro.ixvaren.ui.main.home.MatchNoticeV2Activity"
                )
                // 处理赛程通知的逻辑
                intent.putExtra("conversation", conversation);
            } else
                intent =
                    ConversationActivity.buildConversationIntent(context, conversationType, target, line)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure in parsing, casting or starting the activity is printed and otherwise
            // ignored.
            e.printStackTrace()
        }
    }
}
