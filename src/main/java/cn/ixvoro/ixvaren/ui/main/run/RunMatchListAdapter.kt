/*
 * Binds each GamesItemEntity to a run_match_list_item row. The row holds a name, a marker view
 * shown only when xian is false, and up to three text lines. When cp_type is 2 the lines show game
 * time and group, and the third line is hidden. For any other cp_type they show run count, time
 * range and time limit. A line is hidden when its field is null or empty. While binding, datalist
 * collects the same label strings, and it is reset on every convert.
 */
package cn.ixvoro.ixvaren.ui.main.run

import android.view.View
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.GamesItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RunMatchListAdapter : BaseQuickAdapter<GamesItemEntity, BaseViewHolder>(R.layout.run_match_list_item)
{
    /**
     * datalist returns this same list as a read-only List, so readers see later changes to it.
     */
    private val mutableDatalist = mutableListOf<String>()
    val datalist:List<String>
        get() =mutableDatalist

    override fun convert(holder: BaseViewHolder, item: GamesItemEntity) {
        // The list is cleared on every bind, so it holds only the entries of the row bound most
        // recently, whichever position that was.
        mutableDatalist.clear()
        holder.getView<TextView>(R.id.name).text = item.name
        // The marker view is shown when xian is false and hidden when it is true.
        if (!item.xian)
        {
            holder.getView<View>(R.id.view).visibility = View.VISIBLE
        }
        else{
            holder.getView<View>(R.id.view).visibility = View.GONE
        }

        // Example: cp_type 2, game_time "x" and package_name empty. oneText shows the game time,
        // twoText and threeText are hidden, and datalist holds one entry.
        if (item.cp_type == 2) {
            when{
                !item.game_time.isNullOrEmpty() -> {
                    mutableDatalist.add("比赛时间:${item.game_time}")
                    holder.getView<TextView>(R.id.oneText).text = "比赛时间:${item.game_time}"
                    holder.getView<TextView>(R.id.oneText).visibility = View.VISIBLE
                }
                else -> {
                    // Rows are recycled. Without an explicit GONE, a reused row could keep the
                    // previous item's text.
                    holder.getView<TextView>(R.id.oneText).visibility = View.GONE
                }
            }

            when{
                !item.package_name.isNullOrEmpty() -> {
                    mutableDatalist.add("组别:${item.package_name}")
                    holder.getView<TextView>(R.id.twoText).text = "组别:${item.package_name}"
                    holder.getView<TextView>(R.id.twoText).visibility = View.VISIBLE
                }
                else -> {
                    holder.getView<TextView>(R.id.twoText).visibility = View.GONE
                }
            }
            // This type has no third line. Hiding it clears a time limit left over from a recycled
            // row of the other type.
            holder.getView<TextView>(R.id.threeText).visibility = View.GONE
        }
        else{
            when{
                !item.run_num.isNullOrEmpty() -> {
                    mutableDatalist.add("跑步次数:${item.run_num}")
                    holder.getView<TextView>(R.id.oneText).text = "跑步次数:${item.run_num}"
                    holder.getView<TextView>(R.id.oneText).visibility = View.VISIBLE
                }
                else -> {
                    holder.getView<TextView>(R.id.oneText).visibility = View.GONE
                }
            }

            when{
                !item.times.isNullOrEmpty() -> {
                    mutableDatalist.add("时间范围:${item.times}")
                    holder.getView<TextView>(R.id.twoText).text = "时间范围:${item.times}"
                    holder.getView<TextView>(R.id.twoText).visibility = View.VISIBLE
                }
                else -> {
                    holder.getView<TextView>(R.id.twoText).visibility = View.GONE
                }
            }

            when{
                // time fills the time-limit line, while times fills the time-range line above it.
                !item.time.isNullOrEmpty() -> {
                    mutableDatalist.add("时间限制:${item.time}")
                    holder.getView<TextView>(R.id.threeText).text = "时间限制:${item.time}"
                    holder.getView<TextView>(R.id.threeText).visibility = View.VISIBLE
                }
                else -> {
                    holder.getView<TextView>(R.id.threeText).visibility = View.GONE
                }
            }
        }

    }
}
