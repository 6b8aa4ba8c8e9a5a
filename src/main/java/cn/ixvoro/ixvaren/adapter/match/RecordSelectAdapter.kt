/*
 * Lists matches that a run record can be submitted to, with name, type tag, package, distance or
 * steps, time used and pace. The checkbox is registered for child clicks so the host can react to
 * it. pathRecord is a public slot for the host; convert does not read it.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.rpc.dto.ConMatchBean
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecordSelectAdapter :
    BaseQuickAdapter<ConMatchBean, BaseViewHolder>(R.layout.item_select_record_to_match) {

    var pathRecord: PathRecord? = null

    init {
        // Clicks on the checkbox are reported through the adapter's item child click listener.
        addChildClickViewIds(R.id.chkboxSelectMatch)
    }

    override fun convert(holder: BaseViewHolder, item: ConMatchBean) {
        // Every bind checks the box, so a row's checked state is reset whenever it is rebound.
        holder.getView<CheckBox>(R.id.chkboxSelectMatch).isChecked = true
        holder.setText(R.id.txtMatchName, item.name)
        // The type tag is hidden with GONE when the text is null or empty, so it takes no space.
        if (item.race_type_text != null && item.race_type_text != "") {
            holder.getView<TextView>(R.id.txtMatchTypeName).visibility = View.VISIBLE
            holder.setText(R.id.txtMatchTypeName, item.race_type_text)
        } else {
            holder.getView<TextView>(R.id.txtMatchTypeName).visibility = View.GONE
        }
        holder.setText(R.id.txtPackageName, item.package_name)
        holder.setText(
            R.id.txtDistance,
            String.format("里程：%skm", Utils.meterToKilometer(item.distance))
        )
        // Flag 1 on either getter selects kilometres, and flag 2 selects steps. Any other value
        // leaves the mileage text set just above.
        if (item.is_clock_require_select() == 1 || item.is_challenge_goal() == 1) {
            holder.setText(
                R.id.txtDistance,
                String.format("里程：%skm", Utils.meterToKilometer(item.distance))
            )
        } else if (item.is_clock_require_select() == 2 || item.is_challenge_goal() == 2) {
            holder.setText(R.id.txtDistance, String.format("步数：%d步", item.step))
        }
        // item.time is multiplied by 1000 before millis2FitTimeSpan, so it is taken to be in
        // seconds; for example, 90 becomes 90000 ms.
        holder.setText(
            R.id.txtTimeUsed,
            String.format("用时：%s", DateUtils.millis2FitTimeSpan(item.time * 1000, 4))
        )
        holder.setText(
            R.id.txtPace,
            String.format("配速：%s", DateUtils.getPace(item.pace))
        )
    }
}
