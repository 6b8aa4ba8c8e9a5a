/*
 * Loads each poster address string into the row's image view with Glide, one row per string. Glide
 * ties the load to the adapter's context.
 */
package cn.ixvoro.ixvaren.ui.matchrun.adapter

import android.widget.ImageView

import cn.ixvoro.ixvaren.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PosterAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.poster_item) {

    override fun convert(holder: BaseViewHolder, item: String?) {

        Glide.with(context).load(item).into(holder.getView<ImageView>(R.id.haiBaoImage))
    }
}
