/*
 * Builds the pop-up shown over a player's marker. It inflates one view on first use and reuses it.
 * For each marker it finds the player at exactly that position, then sets the background, gift
 * icon, HTML rank title and name. The constructor flags fix the background and gift visibility for
 * the life of the adapter.
 */
package com.ixvaren.realtimelive.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.Utils
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.rpc.dto.PlayerInfoBean

/**
 *选手的弹窗adapter
 */
class PlayerInfoWindowAdapter(
    private val isShowGift: Boolean = true,
    private val isNumberOne: Boolean = false,
    // Whether the player's marker stands on the route's start point; the window looks the same.
    private val startEndPoi: Boolean = false
) : AMap.InfoWindowAdapter {

    /**
     * A marker with no matching player leaves the reused view as the last render set it.
     */
    var playerInfoBeanList: MutableList<PlayerInfoBean>? = null
    private var infoView: View? = null

    override fun getInfoWindow(marker: Marker): View? {
        if (infoView == null) {
            infoView = View.inflate(Utils.getApp(), R.layout.view_info_window_player, null)
        }
        infoView?.let {
            render(marker, it)
        }
        return infoView
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    private fun render(marker: Marker, view: View) {
        playerInfoBeanList?.find {
            it.latLng == marker.position
        }?.run {
            //背景颜色
            val bgRes =
                if (isNumberOne) R.drawable.bg_info_window_green else R.drawable.bg_info_window_purple
            // A green background when the adapter was built with isNumberOne, otherwise purple.
            view.setBackgroundResource(bgRes)
            //礼物
            view.findViewById<ImageView>(R.id.imgGift).visibility =
                if (isShowGift) View.VISIBLE else View.GONE
            //标题
            val txtPlayerTitle = view.findViewById<TextView>(R.id.txtPlayerTitle)
            // A null or empty rank hides the title line entirely rather than showing an empty row.
            if (rank.isNullOrEmpty()) {
                txtPlayerTitle.visibility = View.GONE
            } else {
                txtPlayerTitle.visibility = View.VISIBLE
                // The rank is parsed as HTML in compact mode, so markup inside it is rendered as
                // styled text.
                txtPlayerTitle.text = HtmlCompat.fromHtml(rank, HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            //昵称
            view.findViewById<TextView>(R.id.txtPlayerName).text = name
        }
    }
}
