/*
 * Fills each item_finish_race_list row from a ResultDetailList with its name, target and the A1,
 * A2, B1 and B2 values. Its certificate button opens the certificate address in
 * TitleWebViewActivity with downloading enabled.
 */
package cn.ixvoro.ixvaren.ui.matchrun.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.ResultDetailList
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FinishRaceAdapter : BaseQuickAdapter<ResultDetailList, BaseViewHolder>(
    R.layout.item_finish_race_list
) {

    override fun convert(holder: BaseViewHolder, item: ResultDetailList) {

        holder.getView<TextView>(R.id.nameText).text = item.name
        holder.getView<TextView>(R.id.numberText).text = item.target
        holder.getView<TextView>(R.id.A1Text).text = item.A1
        holder.getView<TextView>(R.id.A2Text).text = item.A2
        holder.getView<TextView>(R.id.B1Text).text = item.B1
        holder.getView<TextView>(R.id.B2Text).text = item.B2

        // Both branches set visibility, so a recycled row that showed the button never keeps it
        // for an item with a null or empty certificate.
        if (!item.certificate.isNullOrEmpty()){
            holder.getView<TextView>(R.id.zhengShuBt).visibility = View.VISIBLE
        }else{
            holder.getView<TextView>(R.id.zhengShuBt).visibility = View.GONE
        }

        holder.getView<TextView>(R.id.zhengShuBt).setOnClickListener {
            // The cast requires the adapter's context to be an AppCompatActivity.
            TitleWebViewActivity.forward(
                context as AppCompatActivity,
                item.certificate,
                "比赛证书",
                isDownload = true
            )
        }


    }

}
