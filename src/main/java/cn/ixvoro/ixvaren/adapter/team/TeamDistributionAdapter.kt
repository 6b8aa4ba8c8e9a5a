/*
 * Renders each distribution entry as a block whose width is item.width in pixels, with an optional
 * background colour resource, a name and a mileage label. The mileage text is hint-coloured when
 * the name is exactly "未领取" and white for every other name.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.TeamDistributionBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamDistributionAdapter() :
    BaseQuickAdapter<TeamDistributionBean, BaseViewHolder>(R.layout.distribution_licheng_item) {
    override fun convert(holder: BaseViewHolder, item: TeamDistributionBean) {
        // item.width must be non-null, or the !! throws a NullPointerException.
        holder.getView<LinearLayout>(R.id.linearLayout).layoutParams.width = item.width!!
        // A null colour keeps the background from the layout.
        item.color?.let {
            holder.getView<RelativeLayout>(R.id.weightLayout).setBackgroundResource(it)

        }
        holder.setText(R.id.nameText,item.name)
        if (item.name==("未领取")){
            holder.setTextColor(R.id.weightTextView,context.getColor(R.color.text_color_hint))
        }else{
            holder.setTextColor(R.id.weightTextView,context.getColor(R.color.white))
        }

        holder.setText(R.id.weightTextView,item.mileage)
    }
}
