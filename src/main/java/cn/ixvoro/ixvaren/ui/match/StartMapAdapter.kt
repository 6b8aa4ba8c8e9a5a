/*
 * Binds each OnlineMatchRulesEntity row as a card whose colours follow the adapter-wide type, and
 * whose labels and detail lines follow the item's cp_type. Type 1 gives one palette and hides
 * mubiaoLayout, while any other type gives a second palette and shows it. Detail lines are built
 * as MeanWhileEntity name/content pairs and shown in a nested RecyclerView. Each bind creates a
 * fresh list and a fresh MeanwhileAdapter with the same type, so rows share no nested state.
 */
package cn.ixvoro.ixvaren.ui.match

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.OnlineMatchRulesEntity
import cn.ixvoro.ixvaren.rpc.dto.MeanWhileEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDrawable

/**
 * type is compared only with 1, so every other value selects the second palette; it is also handed
 * to each nested MeanwhileAdapter.
 */
class StartMapAdapter(
    var activity: FragmentActivity?,
    var type: Int
) :
    BaseQuickAdapter<OnlineMatchRulesEntity, BaseViewHolder>(R.layout.item_start_map_list) {
    override fun convert(holder: BaseViewHolder, item: OnlineMatchRulesEntity) {
        // Keeps this holder from being reused for another position, so each row keeps its own
        // nested list and colours.
        holder.setIsRecyclable(false)
        val entityList: MutableList<MeanWhileEntity> = ArrayList<MeanWhileEntity>()
        val adapter = MeanwhileAdapter(type)
        // The type 1 branch leaves txtMileage and txtCompleteMileage at their layout colours,
        // while the other branch sets both.
        if (type == 1) {
            holder.getView<View>(R.id.view).background = getDrawable(
                R.color.start_map_list_view_color
            )
            holder.getView<LinearLayout>(R.id.mubiaoLayout).visibility = View.GONE
            holder.getView<TextView>(R.id.txtAuthor).setTextColor(context.getColor(R.color.start_map_list_match_txtAuthor_color))
            holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.start_map_list_match_txtAuthor_color))
            holder.getView<LinearLayout>(R.id.layout).setBackground(context.getDrawable(R.color.white))
        } else {
            holder.getView<View>(R.id.view).background = getDrawable(
                R.color.start_run_list_view_color
            )
            holder.getView<LinearLayout>(R.id.mubiaoLayout).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.txtAuthor).setTextColor(context.getColor(R.color.white))
            holder.getView<TextView>(R.id.txtStatus).setTextColor(context.getColor(R.color.white))
            holder.getView<TextView>(R.id.txtMileage)
                .setTextColor(context.getColor(R.color.start_run_list_match_text_color))
            holder.getView<TextView>(R.id.txtCompleteMileage)
                .setTextColor(context.getColor(R.color.start_run_list_match_content_color))
            holder.getView<LinearLayout>(R.id.layout)
                .setBackground(context.getDrawable(R.color.start_run_list_bg))
        }
        holder.setText(R.id.txtAuthor, item.name)
        // For cp_type 2 the status shows package_name under a group label; otherwise race_type
        // picks the label and target is the value, and a race_type outside the three cases leaves
        // both views with their layout text.
        if (item.cp_type == 2) {
            holder.setText(R.id.txtStatus, item.package_name)
            holder.setText(R.id.txtStatusName, "组别：")
        } else {
            when (item.race_type) {
                "步数" -> {
                    holder.setText(R.id.txtStatus, item.target)
                    holder.setText(R.id.txtStatusName, "步数：")
                }

                "时间" -> {
                    holder.setText(R.id.txtStatus, item.target)
                    holder.setText(R.id.txtStatusName, "跑步时间：")
                }

                "公里" -> {
                    holder.setText(R.id.txtStatus, item.target)
                    holder.setText(R.id.txtStatusName, "跑步距离：")
                }
            }
        }
        // Set in every case, so with cp_type 2 package_name appears both in txtStatus and here.
        holder.setText(R.id.txtMileage, item.race_type_text)
        holder.setText(R.id.txtCompleteMileage, item.package_name)

        entityList.clear()
        // cp_type 2 yields at most one entry, and none when game_time is empty.
        if (item.cp_type == 2) {
            if (!TextUtils.isEmpty(item.game_time)) {
                val entity = MeanWhileEntity()
                entity.setName("比赛时间:")
                entity.setContent(item.game_time)
                entityList.add(entity)
            }
        } else {
            // The order of these checks fixes the display order: run count, area, time range, then
            // time limit.
            if (!TextUtils.isEmpty(item.run_num)) {
                val runNumEntity = MeanWhileEntity()
                runNumEntity.setName("跑步次数:")
                runNumEntity.setContent(item.run_num)
                entityList.add(runNumEntity)
            }
            if (!TextUtils.isEmpty(item.areatxt)) {
                val areatxtEntity = MeanWhileEntity()
                areatxtEntity.setName("地域限制:")
                areatxtEntity.setContent(item.areatxt)
                entityList.add(areatxtEntity)
            }
            if (!TextUtils.isEmpty(item.times)) {
                val timesEntity = MeanWhileEntity()
                timesEntity.setName("时间范围:")
                timesEntity.setContent(item.times)
                entityList.add(timesEntity)
            }
            if (!TextUtils.isEmpty(item.time)) {
                val timeEntity = MeanWhileEntity()
                timeEntity.setName("时间限制:")
                timeEntity.setContent(item.time)
                entityList.add(timeEntity)
            }
            // When all four fields are empty, one default run-count entry is added, so for any
            // cp_type other than 2 the list never ends up empty.
            if (entityList.size == 0) {
                val runNumEntity = MeanWhileEntity()
                runNumEntity.setName("跑步次数:")
                runNumEntity.setContent("一次性达成")
                entityList.add(runNumEntity)
            }
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // Stops the inner list from scrolling on its own inside the outer list.
        recyclerView.isNestedScrollingEnabled = false
        // One entry gets a single full-width column; for example three entries give two columns
        // and two rows, and an empty list (cp_type 2 with no game_time) still gets two columns and
        // shows nothing.
        if (entityList.size == 1) {
            recyclerView.layoutManager = GridLayoutManager(context, 1)
        } else {
            recyclerView.layoutManager = GridLayoutManager(context, 2)
        }
        recyclerView.adapter = adapter
        adapter.setList(entityList)
    }
}
