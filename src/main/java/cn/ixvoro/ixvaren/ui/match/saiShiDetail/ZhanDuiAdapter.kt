/*
 * Binds each team entry to a row that shows its name and an avatar image. The avatar is loaded
 * through the image engine only when head_img is not null.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.widget.ImageView

import androidx.activity.ComponentActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.MiscellaneousEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ZhanDuiAdapter(
    var activity: ComponentActivity,
    var gameId: Int,
    var btnUrl: String?,
    var id:Int,
    var name:String?
) :BaseQuickAdapter<MiscellaneousEntity,BaseViewHolder>(R.layout.item_zhandui){
    override fun convert(holder: BaseViewHolder, item: MiscellaneousEntity) {
        // Rows are marked not recyclable, so RecyclerView keeps this holder out of reuse instead
        // of rebinding it to other entries.
        holder.setIsRecyclable(false)
        // With no image URL, the image view is left untouched.
        item.head_img?.let {
            CoilEngine.create()?.loadImage(context,
                it, holder.getView<ImageView>(R.id.imageView))
        }
        holder.setText(R.id.name,item.name)
    }
}
