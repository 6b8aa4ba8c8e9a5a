/*
 * Turns JavaScript calls from a WebView page into app actions: opening screens, dialing, starting
 * a chat or joining a league activity. Each method runs its body inside the run block of a newly
 * created DebounceHelper. Arguments with several values arrive as JSON text and are parsed before
 * use, and most screens are launched from the current top activity, so the class holds no state.
 */
package cn.ixvoro.ixvaren.helper.bridge

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.helper.league.LeagueActivityJumpHelper
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.androidbasic.helper.DebounceHelper
import com.example.playlive.LiveActivity
import org.json.JSONObject

/**
 * Methods marked JavascriptInterface become callable from page script once an instance is added to
 * a WebView, and Android invokes them on a WebView background thread, not the UI thread.
 */
class GameWebJsInterface {
    @JavascriptInterface
    fun gotoSignupPage(param: String) {
        DebounceHelper().run {
            // For param {"gameId":12,"tab":1} this opens gameId 12 on tab 1, and getInt throws
            // JSONException if either key is missing or not numeric.
            val js = JSONObject(param)
            val gameId = js.getInt("gameId")
            val tab = js.getInt("tab");
            UrlActivity.open(ActivityUtils.getTopActivity(), gameId, tab)
        }
    }

    @JavascriptInterface
    fun gotoGameDetail(gameId: Int) {
        DebounceHelper().run {
            // If the top activity is null or not a FragmentActivity, the call ends quietly here.
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return@run
            JumpSaiShiDetail(activity).jumpToWhichOne(activity, gameId, "H5")
        }
    }

    @JavascriptInterface
    fun dial(phoneNumber: String) {
        DebounceHelper().run {
            PhoneUtils.dial(phoneNumber)
        }
    }

    @JavascriptInterface
    fun toTeam(url: String) {
        DebounceHelper().run {
            TeamSignWebViewActivity.forward(url)
        }
    }

    @JavascriptInterface
    fun toLive(liveId: Int) {
        DebounceHelper().run {
            LiveActivity.forward(ActivityUtils.getTopActivity(), liveId)
        }
    }

    @JavascriptInterface
    fun toChat(param: String) {
        DebounceHelper().run {
            // Both getString and getInt throw if "id" or "chatType" is missing.
            val js = JSONObject(param)
            val id = js.getString("id")
            val type = js.getInt("chatType")
            ConversationUtil.toChat(id, type)
        }
    }


    @JavascriptInterface
    fun toRealName() {
        DebounceHelper().run {
            // A null top activity ends the call without doing anything.
            val activity = ActivityUtils.getTopActivity() ?: return@run
            RealNameJumpActivityUtils.jumpToRealName(activity)
        }
    }


    @JavascriptInterface
    fun joinLeagueActivityNow(leagueZoneId: Int) {
        DebounceHelper().run {
            LeagueActivityJumpHelper().joinLeagueActivityNow(leagueZoneId)
        }
    }


    @JavascriptInterface
    fun toLeagueMatch(url: String?) {
        DebounceHelper().run {
            // A null url from script is passed on as it is.
            LianSaiWebActivity.forward(url)
        }
    }

    @JavascriptInterface
    fun toMatchPhoto(param: String) {
        DebounceHelper().run {
            val js = JSONObject(param)
            // JsonUtils reads both fields and returns a default instead of throwing when a key is
            // absent.
            AlbumListActivity.open(ActivityUtils.getTopActivity(), JsonUtils.getInt(js, "gameId"), JsonUtils.getString(js, "gameName"))
        }
    }
}
