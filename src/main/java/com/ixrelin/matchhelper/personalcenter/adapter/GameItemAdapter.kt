package com.ixrelin.matchhelper.personalcenter.adapter

import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.personalcenter.bean.GameData

class GameItemAdapter : BaseQuickAdapter<GameData, BaseViewHolder>(R.layout.item_game_information) {
    init {
        // Registers the button so its clicks reach the adapter's child-click listener.
        addChildClickViewIds(R.id.bt_game_list)
    }

    override fun convert(holder: BaseViewHolder, item: GameData) {
        holder.getViewOrNull<TextView>(R.id.tv_status_name)?.apply {
            // Null fields become empty text so recycled rows never keep the previous item's
            // values.
            text = item.status_name ?: ""
        }
        holder.getViewOrNull<TextView>(R.id.name)?.apply {
            text = item.name ?: ""
        }
        holder.getViewOrNull<TextView>(R.id.surplus_day)?.apply {
            text = item.surplus_day ?: ""
        }
        holder.getViewOrNull<TextView>(R.id.game_date)?.apply {
            text = item.game_date ?: ""
        }
        val ivBackground = holder.getViewOrNull<ImageView>(R.id.iv_background)
        // Null or empty image shows a plain color; otherwise Coil loads the image into the view
        // asynchronously. A recycled row's load of the previous item's image is cancelled first,
        // else it would land over the color (or restart when the row is attached again).
        if (item.image.isNullOrEmpty()) {
            ivBackground?.dispose()
            ivBackground?.setImageResource(R.color.design_default_color_on_secondary)
        } else {
            ivBackground?.apply {
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(item.image).target(this).build()
                )
            }
        }
    }
}
