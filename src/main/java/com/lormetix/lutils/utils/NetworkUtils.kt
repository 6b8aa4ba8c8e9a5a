/*
 * Names the transport of the active network as a display string.
 */
package com.lormetix.lutils.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    /**
     * The kind of the active network: "WIFI", "移动网络", "以太网", "其他", or "无网络" when there
     * is none.
     */
    @JvmStatic
    fun getNetworkInfoType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return "无网络"
        // When there is no active network, or its capabilities are unknown, the result is also
        // "无网络".
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "无网络"
        // The checks run in order, so a network that has both Wi-Fi and cellular transports
        // reports "WIFI".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "其他"
        }
    }
}
