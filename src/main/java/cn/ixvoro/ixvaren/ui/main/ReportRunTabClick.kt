/*
 * After a 500 ms pause, records a run-tab click event through UMengCollection; cancelling the
 * coroutine first skips it.
 */
package cn.ixvoro.ixvaren.ui.main

import android.text.format.DateUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import kotlinx.coroutines.delay

suspend fun reportRunTabClick() {
    delay(DateUtils.SECOND_IN_MILLIS / 2)
    UMengCollection.addEvent(
        "Um_Event_Run_Tab_Click",
        "Run"
    )
}
