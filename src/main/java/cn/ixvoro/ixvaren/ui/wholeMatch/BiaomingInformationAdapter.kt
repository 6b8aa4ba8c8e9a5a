/*
 * Binds each BaomingEntity to one list row, with its texts, a status color, an optional reason
 * block and two buttons. The activity fills the rows through setList. gameId and title come from
 * the constructor and are passed to the detail screen opened from a row.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.BaomingEntity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class BiaomingInformationAdapter(var activity: AppCompatActivity,var gameId: Int, var title :String?) : BaseQuickAdapter<BaomingEntity, BaseViewHolder>(R.layout.baoming_information_list_item,null){
    init {
        // Registers detailText for the base adapter's child-click events; convert also sets a
        // direct listener on the same view.
        addChildClickViewIds(R.id.detailText)
    }
    override fun convert(baseViewHolder: BaseViewHolder, baomingEntity: BaomingEntity) {

        baseViewHolder.getView<TextView>(R.id.titleView).text = baomingEntity.package_name
        baseViewHolder.getView<TextView>(R.id.nameText).text = baomingEntity.name
        baseViewHolder.getView<TextView>(R.id.phoneText).text = baomingEntity.mobile
        baseViewHolder.getView<TextView>(R.id.timeText).text = baomingEntity.created_at
        baseViewHolder.getView<TextView>(R.id.moneyText).text = baomingEntity.total
        baseViewHolder.getView<TextView>(R.id.shenheText).text = baomingEntity.status_txt
        // Only an exact status match is recolored. The else branch resets to black because rows
        // are recycled and could keep the old color.
        if (baomingEntity.status_txt == "审核不通过") {
            baseViewHolder.getView<TextView>(R.id.shenheText)
                .setTextColor(Color.parseColor("#FF2A4D"))
        } else {
            baseViewHolder.getView<TextView>(R.id.shenheText).setTextColor(Color.parseColor("#000000"))
        }
        // The reason block is hidden when reasontext is null or empty, so a recycled row does not
        // show a stale reason.
        if(!baomingEntity.reasontext.isNullOrEmpty()) {
            baseViewHolder.getView<LinearLayout>(R.id.linPass).visibility = View.VISIBLE
            baseViewHolder.getView<TextView>(R.id.tvPass).text = baomingEntity.reasontext
        } else {
            baseViewHolder.getView<LinearLayout>(R.id.linPass).visibility = View.GONE
        }
        baseViewHolder.getView<ShapeTextView>(R.id.detailText).setOnClickListener {
            // The row's id is force-unwrapped here, so it must be non-null when the button is
            // tapped.
            BaomingDetailActivity.forward(activity, gameId, baomingEntity.id!!, title)
        }
        // The listener below is set on every row, but it only matters when upd_url is non-empty
        // and the view is visible.
        baseViewHolder.getView<View>(R.id.updateSign).visibility =
            if (baomingEntity.upd_url.isNotNullOrEmpty()) View.VISIBLE else View.GONE
        baseViewHolder.getView<ShapeTextView>(R.id.updateSign).setOnClickListener {
            TitleWebViewActivity.forward(activity, baomingEntity.upd_url, "", false, true)
        }
    }
}
