/*
 * Routes in-app navigation requests issued by an embedded web page. A URL containing the app-use
 * path is parsed, and its type query parameter picks a native screen: match detail, sign-up, user
 * profile, or a single or group chat. The web view then steps back. The work runs through a
 * DebounceHelper kept for the life of the view model.
 */
package cn.ixvoro.ixvaren.utils.viewmodel

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.helper.DebounceHelper
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.sdk.WebView

class WebMiddlePageAbilityVM : ViewModel() {
    private val debounceHelper: DebounceHelper = DebounceHelper()

    fun handleUrl(
        webView: WebView,
        url: String?
    ) {
        // Null URLs and URLs without the app-use path are ignored.
        if (url?.contains("middle-page-list/app-use") == true){
            debounceHelper.run {
                try {
                    val uri = Uri.parse(url.replace("/#", ""))
                    // A missing or unknown type matches no branch and falls through to goBack.
                    when (uri.getQueryParameter("type")) {
                        "game_detail" -> { // 赛事详情页
                            val gameId = uri.getQueryParameter("game_id")
                            if (gameId.isNotNullOrEmpty()) {
                                // Without a hosting FragmentActivity, leave the page as it is
                                val activity = webView.context as? FragmentActivity ?: return@run
                                JumpSaiShiDetail(activity).jumpToWhichOne(activity, gameId!!.toInt(), "H5中间页")
                            }
                        }
                        "signup" -> { // 报名页面
                            val gameId = uri.getQueryParameter("game_id")
                            if (gameId.isNotNullOrEmpty()) {
                                // Sign-up and profile screens open from the current top activity
                                // rather than the web view's context. The name and date fields are
                                // passed through unchecked and may be null.
                                with(ActivityUtils.getTopActivity()){
                                    UrlActivity.open(
                                        this,
                                        gameId!!.toInt(),
                                        uri.getQueryParameter("name"),
                                        uri.getQueryParameter("game_start_format"),
                                        uri.getQueryParameter("sign_start"),
                                        uri.getQueryParameter("sign_end")
                                    )
                                }
                            }
                        }
                        "personal_page" -> {// 用户主页
                            val userId = uri.getQueryParameter("user_id")
                            if (userId.isNotNullOrEmpty()) {
                                PersonalPageActivity.forward(
                                    ActivityUtils.getTopActivity(),
                                    userId!!.toLong()
                                )
                            }
                        }
                        "chat" -> {// 聊天信息
                            // chat_type 1 opens a one-to-one conversation from user_id and
                            // signup_id; 2 opens a group by group_id; other values do nothing.
                            // These parameters are not checked for null here.
                            when (uri.getQueryParameter("chat_type")) {
                                "1" -> ConversationUtil.toSingle(
                                    uri.getQueryParameter("user_id"),
                                    uri.getQueryParameter("signup_id")
                                )
                                "2" -> ConversationUtil.toGroup(uri.getQueryParameter("group_id"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from parsing, toInt or toLong on non-numeric ids, or the launched
                    // screens are printed and swallowed, so goBack below still runs.
                    e.printStackTrace()
                }

                // Runs after every type, matched or not, and after caught exceptions, so the
                // middle page does not stay on screen.
                webView.goBack()
            }
        }
    }
}
