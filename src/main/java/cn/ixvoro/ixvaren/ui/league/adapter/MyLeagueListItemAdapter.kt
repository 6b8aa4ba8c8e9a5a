/*
 * Binds each MemberEntity of one team card's nested list to my_league_list_item_item. It uses the
 * parent card's is_manager flag and team id, which it receives at construction. It shows name,
 * circular avatar, sex icon, count and points in the bundled font, and marks rows whose member
 * is_manager. When isManager is set, non-manager rows show a remove button that sends the member
 * id to LeagueViewModel.getYiChuChengYuan. A row tap writes the team id to MMKV and opens
 * JiFenDetailActivity for is_me; any other row opens PersonalPageActivity.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.RemoveMembersDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MemberEntity
import cn.ixvoro.ixvaren.ui.league.JiFenDetailActivity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.utils.UIHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.resource
import com.tencent.mmkv.MMKV

/**
 * isManager is the parent team's is_manager flag, separate from each row's own is_manager.
 * league_team_id is the parent team's id.
 */
class MyLeagueListItemAdapter( var activity: ComponentActivity,
                               private val viewModel: LeagueViewModel,
                               private val isManager: Boolean,
                               private val league_team_id: Int) :
    BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.my_league_list_item_item) {

    private var dialog: RemoveMembersDialog? = null

    /**
     * Each child adapter loads its own Typeface, so a new one is created every time the parent
     * binds a card.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")

    override fun convert(
        holder: BaseViewHolder,
        item: MemberEntity
    ) {
        dialog = RemoveMembersDialog(activity)
        dialog!!.getName("移除成员后不可恢复,确认移除?")

        holder.getView<TextView>(R.id.nameText).text = item.name
        CoilEngine.Companion.create()?.loadImageCircular(
            context,
            item.head_img,
            holder.getView(R.id.touXiang)
        )


        // INVISIBLE keeps the icon's space, so names line up whether or not the row is the current
        // user's.
        if(item.is_me){
            holder.getView<ImageView>(R.id.tiaoZhuanIcon).visibility=View.VISIBLE;
        }else{
            holder.getView<ImageView>(R.id.tiaoZhuanIcon).visibility=View.INVISIBLE;
        }

        // A manager row always hides the remove button and shows the isItMe marker. Other rows
        // show the button only when isManager is true and hide the marker with GONE, which
        // collapses its space.
        if (item.is_manager) {
            holder.getView<TextView>(R.id.yiChuBt).visibility=View.INVISIBLE
            holder.getView<ImageView>(R.id.isItMe).visibility=View.VISIBLE
        }else{
            if(isManager){
                holder.getView<TextView>(R.id.yiChuBt).visibility=View.VISIBLE
            }
            holder.getView<ImageView>(R.id.isItMe).visibility=View.GONE
        }

        val nanDrawable = UIHelper.getDrawable(R.mipmap.nan_icon)
        val nvDrawable = UIHelper.getDrawable(R.mipmap.nv_icon)

        // The same mapping as the other member list: 1 gives nanDrawable, 2 gives nvDrawable, and
        // any other value clears the end icon.
        when (item.sex) {
            1 -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, nanDrawable, null)
            }
            2 -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, nvDrawable, null)
            }
            else -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        holder.getView<TextView>(R.id.sessionText).setTypeface(runDataTypeface)
        holder.getView<TextView>(R.id.fractionText).setTypeface(runDataTypeface)

        // league_count is turned into text with toString, while points is assigned as given.
        holder.getView<TextView>(R.id.sessionText).text = item.league_count.toString()
        holder.getView<TextView>(R.id.fractionText).text = item.points


        holder.getView<TextView>(R.id.yiChuBt).setOnClickListener {
            viewModel.getYiChuChengYuan(activity,activity,item.id, 0)
        }

        // For the viewer's own row, league_team_id is written to the default MMKV store before
        // JiFenDetailActivity opens. Other rows pass user_id unchecked to PersonalPageActivity.
        holder.itemView.setOnClickListener {
            if (item.is_me) {
                MMKV.defaultMMKV().encode("league_team_id", league_team_id)
                JiFenDetailActivity.forward(activity)
            } else {
                PersonalPageActivity.forward(activity,item.user_id)
            }
        }

    }


}
