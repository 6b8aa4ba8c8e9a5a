/*
 * Binds LianSaiJiFenDetailEntity rows of item_ji_fen_list, showing team_points in a font loaded
 * once from assets, together with status, unit and name.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.graphics.Typeface
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.LianSaiJiFenDetailEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class JiFenDetailAdapter() : BaseQuickAdapter<LianSaiJiFenDetailEntity, BaseViewHolder>(R.layout.item_ji_fen_list) {

    private val runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: LianSaiJiFenDetailEntity) {
        holder.getView<TextView>(R.id.fenShuText).typeface = runDataTypeface
        holder.getView<TextView>(R.id.fenShuText).text = item.team_points
        holder.getView<TextView>(R.id.niText).text = item.status
        holder.getView<TextView>(R.id.fenText).text = item.unit
        // getViewOrNull lets this adapter work with a layout that has no contentText, in which
        // case the name is simply not shown.
        holder.getViewOrNull<TextView>(R.id.contentText)?.text = item.name
    }
}
