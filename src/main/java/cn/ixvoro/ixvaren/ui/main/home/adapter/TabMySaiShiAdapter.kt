/*
 * Binds the user's events into rows with a status badge, live icon, time range, name and image. A
 * row tap opens the event detail through JumpSaiShiDetail, and a live-icon tap opens LiveActivity
 * with the item's living_data. Both use the activity passed in, which must also be a
 * FragmentActivity for the live-icon path.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.UIHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.playlive.LiveActivity

class TabMySaiShiAdapter(var activity: ComponentActivity) : BaseQuickAdapter<TabSaiShiItem, BaseViewHolder>(R.layout.tab_my_saishi_list_item) {

    override fun convert(holder: BaseViewHolder, item: TabSaiShiItem) {
        // Kept out of recycling so the visibility and styling set here stay with this item.
        holder.setIsRecyclable(false)

        // Only the exact status 赛事进行中 gets the red badge; any other status, including null, gets
        // the grey one.
        if (item.status_name == "赛事进行中") {
            holder.getView<TextView>(R.id.saiShiState).background = UIHelper.getDrawable(R.drawable.color_ffadba_bg_r5)
            holder.getView<TextView>(R.id.saiShiState).setTextColor(Color.parseColor("#F72143"))
            holder.getView<TextView>(R.id.saiShiState).text = item.status_name
        } else {
            holder.getView<TextView>(R.id.saiShiState).background = UIHelper.getDrawable(R.drawable.color_cdcdcd_bg_r5)
            holder.getView<TextView>(R.id.saiShiState).setTextColor(Color.parseColor("#787878"))
            holder.getView<TextView>(R.id.saiShiState).text = item.status_name
        }

        // living must equal 1 to show the icon; null or any other value hides it.
        if (item.living == 1) {
            holder.getView<ImageView>(R.id.zhiBoIcon).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.zhiBoIcon).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.saiShiTime).text = "${item.game_start}-${item.game_end}"
        holder.getView<TextView>(R.id.saiShiName).text = item.name

        item.image?.let { CoilEngine.create()?.loadImage(context, it, holder.getView(R.id.imageView)) }
        // setOnClickListener replaces the previous listener, so rebinding never stacks handlers.
        holder.itemView.setOnClickListener {
            JumpSaiShiDetail(activity).jumpToWhichOne(activity, item.id)
        }

        holder.getView<ImageView>(R.id.zhiBoIcon).setOnClickListener {
            // The cast throws ClassCastException if activity is not a FragmentActivity; with null
            // living_data the live fields are null and the count becomes the string "null".
            LiveActivity.forward(
                activity as FragmentActivity,
                item.id,
                item.living_data?.live_id,
                item.living_data?.pull_url,
                item.name,
                item.living_data?.image,
                item.living_data?.live_start_time,
                item.living_data?.live_count.toString()
            )
        }
    }
}
