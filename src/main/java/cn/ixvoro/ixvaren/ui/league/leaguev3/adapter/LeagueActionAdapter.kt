/*
 * Shows each LeagueActionEntity as one image row by loading its image into the row's image view.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.LeagueActionEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LeagueActionAdapter : BaseQuickAdapter<LeagueActionEntity, BaseViewHolder>(R.layout.lian_sai_list_item_v3) {
    override fun convert(holder: BaseViewHolder, item: LeagueActionEntity) {
        // A null image skips the load. The load is also skipped when CoilEngine.create() returns
        // null.
        item.image?.let {
            CoilEngine.create()?.loadImage(context,it,holder.getView<ImageView>(R.id.shapeImageView))
        }
    }
}
