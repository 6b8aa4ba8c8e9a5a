/*
 * Shows a centered dialog with a league team's name, score, captain, member count and icon, and
 * lets the user close it or close it and open the team's detail page in a web view. setData fills
 * the views and stores the detail address that onClick later passes on, so it should be called
 * before the confirm button is tapped.
 */
package cn.ixvoro.ixvaren.dialog.team

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.LeagueTeamManageEntity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 * 联队管理
 */
class LeagueTeamManageDialog(context: Context) :
    BaseDialog.Builder<LeagueTeamManageDialog?>(context) {

    /**
     * Detail address captured by setData and used only when ivDefine is tapped; it stays empty if
     * setData was never called or detail_url was null.
     */
    private var url = ""
    init {
        setContentView(R.layout.dialog_league_team_manage)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)
        setOnClickListener(R.id.ivCallback, R.id.ivDefine)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivCallback -> {
                dismiss()
            }

            R.id.ivDefine -> {
                dismiss()
                TitleWebViewActivity.forward(
                    myContext, url, "", false
                )
            }
        }
    }

    fun setData(data: LeagueTeamManageEntity) : LeagueTeamManageDialog {
        data.let {
            findViewById<TextView>(R.id.tvTeamName).text = it.league_team_name ?: ""
            findViewById<TextView>(R.id.tvTeamPoints).text = it.total_score ?: "0.00"
            findViewById<TextView>(R.id.tvTeamCaptain).text = it.leader_nick_name ?: ""
            // Shows current over total members, for example number 8 and all_num 20 give 8/20.
            findViewById<TextView>(R.id.tvTeamMemberCount).text = "${it.number}/${it.all_num}"
            // The image is requested only when icon is non-empty; otherwise no load happens, so
            // the placeholder is not applied either and the view keeps what the layout gives it.
            if (!it.icon.isNullOrEmpty()) {
                Glide.with(myContext)
                    .load(data.icon)
                    .apply(
                        RequestOptions()
                            .placeholder(R.mipmap.ic_league_shanma)
                            .error(R.mipmap.ic_league_shanma)
                            .transforms(CenterCrop())
                    )
                    .into(findViewById<ImageView>(R.id.ivLeagueTitle))
            }
            url = it.detail_url ?: ""
        }
        return this
    }
}
