/*
 * Binds each order row: an icon chosen by list position, the label text, and the value shown in
 * one of two text views. The row whose label equals the fixed literal gets its value in moneyText
 * with a font loaded from assets. Every other row uses contentText. The unused view is always
 * hidden, so a reused holder never shows both.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PhotoDingGouListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDrawable
import com.lormetix.lutils.res.resource

class PhotoDingGouAdapter(var activity: AppCompatActivity) :
    BaseQuickAdapter<PhotoDingGouListEntity, BaseViewHolder>(R.layout.item_photo_dinggou) {

    /**
     * Loaded once per adapter from fonts/runData.ttf in the app assets and reused for every
     * matching row; createFromAsset throws if that asset cannot be read.
     */
    private val runDataTypeface: Typeface = Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: PhotoDingGouListEntity) {
        // layoutPosition values 1 to 4 each pick one icon. Position 0 and positions past 4 set
        // nothing, so their image stays as the layout or a reused holder left it.
        when(holder.layoutPosition){
            1->{
                holder.getView<ImageView>(R.id.image).setImageDrawable(this.getDrawable(R.mipmap.photo_red_icon))
            }
            2->{
                holder.getView<ImageView>(R.id.image).setImageDrawable(this.getDrawable(R.mipmap.photo_lan_icon))
            }
            3->{
                holder.getView<ImageView>(R.id.image).setImageDrawable(this.getDrawable(R.mipmap.photo_lv_icon))
            }
            4->{
                holder.getView<ImageView>(R.id.image).setImageDrawable(this.getDrawable(R.mipmap.photo_huang_icon))
            }
        }

        if(item.label=="服务价格："){
            holder.getView<TextView>(R.id.moneyText).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.contentText).visibility = View.GONE
            holder.getView<TextView>(R.id.moneyText).text = item.value
            holder.getView<TextView>(R.id.moneyText).typeface = runDataTypeface
        }else{
            holder.getView<TextView>(R.id.moneyText).visibility = View.GONE
            holder.getView<TextView>(R.id.contentText).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.contentText).text = item.value
        }

        holder.getView<TextView>(R.id.nameText).text = item.label
    }
}
