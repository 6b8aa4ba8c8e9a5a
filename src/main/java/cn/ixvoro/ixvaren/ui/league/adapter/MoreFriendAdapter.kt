/*
 * Binds each MoreFriendDataEntity to a more_friend_list_item row: name with a sex icon after it, a
 * circular avatar, three flag-driven icons and buttons, and count and points shown in a bundled
 * font. Taps depend on the item's flags. The remove button sends the item id to
 * LeagueViewModel.getYiChuChengYuan. A row tap opens JiFenDetailActivity for is_me, shows a toast
 * when user_id is 0, and otherwise opens PersonalPageActivity.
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
import cn.ixvoro.ixvaren.ui.league.JiFenDetailActivity
import cn.ixvoro.ixvaren.ui.league.bean.MoreFriendDataEntity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.utils.UIHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.toast.ToastUtils
import com.lormetix.lutils.res.resource

/**
 * activity is used for navigation and is also passed twice as the two leading arguments of the
 * view-model call.
 */
class MoreFriendAdapter(var activity: ComponentActivity,private val viewModel: LeagueViewModel) :
    BaseQuickAdapter<MoreFriendDataEntity, BaseViewHolder>(R.layout.more_friend_list_item) {
    private var dialog: RemoveMembersDialog? = null

    /**
     * Loaded from assets once when the adapter is built, so every bind reuses one Typeface instead
     * of reading the asset again.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf");

    override fun convert(
        holder: BaseViewHolder,
        item: MoreFriendDataEntity
    ) {
        dialog = RemoveMembersDialog(activity)
        dialog!!.getName("移除成员后不可恢复,确认移除?")

        holder.getView<TextView>(R.id.nameText).text = item.name
        CoilEngine.create()?.loadImageCircular(
            context,
            item.head_img,
            holder.getView(R.id.touXiang)
        )


        // Each flag sets visibility in both branches because row views are recycled. INVISIBLE
        // keeps the view's space, so the row layout does not shift between items.
        if (item.is_manager) {
            holder.getView<ImageView>(R.id.isItMe).visibility =View.VISIBLE;
        } else {
            holder.getView<ImageView>(R.id.isItMe).visibility =View.INVISIBLE;
        }
        if (item.is_me) {
            holder.getView<ImageView>(R.id.tiaoZhuanIcon).visibility = View.VISIBLE;
        } else {
            holder.getView<ImageView>(R.id.tiaoZhuanIcon).visibility = View.INVISIBLE;
        }
        if (item.can_remove) {
            holder.getView<TextView>(R.id.yiChuBt).visibility = View.VISIBLE;
        } else {
            holder.getView<TextView>(R.id.yiChuBt).visibility = View.INVISIBLE;
        }


        val nanDrawable = UIHelper.getDrawable(R.mipmap.nan_icon);
        val nvDrawable = UIHelper.getDrawable(R.mipmap.nv_icon);

        // sex 1 puts nanDrawable at the end of the name and 2 puts nvDrawable there. Any other
        // value, such as 0, clears all four compound drawables, so a recycled row keeps no stale
        // icon.
        when (item.sex) {
            1 -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, nanDrawable, null);
            }
            2 -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, nvDrawable, null);
            }
            else -> {
                holder.getView<TextView>(R.id.nameText)
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        holder.getView<TextView>(R.id.sessionText).setTypeface(runDataTypeface)
        holder.getView<TextView>(R.id.fractionText).setTypeface(runDataTypeface)

        // league_count is an number turned into text with toString, while points is assigned as
        // given.
        holder.getView<TextView>(R.id.sessionText).text = item.league_count.toString()
        holder.getView<TextView>(R.id.fractionText).text = item.points


        // Listeners are replaced on every bind, so each click acts on the item that is currently
        // shown rather than on an earlier one.
        holder.getView<TextView>(R.id.yiChuBt).setOnClickListener {
            viewModel.getYiChuChengYuan(activity,activity,item.id, 0)
        }

        holder.itemView.setOnClickListener {
            if (item.is_me) {
                JiFenDetailActivity.forward(activity)
            } else {
                // A user_id of 0 is the one case that shows a toast instead of opening
                // PersonalPageActivity.
                if(item.user_id==0L){
                    ToastUtils.showToast("用户未实名")
                }else{
                    PersonalPageActivity.forward(activity,item.user_id)
                }

            }
        }
    }


}
