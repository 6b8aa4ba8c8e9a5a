/*
 * Binds one search-result row for a run group: the poster is loaded center-cropped with rounded
 * corners, the name, description, address and member count are set as text, and up to four avatar
 * slots are filled from the item's avatar list. If CoilEngine.create() returns null, the poster
 * load is skipped and the image view keeps whatever it last showed.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.shape.view.ShapeImageView
import com.lormetix.lutils.res.getDimensionPixelSize

class SearchRunGroupAdapter : BaseQuickAdapter<RunGroupItemEntity, BaseViewHolder>(R.layout.item_search_run_group_result) {

    override fun convert(holder: BaseViewHolder, item: RunGroupItemEntity) {
        CoilEngine.create()?.loadCenterCropRounded(
            context,
            item.poster,
            holder.getView(R.id.imgRunGroup),
            getDimensionPixelSize(R.dimen.dp_8)
        )
        holder.setText(R.id.txtGroupName, item.name)
        holder.setText(R.id.txtDesc, item.discription)
        holder.setText(R.id.txtAddress, item.address)
        holder.setText(R.id.txtGroupCount, item.running_group_user_count)
        val avatars = item.avatars

        val iv1 = holder.getView<ShapeImageView>(R.id.imgAvatar1)
        val iv2 = holder.getView<ShapeImageView>(R.id.imgAvatar2)
        val iv3 = holder.getView<ShapeImageView>(R.id.imgAvatar3)
        val iv4 = holder.getView<ShapeImageView>(R.id.imgAvatar4)
        // Each slot is shown only when the list has an entry at its index, and is set to GONE
        // otherwise, because recycled holders keep the previous row's visibility. For example,
        // with 2 avatars, slots 1 and 2 load and show, and slots 3 and 4 are hidden. Avatars after
        // the fourth are never shown.
        if(avatars.isNotEmpty()) {
            ImageUtil.loadSmallAvatar(iv1, avatars[0])
            iv1.visibility = View.VISIBLE
        } else {
            iv1.visibility = View.GONE
        }
        if(avatars.size > 1) {
            ImageUtil.loadSmallAvatar(iv2, avatars[1])
            iv2.visibility = View.VISIBLE
        } else {
            iv2.visibility = View.GONE
        }
        if(avatars.size > 2) {
            ImageUtil.loadSmallAvatar(iv3, avatars[2])
            iv3.visibility = View.VISIBLE
        } else {
            iv3.visibility = View.GONE
        }
        if(avatars.size > 3) {
            ImageUtil.loadSmallAvatar(iv4, avatars[3])
            iv4.visibility = View.VISIBLE
        } else {
            iv4.visibility = View.GONE
        }

    }
}
