/*
 * Binds each MatchPhoto to a row with its name, a status label, a photo count and up to three
 * previews. Previews fill from the first three entries of photos in order, and entries past the
 * third are not shown. The third slot is dimmed by a foreground and loaded blurred.
 */
package cn.ixvoro.ixvaren.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MatchPhoto

import coil.dispose

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhotoAdapter : BaseQuickAdapter<MatchPhoto, BaseViewHolder>(R.layout.fragment_match_photo_item) {

    override fun convert(holder: BaseViewHolder, model: MatchPhoto) {
        holder.setText(R.id.txtMatchName, model.name)
        val matchState = holder.getView<TextView>(R.id.txtMatchStateName)
        // Status 300 and 200 get their own labels; every other code, 0 included, shows "报名中".
        when (model.status) {
            300 -> {
                matchState.text = "已完赛"
            }

            200 -> {
                matchState.text = "进行中"
            }

            else -> matchState.text = "报名中"
        }
        // photo_count is shown as given and need not match photos.size, e.g. "共12张" beside three
        // previews.
        holder.getView<TextView>(R.id.numberText).text = "共${model.photo_count}张"
        // A recycled row may still show, or still be loading, the previous match's previews: each
        // slot's load is cancelled and the slot emptied, and the dimming taken off, so a slot this
        // match has no photo for stays as the layout has it.
        for (id in intArrayOf(R.id.image1, R.id.image2, R.id.image3)) {
            holder.getView<ImageView>(id).apply { dispose(); setImageDrawable(null) }
        }
        // Only slot three ever gets a foreground, so only it needs this reset.
        holder.getView<ImageView>(R.id.image3).foreground = null
        // A null photos list leaves all three slots empty from the reset above.
        model.photos?.let { list ->
            if (list.isNotEmpty()) {
                val image1 = holder.getView<ImageView>(R.id.image1)
                image1.scaleType= ImageView.ScaleType.CENTER_CROP
                CoilEngine.create()!!.loadImageRounded(context, list[0], image1)
            }
            if (list.size >= 2) {
                val image2 = holder.getView<ImageView>(R.id.image2)
                image2.scaleType=ImageView.ScaleType.CENTER_CROP
                CoilEngine.create()!!.loadImageRounded(context, list[1], image2)
            }
            if (list.size >= 3) {
                val image3 = holder.getView<ImageView>(R.id.image3)
                image3.scaleType=ImageView.ScaleType.CENTER_CROP
                image3.foreground = context.getDrawable(R.drawable.image_40_opaque)
                // The blur is requested at 5f, beneath the dimming foreground set just before.
                CoilEngine.create()!!.loadImageAndVague(context, list[2], image3, 5f)
            }
        }
    }

}
