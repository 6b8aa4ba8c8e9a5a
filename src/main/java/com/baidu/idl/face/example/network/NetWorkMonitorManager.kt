package com.baidu.idl.face.example.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * 网络状态监听: registered once from the Application, it keeps whether a network with internet
 * access is up.
 */
class NetWorkMonitorManager private constructor() {

    companion object {
        private val INSTANCE = NetWorkMonitorManager()

        @JvmStatic
        fun getInstance(): NetWorkMonitorManager = INSTANCE
    }

    private var application: Application? = null

    /**
     * Networks that are up now; the state is "connected" while this is not empty.
     */
    private val availableNetworks = HashSet<Network>()

    val isNetworkAvailable: Boolean
        @Synchronized get() = availableNetworks.isNotEmpty()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(this@NetWorkMonitorManager) { availableNetworks.add(network) }
        }

        override fun onLost(network: Network) {
            synchronized(this@NetWorkMonitorManager) { availableNetworks.remove(network) }
        }
    }

    /**
     * A second call does nothing.
     */
    fun init(application: Application) {
        if (this.application != null) return
        this.application = application
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }
}
