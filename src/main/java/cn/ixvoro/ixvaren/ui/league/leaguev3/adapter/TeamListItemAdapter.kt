/*
 * Renders one league entry of a team: the zone name, plus points and rank drawn in the asset font.
 * Tapping anywhere on the row opens the entry's url in LianSaiWebActivity. Each instance loads its
 * own copy of the font, and TeamAdapter creates a new instance for every card it binds.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.graphics.Typeface
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.LeagueV2Entity
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.resource

class TeamListItemAdapter: BaseQuickAdapter<LeagueV2Entity.LeagueTeamsEntity,BaseViewHolder>(R.layout.my_team_list_item_item) {
    private var runDataTypeface: Typeface

    init {

        runDataTypeface =
          Typeface.createFromAsset(resource.getAssets(), "fonts/runData.ttf")
    }
    override fun convert(holder: BaseViewHolder, item: LeagueV2Entity.LeagueTeamsEntity) {
        holder.getView<TextView>(R.id.tvItra).setTypeface(runDataTypeface)
        holder.getView<TextView>(R.id.tvRank).setTypeface(runDataTypeface)
        holder.setText(R.id.tvLeagueName,item.league_zone_name)
        holder.setText(R.id.tvItra,item.points)
        // rank is converted to a String first. This is because BaseViewHolder.setText also accepts
        // an Int, which it reads as a string resource id.
        holder.setText(R.id.tvRank,item.rank.toString())

        // The listener is replaced on every bind, so a recycled row always opens the url of the
        // item now bound to it.
        holder.itemView.setOnClickListener { LianSaiWebActivity.forward(
          context,
          item.url,
          "联赛活动",
          true
        ) }
    }
}
