/*
 * Builds a popup window that shows a vertical list of items, each drawn as a TextView holding the
 * item's toString. The Builder inflates the popup layout, attaches a private MenuAdapter and
 * registers itself as the adapter's item click listener. The setList overloads turn string
 * resource ids, plain strings or a list into a List of Any for the adapter. On an item click, the
 * Builder may dismiss the popup first, and then reports the popup, the position and the item to
 * the OnListener.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.PopupMenuListBinding
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.adapter.AppAdapter
import com.dortaza.androidbasic.adapter.BaseAdapter
import com.dortaza.androidbasic.widget.BasePopupWindow

/**
 * 列表弹窗
 */
class ListPopup {

    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context), BaseAdapter.OnItemClickListener {

        private var listener: OnListener<Any>? = null

        /**
         * Defaults to true, so the popup closes after a selection unless this is turned off.
         */
        private var autoDismiss = true

        private val adapter: MenuAdapter

        init {
            val binding = PopupMenuListBinding.inflate(LayoutInflater.from(context))
            setContentView(binding.root)
            adapter = MenuAdapter(context)
            adapter.setOnItemClickListener(this)
            binding.recyclerPopupMenu.adapter = adapter
        }

        /**
         * 设置重心
         */
        override fun setGravity(gravity: Int): Builder {
            // Centred gravities switch to the scale animation before the parent class applies the
            // gravity.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }

        /**
         * Each resource id is resolved to its string when this is called, keeping the order given.
         */
        fun setList(vararg ids: Int): Builder {
            val list = ArrayList<Any>(ids.size)
            // 提取字符串资源
            ids.forEach { id ->
                list.add(getString(id))
            }
            setList(list)
            return this
        }

        fun setList(vararg data: String): Builder {
            setList(mutableListOf(*data))
            return this
        }

        fun setAutoDismiss(autoDismiss: Boolean): Builder {
            this.autoDismiss = autoDismiss
            return this
        }

        fun setList(data: List<Any>?): Builder {
            adapter.data = data
            return this
        }

        /**
         * Stores the listener as OnListener of Any. Its type parameter must match the items that
         * were set, because each item is passed to it exactly as stored.
         */
        @Suppress("UNCHECKED_CAST")
        fun setListener(listener: OnListener<out Any>?): Builder {
            this.listener = listener as OnListener<Any>?
            return this
        }

        /**
         * The popup is dismissed before the listener runs, but the listener is still given the
         * popup reference.
         */
        override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
            if (autoDismiss) {
                // Dismiss First
                dismiss()
            }
            listener?.onSelected(popupWindow, position, adapter.getItem(position))
        }
    }

    /**
     * 点选监听识别
     */
    interface OnListener<T> {
        fun onSelected(popupWindow: BasePopupWindow?, position: Int, data: T)
    }

    private class MenuAdapter(context: Context) : AppAdapter<Any>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder()
        }

        /**
         * Each row is a TextView built in code rather than inflated. Its text color and size are
         * set once, when the holder is created.
         */
        private inner class ViewHolder : AppViewHolder(TextView(myContext)) {
            private val textView: TextView by lazy { itemView as TextView }

            init {
                textView.setTextColor(getColor(R.color.text_color_primary))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, myContext.resources.getDimension(R.dimen.sp_12))
            }

            /**
             * Padding is set from dimension resources on every bind, 23 dp at the start and end
             * and 10 dp at the top and bottom.
             */
            override fun onBindView(position: Int) {
                textView.text = getItem(position).toString()
                textView.setPaddingRelative(
                    myContext.resources.getDimension(R.dimen.dp_23).toInt(),
                    myContext.resources.getDimension(R.dimen.dp_10).toInt(),
                    myContext.resources.getDimension(R.dimen.dp_23).toInt(),
                    myContext.resources.getDimension(R.dimen.dp_10).toInt()
                )
            }
        }
    }


}
