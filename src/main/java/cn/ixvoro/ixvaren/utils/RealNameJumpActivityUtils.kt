/*
 * Opens the real-name list when a stored flag says real-name data was submitted. Otherwise it
 * opens the real-name entry screen, which includes the case where the flag was never stored.
 */
package cn.ixvoro.ixvaren.utils

import android.app.Activity
import android.content.Intent
import cn.ixvoro.ixvaren.ui.match.realName.RealNameActivity
import cn.ixvoro.ixvaren.ui.profile.RealNameListActivity
import priv.songxusheng.easystorer.EasyStorer

/**
 * @description: 实名制跳转扭转到哪个页面
 */
object RealNameJumpActivityUtils {

  fun jumpToRealName(activity: Activity){
    if (EasyStorer.get("isRealNameSubmitted", false) == true){
      val intent = Intent(activity, RealNameListActivity::class.java)
      activity.startActivity(intent)
    }else{
      val intent = Intent(activity, RealNameActivity::class.java)
      activity.startActivity(intent)
    }
  }
}
