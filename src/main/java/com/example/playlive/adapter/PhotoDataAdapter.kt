/*
 * Shows a list of WBImages by loading each item's logo_name into the row's ImageView with Glide.
 */
package com.example.playlive.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.R
import com.example.playlive.bean.WBImages

class PhotoDataAdapter : BaseQuickAdapter<WBImages, BaseViewHolder>(R.layout.activity_image_list_item) {
    override fun convert(holder: BaseViewHolder, item: WBImages) {
        val imageView: ImageView = holder.getView(R.id.imageView)
        // The request is tied to the adapter's context, and RoundedCorners(20) rounds the bitmap
        // with a 20-pixel radius before it is displayed.
        Glide.with(context)
            .load(item.logo_name)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(imageView)
    }
}
