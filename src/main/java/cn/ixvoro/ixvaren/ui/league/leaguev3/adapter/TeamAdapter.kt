/*
 * Binds each LeagueV2Entity to a team card. The card shows the avatar and nickname, role labels
 * and leader-only controls chosen by is_creater, and a nested vertical list of the team's league
 * entries drawn by TeamListItemAdapter. Taps on the four views registered in init reach the host
 * screen through the adapter's child click listener.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.LeagueV2Entity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

class TeamAdapter : BaseQuickAdapter<LeagueV2Entity, BaseViewHolder>(R.layout.item_my_team_v2) {
    init {
        addChildClickViewIds(R.id.gongXianBangBt,R.id.tvDelete,R.id.ivEdit,R.id.tvTeamManage)
    }

    /**
     * This field holds only the inner adapter for the row bound most recently, and each convert
     * call replaces it.
     */
    private var adapter:TeamListItemAdapter? = null

    override fun convert(holder: BaseViewHolder, item: LeagueV2Entity) {
        ImageUtil.loadSmallAvatar(holder.getView<ImageView>(R.id.ivAvatar),item.head_img)
        holder.setText(R.id.nameText,item.nickname)
        holder.setText(R.id.nameText2,item.nickname)

        // Only one of the two name views is shown. nameText appears for the creator and nameText2
        // for everyone else.
        holder.setGone(R.id.nameText,!item.is_creater)
        holder.setGone(R.id.nameText2,item.is_creater)

        holder.setText(R.id.tvIsLeader,if (item.is_creater) "队长" else "队员")
        holder.setText(R.id.tvTeamManage,if (item.is_creater) "山马战队管理" else "山马战队详情" )
        // Visibility is set in both directions because rows are recycled. A card bound for a
        // member would otherwise keep the edit and delete controls left by a creator's card.
        holder.getView<View>(R.id.ivIsLeader).visibility = if(item.is_creater) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivEdit).visibility = if(item.is_creater) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.tvDelete).visibility = if(item.is_creater) View.VISIBLE else View.GONE
        holder.setText(R.id.tvTeamName,item.name)

        // A new inner adapter and layout manager are built on every bind. If the layout has no
        // recyclerView, the adapter is still created and filled but is attached to nothing.
        var recyclerView = holder.getViewOrNull<RecyclerView>(R.id.recyclerView)
        adapter = TeamListItemAdapter()
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = manager
        recyclerView?.adapter = adapter
        adapter?.setList(item.league_teams)

    }


}
