/*
 * Binds one avatar item per team member: the head_img URL is loaded into the portrait with Coil,
 * and the member's name is shown. When type is true, the km label shows aim_total, or "未领取" if
 * aim_total is empty; when type is false, the label is hidden.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamMemberInfoBean

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamPortraitAdapter(var type:Boolean) :
    BaseQuickAdapter<TeamMemberInfoBean, BaseViewHolder>(R.layout.item_tuandui_portrait) {
    override fun convert(holder: BaseViewHolder, item: TeamMemberInfoBean) {
        val view: ImageView = holder.getView(R.id.portraitImage)
        val url = item.head_img
        // The request is queued and runs asynchronously, and the image is put into this ImageView
        // when it arrives.
        Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(url).target(view).build())
        holder.setText(R.id.nameText,item.name)
        if (type){
            // Only the empty string counts as unclaimed; a value such as "0.00" is shown as it is.
            if (item.aim_total.isEmpty()){
                holder.setText(R.id.kmText,"未领取")
            }else{
                holder.setText(R.id.kmText,item.aim_total)
            }
        }else{
            holder.getView<TextView>(R.id.kmText).visibility = View.GONE
        }
    }
}
