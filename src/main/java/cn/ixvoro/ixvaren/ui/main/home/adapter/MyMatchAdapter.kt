/*
 * Binds match cards from stored match entities: participant count, name, location, start time,
 * group, a colored status, a cover image, and a type label with an icon. Tapping a card passes the
 * entity's id, together with the activity the adapter holds, to JumpSaiShiDetail.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.MyMatchEntity
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class MyMatchAdapter(var activity: ComponentActivity) : BaseQuickAdapter<MyMatchEntity, BaseViewHolder>(
    R.layout.my_match_list_item) {
    override fun convert(holder: BaseViewHolder, item: MyMatchEntity) {
        holder.getView<TextView>(R.id.renShuNumberText).text = "${item.signup_count}人参赛"
        holder.getView<TextView>(R.id.saiShiName).text = item.name
        // When a city is present, the location reads province, then a middle dot, then city.
        // Otherwise it shows only the province.
        if (item.city.isNotNullOrEmpty()) {
            holder.getView<TextView>(R.id.saiShiDiZhi).text = "${item.province}·${item.city}"
        } else {
            holder.getView<TextView>(R.id.saiShiDiZhi).text = item.province
        }
        holder.getView<TextView>(R.id.kaiSaiTime).text = "${item.game_start}开赛"
        holder.getView<TextView>(R.id.zuBieName).text = "组别：${item.package_name}"
        // Every branch below sets a color, so a recycled view never keeps the previous card's
        // status color.
        holder.getView<TextView>(R.id.matchStatus).text = item.status_name
        // These three statuses set their own color; any other status gets the layout's color.
        when(item.status_name){
            "待参赛" -> {
                holder.getView<TextView>(R.id.matchStatus).setTextColor(context.getColor(R.color.color_FF6A0A))
            }
            "比赛中" -> {
                holder.getView<TextView>(R.id.matchStatus).setTextColor(context.getColor(R.color.color_F41236))
            }
            "已完赛" -> {
                holder.getView<TextView>(R.id.matchStatus).setTextColor(context.getColor(R.color.color_06D8A0))
            }
            else -> {
                holder.getView<TextView>(R.id.matchStatus).setTextColor(context.getColor(R.color.color_FF6A0A))
            }
        }

        // The foreground drawable is laid over the cover image and is set again on every bind.
        holder.getView<ImageView>(R.id.imageView).foreground = context.getDrawable(R.drawable.tab_my_match_image_bg)
        var image = item.image
        // A new loader is created on each bind, and it loads the entity's image into the cover
        // view.
        var imageLoader = CoilEngine.create()!!;
        imageLoader.loadImage(context,image,holder.getView<ImageView>(R.id.imageView))

        holder.itemView.setOnClickListener {
            JumpSaiShiDetail(activity).jumpToWhichOne(activity,item.id)
        }
        holder.getView<TextView>(R.id.saiShiTypeName).text = item.game_type_name
        // Only the exact label "线下赛" gets the location icon. Any other label, including null, gets
        // the wifi icon.
        if (item.game_type_name == "线下赛") {
            var drawable = context.resources.getDrawable(R.mipmap.tab_saishi_dingwei_icon)
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is first
            // sized to its own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            holder.getView<TextView>(R.id.saiShiTypeName).setCompoundDrawables(drawable, null, null, null)
        } else {
            var drawable = context.resources.getDrawable(R.mipmap.tab_saishi_wifi_icon)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            holder.getView<TextView>(R.id.saiShiTypeName).setCompoundDrawables(drawable, null, null, null)
        }
    }

}
