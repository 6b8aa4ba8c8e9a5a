/*
 * Provides AMap's custom info window for rescuer markers. One view is inflated lazily and reused
 * for every marker, and its phone number is filled from the rescuerList entry whose latLng equals
 * the marker position.
 */
package com.ixrelin.matchhelper.rescuemap.adapter

import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.Utils
import com.ixrelin.matchhelper.R
import com.ixrelin.matchhelper.rescuemap.bean.Volunteer

class RescuerInfoWindowAdapter : AMap.InfoWindowAdapter {

    private lateinit var infoView: View

    var rescuerList: List<Volunteer>? = null

    override fun getInfoWindow(marker: Marker): View {
        if (!this::infoView.isInitialized) {
            infoView = View.inflate(Utils.getApp(), R.layout.info_window_rescuer, null)
        }
        render(marker, infoView)
        return infoView
    }

    override fun getInfoContents(marker: Marker): View? {
        // getInfoWindow always returns a view, so this contents hook is left empty.
        return null
    }

    private fun render(marker: Marker, view: View) {
        rescuerList?.run {
            // The match uses exact LatLng equality. If nothing matches or the list is null, the
            // reused view keeps the previous marker's phone number.
            val rescuerInfo = find { r -> r.latLng == marker.position }
            if (rescuerInfo != null) {
                val txtTelephone = view.findViewById<TextView>(R.id.txtTelephone)
                txtTelephone.text = rescuerInfo.mobile
            }
        }
    }
}
