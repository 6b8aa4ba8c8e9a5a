/*
 * Builds the recent-match popup, whose content is a frame plus a list of RecentMatch rows shown
 * through RecentMatchAdapter. Tapping a row marks it selected, passes the item to the registered
 * OnPopupTextListener and dismisses the popup; a click whose view id is the frame also dismisses
 * it. Selection lives in each item's isSelected flag, and setSelection leaves exactly one flagged
 * item. The setters return the builder for chaining.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.RecentMatchAdapter
import cn.ixvoro.ixvaren.listener.OnPopupTextListener
import cn.ixvoro.ixvaren.rpc.dto.RecentMatch
import com.dortaza.androidbasic.widget.BasePopupWindow

class RecentMatchPopup {
    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context) {
        private val adapter: RecentMatchAdapter
        private var listener: OnPopupTextListener? = null
        private lateinit var framePopup: FrameLayout

        init {
            setContentView(R.layout.view_recent_match_popup)
            framePopup = findViewById(R.id.framePopup)
            val recycler: RecyclerView = findViewById(R.id.recyclerRecentMatch)
            recycler.layoutManager = LinearLayoutManager(context)
            adapter = RecentMatchAdapter()
            recycler.adapter = adapter

            adapter.setOnItemClickListener { adapter1, view, position ->
                val item = adapter.getItem(position)
                // Selection is updated before the listener runs, so the listener sees the new
                // flags.
                setSelection(position)
                listener?.onClick(item)
                dismiss()
            }
            setOnClickListener(framePopup)
        }

        fun setList(list: List<RecentMatch>): Builder {
            adapter.setList(list)
            return this
        }

        fun setSelection(position: Int) {
            // Out-of-range positions, including any position on an empty list, change nothing;
            // with 3 rows, for example, -1 and 3 return early.
            if (position <0 || position >= adapter.itemCount )
                return
            val item = adapter.getItem(position)
            for (i in 0 until adapter.itemCount) {
                val info = adapter.getItem(i)
                if (info.isSelected) {
                    info.isSelected  = false
                    adapter.notifyItemChanged(i)
                }
            }
            // If the target was already selected, the loop clears it and this sets it again,
            // notifying that row twice.
            item.isSelected = true
            adapter.notifyItemChanged(position)
        }

        fun setOnPopupTextListener(listener: OnPopupTextListener?): Builder {
            this.listener = listener
            return this
        }

        override fun onClick(v: View) {
            if (v.id == R.id.framePopup) {
                dismiss()
            }
        }

        fun setDataView(view: View?): Builder {
            if (view != null) {
                framePopup.removeAllViews()
                (view.parent as? ViewGroup)?.removeView(view)
                framePopup.addView(view)
            }
            return this
        }
    }
}
