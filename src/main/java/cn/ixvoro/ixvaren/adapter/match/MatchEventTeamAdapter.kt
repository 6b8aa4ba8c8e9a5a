/*
 * Binds team entries to rows showing the head image, the name and the number. Each bind starts an
 * image load into the row's ImageView.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.Team

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MatchEventTeamAdapter :
    BaseQuickAdapter<Team,BaseViewHolder>(R.layout.item_team) {

    override fun convert(holder: BaseViewHolder, item: Team) {
        // The load targets the recycled ImageView, so each bind requests that row's image again.
        CoilEngine.create()!!.loadImage(
            this@MatchEventTeamAdapter.context,
            item.head_img, holder.getView<ImageView>(R.id.head_img)
        )
        holder.setText(R.id.name,item.name)
        holder.setText(R.id.no,item.no)
    }
}
