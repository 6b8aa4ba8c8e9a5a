/*
 * Waits half a second (1000 ms / 2 = 500 ms), then records a match-tab click event through
 * UMengCollection.
 */
package cn.ixvoro.ixvaren.ui.main

import android.text.format.DateUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import kotlinx.coroutines.delay

suspend fun reportMatchTabClick() {
    delay(DateUtils.SECOND_IN_MILLIS / 2)
    UMengCollection.addEvent(
        "Um_Event_Match_Tab_Click",
        "赛事"
    )
}
