/*
 * Shows a non-cancelable prompt for forming a team that is built from an entity given to the
 * constructor. setData must be called to fill the title and content. Confirm opens the team
 * sign-up web page with the game id, title, sign-up id and URL from data.extra, then dismisses.
 * When the checkbox is ticked, it first stores a false flag keyed by the current league zone.
 */
package cn.ixvoro.ixvaren.dialog.liansai

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.LianSaiZuDuiDiaLogEntity

import com.dortaza.androidbasic.dialog.BaseDialog
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter

import priv.songxusheng.easystorer.EasyStorer

class LianSaiZuDuiDialog(activity: Activity, val data: LianSaiZuDuiDiaLogEntity) : BaseDialog.Builder<LianSaiZuDuiDialog>(activity) {

    init {
        // Back and outside taps cannot close the dialog, so it only leaves through the two
        // buttons.
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_liansai_zu_dui_layout)
        setOnClickListener(R.id.quXiaoBt, R.id.queRenBt)


        findViewById<AppCompatCheckBox>(R.id.checkBox).setOnCheckedChangeListener { compoundButton, b ->
        }
    }


    /**
     * Reads data, which is fixed at construction, so calling this again shows the same texts.
     */
    fun setData(): LianSaiZuDuiDialog {
        findViewById<TextView>(R.id.titleText).text = data.title
        findViewById<TextView>(R.id.contentText).text = data.content
        return this

    }

    /**
     * Uses onNoDoubleClick, so rapid repeat taps do not open the web page twice.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.quXiaoBt->{
                dismiss()
            }
            R.id.queRenBt->{
                // The checkbox state is read only at confirm time, not tracked as it changes.
                val checkBox = findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked
                if (!checkBox) {
                    val gameId = TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity").withInt("gameId", data.extra.game_id)
                            .withString("game_name", data.extra.title).withInt("signupId", data.extra.sign_id).withString("teamUrl", data.extra.url)
                    gameId.navigation(getActivity())
                    dismiss()
                } else {
                    // The key appends the zone id stored in MMKV, which defaults to 0, so zone 5
                    // writes "league5" = false and a missing zone writes "league0" = false.
                    EasyStorer.put("league${MMKV.defaultMMKV().decodeInt("league_zone_id", 0)}", false)
                    // Navigation and dismissal are the same as in the unchecked branch; the stored
                    // flag is the only difference.
                    val gameId = TheRouter.build("cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity").withInt("gameId", data.extra.game_id)
                            .withString("game_name", data.extra.title).withInt("signupId", data.extra.sign_id).withString("teamUrl", data.extra.url)
                    gameId.navigation(getActivity())
                    dismiss()
                }
            }
        }
    }
}
