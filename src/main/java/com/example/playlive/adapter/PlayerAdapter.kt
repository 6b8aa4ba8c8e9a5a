/*
 * Lists RewardData players as avatars with names and keeps one selected row by position in
 * selectNum. A tap records that row's position. If the soft keyboard is open, the tap only hides
 * it. Otherwise the player's id, name and avatar go to ShowBottomDialogCallBack.listener, and the
 * list is redrawn so the red stroke moves to the new row.
 */
package com.example.playlive.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.example.playlive.R
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.RewardData
import com.google.android.material.imageview.ShapeableImageView
import com.lormetix.lutils.res.getResource

class PlayerAdapter : BaseQuickAdapter<RewardData, BaseViewHolder>(R.layout.item_xuanshou) {

    /**
     * -1 means no row is selected, so no avatar gets a stroke.
     */
    var selectNum = -1

    override fun convert(holder: BaseViewHolder, item: RewardData) {
        val imgView = holder.getView<ShapeableImageView>(R.id.iv_xuanshou)
        // Holders are recycled, so the else branch must clear the stroke or an earlier selection's
        // border would appear on another row.
        if (holder.adapterPosition == selectNum) {
            imgView.strokeColor = getResource(this).getColorStateList(R.color.get_red_color, null)
            imgView.strokeWidth = SizeUtils.dp2px(2f).toFloat()
        } else {
            imgView.strokeColor = null
        }
        ImageUtil.loadSmallAvatar(holder.getView<ImageView>(R.id.iv_xuanshou), item.head_img)
        holder.getView<TextView>(R.id.tv_xuanshou_name).text = item.name
        holder.getView<LinearLayout>(R.id.ll_xuanshou).setOnClickListener {
            // The position is stored even when the tap only closes the keyboard, and the highlight
            // shows on the next redraw.
            selectNum = holder.adapterPosition
            val player_id = item.player_id
            if (KeyboardUtils.isSoftInputVisible(context as Activity)) {
                KeyboardUtils.hideSoftInput(context as Activity)
            } else {
                ShowBottomDialogCallBack.listener.isShow(false, player_id, item.name, item.head_img, true)
                notifyDataSetChanged()
            }
        }
    }
}
