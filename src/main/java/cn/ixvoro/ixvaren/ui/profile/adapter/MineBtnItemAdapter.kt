/*
 * Binds one menu button in the grid: its title, plus its icon loaded through CoilEngine.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.model.user.MineButtonItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineBtnItemAdapter :
    BaseQuickAdapter<MineButtonItemBean, BaseViewHolder>(R.layout.item_mine_btn_item) {
    override fun convert(holder: BaseViewHolder, item: MineButtonItemBean) {
        val image = item.image
        // When there is no image, or when CoilEngine.create returns null, no load starts and the
        // icon view keeps whatever it last showed.
        if (image != null) {
            CoilEngine.create()
                ?.loadImage(
                    holder.itemView.context,
                    image,
                    holder.getView(R.id.imgBtnIco)
                )
        }
        holder.setText(R.id.txtBtnName, item.title)
    }
}
