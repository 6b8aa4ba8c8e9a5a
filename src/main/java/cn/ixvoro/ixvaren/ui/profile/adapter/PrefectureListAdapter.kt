/*
 * Shows a province, city or district list and turns row taps into either a selection or a
 * navigation step. The adapter's type decides whether rows show an arrow, and the ClickHandler
 * decides what a tap does. ChooseClickHandler marks the tapped row as selected and redraws the
 * list, while NavigationClickHandler moves to the next level's fragment. Callers fill the public
 * data list directly, and the adapter has no method that notifies on changes to it.
 */
package cn.ixvoro.ixvaren.ui.profile.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.PrefectureBean
import cn.ixvoro.ixvaren.ui.profile.CityChooseFragmentDirections
import cn.ixvoro.ixvaren.ui.profile.ProvinceChooseFragmentDirections

class PrefectureListAdapter(private val type: Int, private val handler: ClickHandler? = null) : RecyclerView.Adapter<PrefectureListAdapter.PrefectureListViewHolder>() {
    /**
     * Set on every tap whatever the handler, but read only when the handler is a
     * ChooseClickHandler.
     */
    private var mLastSelectedBean: PrefectureBean? = null
    val data:MutableList<PrefectureBean> = ArrayList()

    companion object {
        const val TYPE_PROVINCE = 1
        const val TYPE_CITY = 2
        const val TYPE_DISTRICT = 3

    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PrefectureListViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.prefecture_list_item, parent, false)
        return PrefectureListViewHolder(inflate)
    }

    override fun onBindViewHolder(
        holder: PrefectureListViewHolder,
        position: Int
    ) {
        holder.itemView.setOnClickListener { performClicked(it, data[position]) }
        holder.itemView.findViewById<TextView>(R.id.name_view).text = data[position].name
        val arrowView = holder.itemView.findViewById<View>(R.id.arrow_view)
        // Province and city rows lead to a further level, so they show an arrow; district rows and
        // any other type hide it.
        arrowView.visibility = when(type) {
            TYPE_CITY, TYPE_PROVINCE -> { View.VISIBLE }
            else -> { View.GONE }
        }
        if (handler is ChooseClickHandler) {
            val selectedView = holder.itemView.findViewById<View>(R.id.selected_view)
            // Matched by equals, so after a tap and redraw only rows equal to the tapped bean show
            // the mark.
            selectedView.visibility = if (mLastSelectedBean == data[position]) View.VISIBLE else View.GONE
        }
    }

    private fun performClicked(view: View, bean: PrefectureBean) {
        mLastSelectedBean = bean
        handler?.performClicked(view, bean)
        // A full redraw is needed because the previously selected row must also lose its mark.
        if (handler is ChooseClickHandler) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class PrefectureListViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface ClickHandler {
        fun performClicked(view: View, bean: PrefectureBean)
    }

    class ChooseClickHandler(private val onClicked: ((PrefectureBean) -> Unit)? = null) : ClickHandler {
        override fun performClicked(view: View, bean: PrefectureBean) {
            onClicked?.invoke(bean)
        }
    }

    class NavigationClickHandler(
        private val type: Int,
        private val onClicked: ((PrefectureBean) -> Unit)? = null
    ) : ClickHandler
    {

        override fun performClicked(view: View, bean: PrefectureBean) {
            // This type belongs to the handler and is separate from the adapter's. For example,
            // TYPE_CITY navigates to the district screen with bean.code, while TYPE_DISTRICT
            // yields null and only runs the callback.
            val navDirections: NavDirections? = when(type) {
                TYPE_CITY -> { CityChooseFragmentDirections.actionCityChooseFragmentToDistrictChooseFragment(bean.code) }
                TYPE_PROVINCE -> { ProvinceChooseFragmentDirections.actionProvinceChooseFragmentToCityChooseFragment(bean.code) }
                else -> { null }
            }
            onClicked?.invoke(bean)
            if (navDirections != null) {
                view.findNavController().navigate(navDirections)
            }
        }

    }

}
