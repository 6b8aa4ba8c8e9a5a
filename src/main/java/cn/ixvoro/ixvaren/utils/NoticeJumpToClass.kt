/*
 * Turns a tapped match notice into navigation. The link type in the notice's extra picks the
 * target screen, and fields from the notice and its extra go along as arguments or intent extras.
 * Each call does the whole job and keeps no state.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.db.bean.MatchNoticeItemEntity
import cn.ixvoro.ixvaren.ui.league.LeagueInviteActivity
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.MsgDetailNewActivity
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity
import cn.ixvoro.ixvaren.ui.main.photo.ImageList2Activity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.ui.WebViewActivity
import com.therouter.TheRouter

class NoticeJumpToClass {
  fun jumpToClass(activity: ComponentActivity, data: MatchNoticeItemEntity) {
    // A null extra, or a link type not listed below, falls through every branch, so nothing opens.
    when (data.extra?.link_type) {
      "webview" -> {
        WebViewActivity.open(
          activity, data.extra?.title,
          data.extra?.url
        )
      }

      "open_photo" -> {
        var bundle = Bundle();
        bundle.putInt("gameId", data.game_id)
        bundle.putString("gameName", data.extra?.title)
        var intent2ImagListAct = Intent(activity, ImageList2Activity::class.java)
        intent2ImagListAct.putExtras(bundle)
        ActivityUtils.startActivity(intent2ImagListAct)
      }

      "open_wallet" -> {
        // The wallet screen is reached through TheRouter by a route string, not by a class
        // reference.
        TheRouter.build("com.example.playlive.QianBaoActivity")
          .navigation(activity)
      }

      "open_order" -> {
        // This branch uses the notice's own title, while the other branches take the title from
        // extra.
        BaomingInformationActivity.forward(activity, data.title, data.game_id)
      }

      "open_signup" -> {
        // The sign-up dates travel as extras under Chinese keys, and the receiving screen must
        // read the same keys.
        var intent = Intent(activity, UrlActivity::class.java)
        intent.putExtra("赛事Id", data.game_id)
        intent.putExtra("赛事Name", data.extra?.title)
        intent.putExtra("url", data.extra?.url)
        intent.putExtra("报名截止", data.extra?.sign_end)
        intent.putExtra("开赛日期", data.extra?.game_start)
        intent.putExtra("报名即将开始", data.extra?.sign_start)
        ActivityUtils.startActivity(intent)
      }

      "team_webview" -> {
        // A missing sign_id makes the whole method return, so no screen opens for this notice.
        TeamSignWebViewActivity.forward(
          activity,
          data.game_id,
          data.extra?.title,
          data.extra?.sign_id ?: return,
          data.extra?.url
        )
      }

      "open_game_detail" -> {
        JumpSaiShiDetail(activity).jumpToWhichOne(activity, data.game_id)
      }

      "open_team" -> {
        TeamSignWebViewActivity.forward(
          activity,
          data.game_id,
          data.extra?.title,
          data.extra?.sign_id ?: return,
          data.extra?.url
        )
      }

      "open_league_team_invite" -> {
        // Without a secret key the method returns, and the invite screen does not open.
        LeagueInviteActivity.forward(activity, data.extra?.secret_key ?: return)
      }

      "open_league_team_detail" -> {
        MsgDetailNewActivity.forward(activity, data.extra?.team_detail_id)
      }

    }
  }
}
