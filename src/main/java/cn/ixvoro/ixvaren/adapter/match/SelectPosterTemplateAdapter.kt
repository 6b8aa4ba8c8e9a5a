/*
 * Binds poster templates to rows showing a rounded, centre-cropped preview image and a usage
 * count. The create-same button is registered for child clicks. The corner radius is resolved once
 * per adapter.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.model.match.PosterTemplateBean

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SelectPosterTemplateAdapter :
    BaseQuickAdapter<PosterTemplateBean,BaseViewHolder>(R.layout.item_select_poster_template) {

    init {
        addChildClickViewIds(R.id.btnCreateSame)
    }

    /**
     * Read from the application resources at construction, so it does not wait for the adapter's
     * context.
     */
    private val radius = Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp_10)

    override fun convert(holder: BaseViewHolder, item: PosterTemplateBean) {
        // If CoilEngine.create() returns null, the safe call skips the load and the row keeps
        // whatever image it had.
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.preview_img,
            holder.getView<ImageView>(R.id.imgPosterTemplate),
            radius
        )
        holder.setText(R.id.txtUsedCount, item.use_num.toString())
    }
}
