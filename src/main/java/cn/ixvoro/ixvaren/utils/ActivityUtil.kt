/*
 * Helpers that manage the activity stack around MainTabActivity through utilcode's ActivityUtils:
 * start it, finish every other activity, or start it only when no activity is on top.
 */
package cn.ixvoro.ixvaren.utils

import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import com.blankj.utilcode.util.ActivityUtils

object ActivityUtil {

    private val mainActivityClass = MainTabActivity::class.java

    /**
     * 只保留 MainActivity, 关闭其他所有页面
     */
    fun onlyReserveMainActivity() {
        ActivityUtils.finishOtherActivities(mainActivityClass, true)
    }

    /**
     * 打开MainActivity页面, 并关闭其他所有页面
     */
    fun openMainActivity() {
        ActivityUtils.startActivity(mainActivityClass)
        onlyReserveMainActivity()
    }

    /**
     * 判断是否已经启动了MainActivity, 如果没有则启动一次
     */
    fun launchMainIfNoActivity() {
        val topActivity = ActivityUtils.getTopActivity()
        // A null top activity means no activity is tracked, so MainTabActivity is started;
        // otherwise nothing happens.
        if (topActivity == null) {
            ActivityUtils.startActivity(mainActivityClass)
        }
    }
}
