/*
 * Hosts the activity_main layout and ends the whole app when Back closes it. A launch that only
 * brings an existing task to the front finishes at once, while both Back paths set isToExitApp so
 * that onDestroy calls AppUtils.exitApp.
 */
package cn.ixvoro.ixvaren

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.BaseActivity

class MainActivity : BaseActivity() {
    private var isToExitApp = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //被带到前台启动时直接结束
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        isToExitApp = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The Back key is handled here by finishing and returning false; other keys go to the
        // superclass.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            isToExitApp = true
            false
        } else super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isToExitApp) {
            AppUtils.exitApp()
        }
    }
}
