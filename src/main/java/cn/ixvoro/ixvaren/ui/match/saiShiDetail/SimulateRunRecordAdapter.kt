/*
 * Binds each simulated run record to a row, drawing the numeric fields in one custom asset font.
 * The font is loaded once, when the adapter is built, and then applied to seven text views on
 * every bind. Most fields are shown as given, but distance is rescaled and altitude is parsed from
 * a JSON list.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.graphics.Typeface
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.SimulateRecordEntity
import cn.ixvoro.ixvaren.utils.DateUtils

import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource

class SimulateRunRecordAdapter:BaseQuickAdapter<SimulateRecordEntity, BaseViewHolder>(R.layout.item_simulate_record) {
    /**
     * Loaded in the constructor rather than on each bind, so a missing font asset makes
     * construction throw.
     */
    val typeface: Typeface = Typeface.createFromAsset( getResource().assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: SimulateRecordEntity) {
        holder.getView<TextView>(R.id.tvUseTime).typeface=typeface
        holder.getView<TextView>(R.id.tvDistance).typeface=typeface
        holder.getView<TextView>(R.id.tvStep).typeface=typeface
        holder.getView<TextView>(R.id.tvPaceAverage).typeface=typeface
        holder.getView<TextView>(R.id.tvAltitude).typeface=typeface
        holder.getView<TextView>(R.id.tvClimb).typeface=typeface
        holder.getView<TextView>(R.id.tvCalories).typeface=typeface

        holder.getView<TextView>(R.id.tvDate).text=item.created_at
        holder.getView<TextView>(R.id.tvUseTime).text=item.time_used
        // Distance is divided by 1000 and shown with two decimals, so 4237.0 shows as 4.24KM.
        holder.getView<TextView>(R.id.tvDistance).text=String.format("%.2fKM",item.distance/1000)
        holder.getView<TextView>(R.id.tvStep).text=item.step.toString()
        holder.getView<TextView>(R.id.tvPaceAverage).text=DateUtils.getPace(item.pace)
        // This is the default when the altitude JSON is empty, "[]" or parses to no entries. It is
        // overwritten below only when at least one entry exists.
        holder.getView<TextView>(R.id.tvAltitude).text="0M"
        if (item.altitude_json.isNotNullOrEmpty()&&item.altitude_json!="[]"){
            val altitudeList:List<SimulateRecordEntity.AltitudeJson>?=GsonUtils.fromJson<List<SimulateRecordEntity.AltitudeJson>>(item.altitude_json,GsonUtils.getListType(
                SimulateRecordEntity.AltitudeJson::class.java))
            if (!altitudeList.isNullOrEmpty()) {
                // Only the first sample's altitude is shown, and it is truncated toward zero, so
                // 12.9 shows as 12M.
                holder.getView<TextView>(R.id.tvAltitude).text = String.format("%dM",altitudeList[0].altitude.toInt())
            }
        }
        holder.getView<TextView>(R.id.tvClimb).text="${item.climb}M"
        holder.getView<TextView>(R.id.tvCalories).text=item.calories
    }
}
