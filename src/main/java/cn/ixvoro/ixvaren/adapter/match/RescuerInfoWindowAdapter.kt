/*
 * Supplies a custom AMap info window that shows a rescuer's name and mobile number. getInfoWindow
 * inflates one view on first use and reuses it, rendering the bean's fields into it on every call.
 * getInfoContents returns null, so only the custom window is used.
 */
package cn.ixvoro.ixvaren.adapter.match

import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.blankj.utilcode.util.Utils
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean

/**
 * The text always comes from this bean, not from the marker passed in, so one adapter shows the
 * same person for any marker.
 */
class RescuerInfoWindowAdapter(private var rescueWorkerBean: RescueWorkerBean) :
    AMap.InfoWindowAdapter {

    /**
     * Inflated once from the application context and cached across calls.
     */
    private var infoView: View? = null

    override fun getInfoWindow(marker: Marker): View? {
        if (infoView == null) {
            //加载marker的布局
            infoView = View.inflate(Utils.getApp(), R.layout.view_info_window_rescuer, null)
        }
        infoView?.let {
            render(marker, it)
        }
        return infoView
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    //绘制
    private fun render(marker: Marker, view: View) {
        val txtRescuerNameMobileView =
            view.findViewById<TextView>(R.id.txtRescuerNameMobile)

        // A null username or mobile becomes an empty string. A username of "A" with a null mobile
        // renders as "A " with a trailing space.
        val name: String = if (rescueWorkerBean.username == null) {
            ""
        } else {
            rescueWorkerBean.username!!
        }
        val mobile: String = if (rescueWorkerBean.mobile == null) {
            ""
        } else {
            rescueWorkerBean.mobile!!
        }
        val nameMobileText = String.format(
            "%s %s",
            name,
            mobile
        )
        txtRescuerNameMobileView.text = nameMobileText
    }

}
