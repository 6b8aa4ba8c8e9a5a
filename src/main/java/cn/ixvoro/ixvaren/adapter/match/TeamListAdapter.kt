/*
 * Binds team entries into item_team_list rows, each with an avatar, several text fields and a
 * nested vertical list of the team's results from CpTeamList. Both the nested list and the ll_show
 * block are shown or collapsed by the item's isShowList flag. Taps on openList reach the host
 * through the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TeamListBeanItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 队伍列表适配器
 */
class TeamListAdapter : BaseQuickAdapter<TeamListBeanItem, BaseViewHolder>(R.layout.item_team_list) {
   /**
    * Registering openList as a child-click view sends taps on it to the child-click listener
    * rather than to the whole-row click.
    */
   init {
       addChildClickViewIds(R.id.openList)
   }

    override fun convert(holder: BaseViewHolder, item: TeamListBeanItem) {
        // The layout's default avatar is put back first so that, when p_image is null, a reused
        // row shows no picture from its previous team.
        holder.getView<ImageView>(R.id.iv_image).setImageResource(R.mipmap.avatar_def)
        item.p_image?.let {
            // The !! makes binding throw if CoilEngine.create() returns null.
            CoilEngine.create()!!.loadImage(context, it, holder.getView<ImageView>(R.id.iv_image))
        }

        // getViewOrNull skips any of these ids that the layout lacks instead of throwing, and a
        // null field leaves that TextView empty.
        holder.getViewOrNull<TextView>(R.id.tv_sequence_value)?.text = item.sortValue
        holder.getViewOrNull<TextView>(R.id.name)?.text = item.p_name
        holder.getViewOrNull<TextView>(R.id.p_no)?.text = item.p_no
        holder.getViewOrNull<TextView>(R.id.peisu)?.text = item.peisu
        holder.getViewOrNull<TextView>(R.id.status_label)?.text = item.status_label
        holder.getViewOrNull<TextView>(R.id.p_result_jing)?.text =  item.p_result_jing

        val teamListRecycler = holder.getView<RecyclerView>(R.id.rvTeamList)

        // Every bind gives the nested RecyclerView a new layout manager and a new CpTeamList
        // filled from item.results, so a reused row never keeps the previous team's results.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        teamListRecycler.layoutManager = layoutManager

        val scorePannalListAdapter = CpTeamList()
        teamListRecycler.adapter = scorePannalListAdapter
        scorePannalListAdapter.setList(item.results)

        // Visibility is set only here, so a row expands or collapses only when it is bound again
        // after isShowList changes.
        if (item.isShowList) {
            holder.getViewOrNull<LinearLayout>(R.id.ll_show)?.visibility = View.VISIBLE
            teamListRecycler.visibility = View.VISIBLE
        }else{
            holder.getViewOrNull<LinearLayout>(R.id.ll_show)?.visibility = View.GONE
            teamListRecycler.visibility = View.GONE
        }


    }
}
