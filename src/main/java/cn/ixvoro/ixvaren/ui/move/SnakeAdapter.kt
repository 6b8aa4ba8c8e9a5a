/*
 * Binds progress clock entries to `item_snake` rows. The `achieve` code picks the cell background
 * and text colour. A `number` of "supplement" hides the clickable row. Tapping the row either
 * shows a toast or opens `MatchRecordActivity` for the entry's batch, depending on whether
 * `batch_id` is present.
 */
package cn.ixvoro.ixvaren.ui.move

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ProgressClock
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getColor
import com.lormetix.lutils.res.getDrawable
import android.widget.LinearLayout
import android.widget.TextView

class SnakeAdapter(var fragment: Fragment) :
    BaseQuickAdapter<ProgressClock, BaseViewHolder>(R.layout.item_snake) {


    override fun convert(holder: BaseViewHolder, item: ProgressClock) {

        // 1 is yellow and shows the number. 2 is red with the text cleared and its colour left as
        // it was. 3 and any other code share the grey style with the number shown.
        when (item.achieve) {
            1 -> {
                holder.getView<TextView>(R.id.itemTv).background =
                    getDrawable(fragment, R.mipmap.snake_bg_yellow)
                holder.getView<TextView>(R.id.itemTv)
                    .setTextColor(getColor(R.color.snake_text_color))
                holder.getView<TextView>(R.id.itemTv).text = item.number
            }

            2 -> {
                holder.getView<TextView>(R.id.itemTv).background =
                    getDrawable(fragment, R.mipmap.snake_bg_red)
                holder.getView<TextView>(R.id.itemTv).text = ""
            }

            3 -> {
                holder.getView<TextView>(R.id.itemTv).background =
                    getDrawable(fragment, R.mipmap.snake_bg_gay)
                holder.getView<TextView>(R.id.itemTv)
                    .setTextColor(getColor(R.color.snake_text_color_gay))
                holder.getView<TextView>(R.id.itemTv).text = item.number
            }

            else -> {
                holder.getView<TextView>(R.id.itemTv).background =
                    getDrawable(fragment, R.mipmap.snake_bg_gay)
                holder.getView<TextView>(R.id.itemTv)
                    .setTextColor(getColor(R.color.snake_text_color_gay))
                holder.getView<TextView>(R.id.itemTv).text = item.number
            }
        }
        // Visibility is set in both branches because recycled holders may carry the state from an
        // earlier item.
        if(item.number=="supplement"){
            holder.getView<LinearLayout>(R.id.linearLayout).visibility=View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.linearLayout).visibility=View.VISIBLE
        }

        holder.getView<TextView>(R.id.timeText).text = item.created_at

        // A new listener is set on every bind, so it always captures the item currently bound to
        // this holder.
        holder.getView<LinearLayout>(R.id.linearLayout).setOnClickListener {

            when {
                // Without a batch id there is no record to open. Achieve 1 and achieve 2 or 3 get
                // different toasts, and any other code gives no feedback.
                item.batch_id.isNullOrEmpty() -> {

                    when (item?.achieve) {

                        1 -> {
                            ToastUtils.showLong("您已通过其他跑步软件达成赛事，此处无法查看记录。")
                        }

                        2, 3 -> {
                            ToastUtils.showLong("您未完成此次打卡")
                        }

                        else -> {

                        }

                    }

            }

                else -> {

                    // A non-empty `batch_id` is passed under the key "mBatchId", and the fragment
                    // starts the activity.
                    var intent = Intent(
                        fragment.activity as Context?,
                        MatchRecordActivity::class.java
                    )
                    intent.putExtra("mBatchId", item.batch_id)
                    fragment.startActivity(intent)
            }

        }
            }


    }
}
