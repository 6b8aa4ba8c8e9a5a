/*
 * Lists players in a popup with avatar, name plus number, and a follow checkbox. The single
 * callback carries the player and a flag telling a checkbox change from a row tap. setData
 * replaces the list and redraws it.
 */
package com.ixvaren.realtimelive.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.rpc.dto.SearchPlayerBean

class SearchPlayerFocusAdapter(
    private val context: Context,
    private val listener: (SearchPlayerBean, Boolean) -> Unit//Boolean-check点击
) : BaseAdapter() {

    /**
     * Starts empty, so count is 0 until setData is called.
     */
    private var data: List<SearchPlayerBean> = mutableListOf()

    fun setData(list: List<SearchPlayerBean>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): SearchPlayerBean {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when there is one, so every view in it must be reset below.
        val cv = convertView ?: View.inflate(context, R.layout.item_popup_search_player, null)
        val bean = getItem(position)
        //头像
        Glide.with(context)
            .load(bean.head_img)
            .placeholder(com.dortaza.androidbasic.R.drawable.ic_defult_head)
            .error(com.dortaza.androidbasic.R.drawable.ic_defult_head)
            .transform(CenterCrop(), RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.dp_5)))
            .override(120)
            .into(cv.findViewById<ImageView>(R.id.imgPlayerAvatar))

        //姓名
        val txtPlayerName = cv.findViewById<TextView>(R.id.txtPlayerName)
        // Null fields become empty, so a player "Li" with no number shows "Li " with a trailing
        // space.
        txtPlayerName.text = String.format("%s %s", bean.username ?: "", bean.no ?: "")

        //关注check
        val checkBox = cv.findViewById<CheckBox>(R.id.checkBoxFocus).apply {
            // The old listener is cleared first, so setting isChecked for a recycled row does not
            // fire the previous bean's listener and rewrite its state.
            setOnCheckedChangeListener(null)
            // Only 1 counts as followed; any other value shows unchecked.
            isChecked = bean.checked == 1
            setOnCheckedChangeListener { _, isChecked ->
                bean.checked = if (isChecked) 1 else 2
                // true marks the call as coming from the checkbox.
                listener.invoke(bean, true)
            }
        }

        cv.setOnClickListener {
            // false marks a tap on the row itself, which leaves the bean's checked value
            // unchanged.
            listener.invoke(bean, false)
        }
        return cv
    }

}
