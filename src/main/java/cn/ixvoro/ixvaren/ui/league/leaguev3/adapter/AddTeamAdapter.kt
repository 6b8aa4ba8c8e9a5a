/*
 * Binds team rows from AddTeamEntity.Item, showing an avatar, the nickname, the team name and an
 * action button whose label and colors depend on status. Because init registers both ids as
 * child-click views, taps on the button or on the user area go to the host through the adapter's
 * child-click listener.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.graphics.Color
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.AddTeamEntity.Item
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.shape.view.ShapeTextView

class AddTeamAdapter :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.item_add_team, null) {
    override fun convert(holder: BaseViewHolder, item: Item) {
        ImageUtil.loadSmallAvatar(holder.getView(R.id.ivHeader), item.head_img)
        holder.getView<TextView>(R.id.tvUserName).text = item.nickname
        holder.getView<TextView>(R.id.tvTeamName).text = item.name
        // Status 0 gets the apply styling, and every other value, including unknown codes, gets
        // the applied styling.
        if (item.status == 0) {
            holder.getView<ShapeTextView>(R.id.tvBtn).text = "申请加入"
            // Both branches set the text, fill and text color, so a reused holder never keeps the
            // previous item's button look.
            holder.getView<ShapeTextView>(R.id.tvBtn).shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#2D78FE")).intoBackground()
            holder.getView<ShapeTextView>(R.id.tvBtn).setTextColor(Color.parseColor("#ffffff"))
        } else {
            holder.getView<ShapeTextView>(R.id.tvBtn).text = "已申请"
            holder.getView<ShapeTextView>(R.id.tvBtn).shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#C5CEE0")).intoBackground()
            holder.getView<ShapeTextView>(R.id.tvBtn).setTextColor(Color.parseColor("#4D576A"))
        }
    }

    init {
        addChildClickViewIds(R.id.tvBtn, R.id.linUser)
    }
}
