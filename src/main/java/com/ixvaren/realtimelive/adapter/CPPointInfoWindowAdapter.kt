/*
 * Supplies the marker pop-up for special points on the map. It inflates one shared view the first
 * time, then on each request looks up the point whose coordinates equal the marker's position and
 * writes that point's supply text into the view.
 */
package com.ixvaren.realtimelive.adapter

import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.Utils
import com.ixvaren.realtimelive.R
import com.ixvaren.realtimelive.rpc.dto.PunchOutPoint

/**
 *特殊点的弹窗adapter
 */
class CPPointInfoWindowAdapter : AMap.InfoWindowAdapter {

    /**
     * Must be set before a window is requested. While it is null, or has no point at the marker's
     * position, the view is left unchanged.
     */
    var cpPointInfoBeanList: MutableList<PunchOutPoint>? = null
    private var infoView: View? = null

    override fun getInfoWindow(marker: Marker): View? {
        if (infoView == null) {
            infoView = View.inflate(Utils.getApp(), R.layout.view_info_window_sp, null)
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
        cpPointInfoBeanList?.find {
            // Matching uses ==, so the point's coordinates must equal the marker position exactly.
            it.latLng == marker.position
        }?.run {
            view.findViewById<TextView>(R.id.txtSPInfo).text = supplyInfo
        }
    }
}
