/*
 * Shows each MedalEntity as a page in a medal_item row, with a position counter, the package and
 * medal names, and the medal image loaded through CoilEngine.
 */
package cn.ixvoro.ixvaren.ui.matchrun.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MedalEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MedalAdapter : BaseQuickAdapter<MedalEntity, BaseViewHolder>(R.layout.medal_item) {

    override fun convert(holder: BaseViewHolder, item: MedalEntity) {
        // The counter is one-based over the whole list, so the first of five items reads 1/5.
        holder.getView<TextView>(R.id.pageText).text = "${holder.adapterPosition+1}/${data.size}"
        holder.getView<TextView>(R.id.titleText).text = item.package_name
        holder.getView<TextView>(R.id.title2Text).text = item.name

        item.medal_img?.let {
            CoilEngine.create()?.loadImage(context,
                it, holder.getView<ImageView>(R.id.jiangPaiImage))
        }
    }
}
