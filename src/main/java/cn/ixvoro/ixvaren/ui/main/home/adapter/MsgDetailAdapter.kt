/*
 * Binds message-box rows in two shapes, chosen by the entity's type string. Type "2" shows an
 * applicant's details, and every other type shows a team's name, leader and size. The handle
 * button in each row reports its clicks through the child click listener.
 */
package cn.ixvoro.ixvaren.ui.main.home.adapter

import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MsgBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MsgDetailAdapter:BaseQuickAdapter<MsgBox, BaseViewHolder>(R.layout.item_msg_detail) {
    init {
        addChildClickViewIds(
            R.id.btnToHandle
        )
    }
    override fun convert(holder: BaseViewHolder, item: MsgBox) {
        when(item.type){
            "2"->{
                holder.getView<TextView>(R.id.txtMsgTitle).text = String.format("申请人：%s",item.applicant)
                holder.getView<TextView>(R.id.txtSubTitle).text = String.format("申请人组别：%s",item.zhandui_package_name)
                // This branch hides the first content line and the other branch shows it again, so
                // a recycled row always gets the visibility its type needs.
                holder.setGone(R.id.txtContentOne,true)
                holder.getView<TextView>(R.id.txtContentTwo).text = String.format("当前战队人数：%s人",item.zhandui_num)
            }
            else->{
                holder.getView<TextView>(R.id.txtMsgTitle).text = String.format("战队名称：%s",item.zhandui_name)
                holder.getView<TextView>(R.id.txtSubTitle).text = String.format("战队组别：%s",item.zhandui_package_name)
                holder.setGone(R.id.txtContentOne,false)
                holder.getView<TextView>(R.id.txtContentOne).text = String.format("队长姓名：%s",item.zhandui_leader_name)
                holder.getView<TextView>(R.id.txtContentTwo).text = String.format("战队人数：%s人",item.zhandui_num)
            }
        }
    }

}
