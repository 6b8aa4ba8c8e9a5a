/*
 * Shows the supply text of one fixed supply point in a marker pop-up. The view is inflated once
 * and rewritten on each request.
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
 *补给
 */
class SPInfoWindowAdapter(private val point: PunchOutPoint) : AMap.InfoWindowAdapter {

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
        // Ignores which marker asked, so every marker using this adapter shows the same point's
        // supply text.
        view.findViewById<TextView>(R.id.txtSPInfo).text = point.supplyInfo
    }
}
