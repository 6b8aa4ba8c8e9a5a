/*
 * Fills each match row from a WholeData item with its cover image, title, status and time text,
 * and whether the offline block shows, which the constructor's type flag decides. A game_status of
 * 300 shows the ended marker and puts a filter on the image. Tapping the row or the enter button
 * opens the match detail through JumpSaiShiDetail with the item's id and an extra source label.
 * The sign-up button opens BaomingInformationActivity with the name and game_id.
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

class WholeMatch2Adapter(var activity: AppCompatActivity, var type: Boolean) :
    BaseQuickAdapter<WholeData, BaseViewHolder>(R.layout.fragment_match_whole_list_item) {

    override fun convert(holder: BaseViewHolder, item: WholeData) {
        item.image?.let { url -> CoilEngine.create()!!.loadImage(context, url, holder.getView(R.id.imageView)) }
        holder.getView<TextView>(R.id.titleView).text = item.name
        // Both branches set visibility because rows are recycled and would otherwise keep the
        // previous item's state.
        if (type) {
            holder.getView<LinearLayout>(R.id.xianXiaSaiLayout).visibility = View.VISIBLE
        } else {
            holder.getView<LinearLayout>(R.id.xianXiaSaiLayout).visibility = View.GONE
        }
        if (item.game_status == 300) {
            holder.getView<TextView>(R.id.endText).visibility = View.VISIBLE
            holder.getView<LottieAnimationView>(R.id.imageView)
                .setColorFilter(R.color.text_color_secondary, PorterDuff.Mode.XOR)
        } else {
            holder.getView<TextView>(R.id.endText).visibility = View.GONE
            holder.getView<LottieAnimationView>(R.id.imageView)
                .setColorFilter(R.color.white, android.graphics.PorterDuff.Mode.DST)
        }
        // A null field prints as "null", so status "A" and time "B" give "A  B", with two spaces.
        holder.getView<TextView>(R.id.timeText).text = "${item.status}  ${item.time}"
        // Listeners are set again on every bind, so a recycled row acts on the item it shows now.
        holder.itemView.setOnClickListener {
            with(JumpSaiShiDetail(activity)) { this.jumpToWhichOne(activity, item.id, "我的赛事-搜索赛事") }
        }
        holder.getView<TextView>(R.id.baoMingBt).setOnClickListener {
            // name must be non-null when the button is tapped, or the !! throws.
            BaomingInformationActivity.forward(activity, item.name!!, item.game_id)
        }
        holder.getView<TextView>(R.id.jinRuBt).setOnClickListener {
            with(JumpSaiShiDetail(activity)) { this.jumpToWhichOne(activity, item.id, "我的赛事-搜索赛事") }
        }
    }
}
