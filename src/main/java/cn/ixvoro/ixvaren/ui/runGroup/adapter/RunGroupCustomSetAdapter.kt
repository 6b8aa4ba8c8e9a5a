/*
 * Lists custom setting fields, each with a label. Fields that are not disabled also get a delete
 * control and a required toggle whose icon mirrors the required flag.
 */
package cn.ixvoro.ixvaren.ui.runGroup.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.RunGroupCustomSetInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RunGroupCustomSetAdapter : BaseQuickAdapter<RunGroupCustomSetInfo, BaseViewHolder>(R.layout.item_run_group_custom_setting) {
    /**
     * Registering both containers lets the owner's child-click listener tell a delete tap from a
     * required-toggle tap by view id.
     */
    init {
        addChildClickViewIds(
            R.id.linDelete,
            R.id.linRequired
        )
    }

    override fun convert(holder: BaseViewHolder, item: RunGroupCustomSetInfo) {
        holder.getView<TextView>(R.id.tvLabel).text = item.label
        // Disabled fields hide both controls and leave the required icon as it was.
        if(item.disabled){
            holder.getView<View>(R.id.linDelete).visibility = View.GONE
            holder.getView<View>(R.id.linRequired).visibility = View.GONE
        }else{
            holder.getView<View>(R.id.linDelete).visibility = View.VISIBLE
            holder.getView<View>(R.id.linRequired).visibility = View.VISIBLE
            // The checked or unchecked icon is set on every bind of an enabled field, so a
            // recycled row never keeps another field's state.
            if(item.required){
                holder.getView<ImageView>(R.id.ivRequired).setImageResource(R.mipmap.ic_checked_blue)
            }else{
                holder.getView<ImageView>(R.id.ivRequired).setImageResource(R.mipmap.ic_unchecked_blue)
            }
        }

    }
}
