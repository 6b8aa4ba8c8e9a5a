/*
 * Binds a WholeData match into the shared match-list row layout, with the same image, title, time
 * and visibility rules as WholeMatch2Adapter. It chooses the status look with a when on
 * game_status. The row and the enter button call jumpToWhichOne with only the item id and no
 * source label. The sign-up button passes item.id rather than game_id to
 * BaomingInformationActivity.
 */
package cn.ixvoro.ixvaren.adapter

import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WholeMatchAdapter(var activity: AppCompatActivity, var type: Boolean) :
    BaseQuickAdapter<WholeData, BaseViewHolder>(R.layout.fragment_match_whole_list_item) {

    override fun convert(holder: BaseViewHolder, item: WholeData) {
        if (item.image != null) {
            CoilEngine.create()!!.loadImage(context, item.image!!, holder.getView(R.id.imageView))
        }
        holder.getView<TextView>(R.id.titleView).text = item.name
        // The type flag is fixed per adapter, so every row shows or hides the offline block alike.
        if (type) {
            holder.getView<LinearLayout>(R.id.xianXiaSaiLayout).visibility = View.VISIBLE
        }else{
            holder.getView<LinearLayout>(R.id.xianXiaSaiLayout).visibility = View.GONE
        }
        // Only 300 gets the ended marker and the filter. Any other code, such as 100 or 200, takes
        // the else branch, which resets both for recycled rows.
        when(item.game_status){
            300 -> {
                holder.getView<TextView>(R.id.endText).visibility = View.VISIBLE
                holder.getView<LottieAnimationView>(R.id.imageView)
                    .setColorFilter(R.color.text_color_secondary, PorterDuff.Mode.XOR)
            }
            else -> {
                holder.getView<TextView>(R.id.endText).visibility = View.GONE
                holder.getView<LottieAnimationView>(R.id.imageView)
                    .setColorFilter(
                        R.color.white,
                        android.graphics.PorterDuff.Mode.DST
                    )
            }
        }
        // Status and time are joined by two spaces, and a null field shows as "null".
        holder.getView<TextView>(R.id.timeText).text = "${item.status}  ${item.time}"
        // Each bind sets this listener again, so it captures the current item's id.
        holder.itemView.setOnClickListener{
            with(JumpSaiShiDetail(activity)){
                this.jumpToWhichOne(activity,item.id)
            }
        }
        holder.getView<TextView>(R.id.baoMingBt).setOnClickListener{
            // Throws if name is null when tapped.
            BaomingInformationActivity.forward(activity, item.name!!, item.id)
        }
        holder.getView<TextView>(R.id.jinRuBt).setOnClickListener{
            with(JumpSaiShiDetail(activity)){
                this.jumpToWhichOne(activity,item.id)
            }
        }
    }
}
