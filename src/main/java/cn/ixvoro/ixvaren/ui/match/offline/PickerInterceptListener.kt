/*
 * Copies the speech fragment's intercept flag into the activity's isPickerIntercept field whenever
 * the fragment reports it.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import cn.ixvoro.ixvaren.ui.match.toolfragment.VoiceSpeechFragment

class PickerInterceptListener(private val activity: OfflineCompetitionActivity) :
    VoiceSpeechFragment.InterceptLIstener {
    override fun intercept(isIntercept: Boolean) {
        activity.isPickerIntercept = isIntercept
    }

}
