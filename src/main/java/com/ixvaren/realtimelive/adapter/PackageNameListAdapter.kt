/*
 * Fills a popup list with package names and reports the tapped package through the constructor's
 * callback. setData swaps in a new list and redraws. The getters index straight into that list, so
 * positions must stay below its size.
 */
package com.ixvaren.realtimelive.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.rpc.dto.PackageBean

class PackageNameListAdapter(
    private val context: Context, private val listener: (PackageBean) -> Unit
) : BaseAdapter() {

    /**
     * Replaced only through setData, which redraws the list.
     */
    private var data: List<PackageBean> = mutableListOf()

    fun setData(list: List<PackageBean>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): PackageBean {
        return data[position]
    }

    /**
     * Uses the bean's id as the row id, so rows stay identified by their package rather than by
     * position.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is given and only inflates when there is none.
        val cv = convertView ?: View.inflate(context, R.layout.item_popup_package_name, null)
        val bean = getItem(position)
        val txtPackageName = cv.findViewById<TextView>(R.id.txtPackageName)
        txtPackageName.text = bean.package_name

        // The listener is replaced on every bind, so a reused row reports the bean now shown, not
        // the one it showed earlier.
        cv.setOnClickListener {
            listener.invoke(bean)
        }
        return cv
    }

}
