/*
 * Binds each group-member entity to an item_qun_zu_photo row: loads head_img as a rounded, cropped
 * avatar, sets the name, and shows duiZhangImage only when is_leader is true.
 */
package cn.brimetec.chat.kit

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.brimetec.chat.kit.entity.QunZuHeadObjDataEntity
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class QuanZuHeadAdapter(
    val activity: Activity
) : BaseQuickAdapter<QunZuHeadObjDataEntity, BaseViewHolder>(R.layout.item_qun_zu_photo, null) {
    override fun convert(helper: BaseViewHolder, item: QunZuHeadObjDataEntity) {
        // avatar_def shows while loading and tou_xiang_err on failure. The image is cropped before
        // a 10 dp corner radius is applied.
        val options = RequestOptions()
            .placeholder(R.mipmap.avatar_def)
            .error(R.mipmap.tou_xiang_err)
            .transforms(
                CenterCrop(),
                RoundedCorners(UIUtils.dip2Px(context, 10))
            )
        Glide.with(context).load(item.head_img)
            .apply(options)
            .into(helper.getView<ImageView>(R.id.imageView));

        helper.getView<TextView>(R.id.nameTextView).setText(item.name)
        // Both branches set visibility because rows are recycled; otherwise a reused row could
        // keep a previous item's badge.
        if (item.is_leader) {
            helper.getView<ImageView>(R.id.duiZhangImage).setVisibility(View.VISIBLE)
        } else {
            helper.getView<ImageView>(R.id.duiZhangImage).setVisibility(View.GONE)
        }
    }
}
