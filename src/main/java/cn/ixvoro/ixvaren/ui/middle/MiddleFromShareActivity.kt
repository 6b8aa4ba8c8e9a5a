/*
 * Receives links opened from outside the app and routes them. When it is the only activity, it
 * stores the link in SchemeHelper and launches the start page; otherwise SchemeHelper handles the
 * deep link at once. Next, if SchemeHelper has no game id and the link is plain http or https, it
 * is opened in a web page. A sign-up link to a game detail guide instead loads that game's info to
 * choose a detail screen. The activity finishes once routing is done, except in that sign-up case,
 * where finishing waits until the match info arrives.
 */
package cn.ixvoro.ixvaren.ui.middle

import android.content.Intent
import android.os.Bundle

import cn.ixvoro.ixvaren.databinding.ActivityMiddleFromShareBinding
import cn.ixvoro.ixvaren.helper.SchemeHelper
import cn.ixvoro.ixvaren.ui.main.StartPageActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.move.MoveDetailsViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.base.BaseBindActivity
import com.dortaza.androidbasic.util.UrlUtil

//中间路由页面，一般用于分享的跳转
class MiddleFromShareActivity : BaseBindActivity<ActivityMiddleFromShareBinding>() {
    //除了路由之外  再加入一项功能  快速报名功能
    var gameId = 0
        private set

    override fun initBind() {
        setBinding(ActivityMiddleFromShareBinding.inflate(inflater))
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the system recreated this activity after the link was
        // already handled, so it only closes.
        if (savedInstanceState == null) {
            dispatchIntent(getIntent())
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        dispatchIntent(intent)
    }

    private fun dispatchIntent(intent: Intent?) {
        if (intent == null || intent.data == null) {
            finish()
            return
        }
        val uri = intent.data ?: return
        if (ActivityUtils.getActivityList().size == 1) { //应用没启动的情况
            SchemeHelper.setPendingSchemeUri(uri)
            startActivity(Intent(this, StartPageActivity::class.java))
        } else {
            SchemeHelper.handleDeepLink(this, uri)
        }
        val uriStr = uri.toString()
        //判断URL是http还是https的 如果是走URL跳转一次
        if (SchemeHelper.game_id.isNullOrEmpty() && (uriStr.startsWith("https://") || uriStr.startsWith(
                "http://"
            ))
        ) {
            // The id is the word characters after the first "id=". For example, "...?id=42&x=1"
            // gives 42. A missing, non-numeric or zero id opens nothing, and the activity just
            // finishes.
            if (UrlUtil.isSignupUrl(uriStr)) {
                val r = Regex("id=(\\w*)")
                val matchResult = r.find(uriStr)
                if (matchResult != null && matchResult.groupValues.isNotEmpty()) {
                    val id = matchResult.groupValues.lastOrNull()?.toIntOrNull() ?: 0
                    if (id > 0) {
                        if (uriStr.contains("pages/event/gameDetailGuide")) {
                            // Returning here skips finish(), so the activity stays alive as the
                            // LifecycleOwner observing the match info; getSignupInfo finishes it
                            // later.
                            getSignupInfo(id)
                            return
                        } else {
                            UrlActivity.open(myContext, uriStr)
                        }
                    }
                }
            } else {
                TitleWebViewActivity.forward(myContext, uriStr, "", false)
            }
        }
        finish()
    }

    private fun getSignupInfo(id: Int) {
        gameId = id
        val model = MoveDetailsViewModel(gameId)
        // The gameId check makes the callback act only once, because gameId is reset to 0 after
        // routing and later emissions are ignored. An empty sign-up list opens the game page by
        // id; otherwise JumpSaiShiDetail picks the detail screen.
        model.loadMatchInfoLiveData.observe(this) { bean ->
            if (gameId > 0) {
                if (bean.list.isNullOrEmpty()) {
                    UrlActivity.open(myContext, gameId)
                } else {//有报名项
                    JumpSaiShiDetail(activity)
                        .jumpToWhichOne(activity, gameId, "浏览器H5")
                }
                gameId = 0
                finish()
            }
        }
        // Starts the load whose result reaches the observer above.
        model.getHttp()
    }

}
