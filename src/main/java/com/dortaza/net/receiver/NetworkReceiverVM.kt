/*
 * Tracks whether a backend host can be reached by registering a connectivity callback for cellular
 * and Wi-Fi networks when the view model is created. When a network becomes available, is lost or
 * cannot be found, the callback resolves the backend host by DNS, stores the result in a companion
 * flag and posts it to LiveData through viewModelScope. The instance lives in the application's
 * ViewModelStore, and onCleared unregisters the callback.
 */
package com.dortaza.net.receiver

import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.logger.Logger
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkReceiverVM : ViewModel() {
    companion object {
        /**
         * Shared by every instance. It starts false while the LiveData starts true, so
         * isAvailable() reports false until the first callback runs a DNS check.
         */
        private var isAvailable = false
        fun isAvailable() = isAvailable

        /**
         * The application object must implement ViewModelStoreOwner, or this cast throws
         * ClassCastException. The provider returns the stored instance for that owner, so repeated
         * calls share one view model.
         */
        fun getInstance() = ViewModelProvider(Utils.getApp() as ViewModelStoreOwner, NetworkReceiverVMFactory())[NetworkReceiverVM::class.java]

        val instance: NetworkReceiverVM
            @JvmName("instance") get() = getInstance()
    }

    private val tag = "NetworkReceiverVM"
    /**
     * Starts true, so observers see the network as reachable before any callback fires.
     */
    internal val _isAvailable = MutableLiveData(true)
    @get:JvmName("availableLD")
    val isAvailableLD: LiveData<Boolean> = _isAvailable
    private var connectManager: ConnectivityManager? = null
    private lateinit var networkCallback: NetworkCallback
    fun isAvailableLD(): LiveData<Boolean> {
        return isAvailableLD
    }

    init {
        register()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun register() {
        // If the cast fails this stays null, and registering and unregistering then do nothing.
        connectManager = Utils.getApp().getSystemService(CONNECTIVITY_SERVICE) as? ConnectivityManager
        networkCallback = object : NetworkCallback() {
            //网络可用的回调
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                Logger.w(tag, "onAvailable：网络可用")
                postValue()
            }

            //网络丢失的回调
            override fun onLost(network: Network) {
                super.onLost(network)
                Logger.w(tag, "onLost：网络已断开")
                postValue()
            }

            //当建立网络连接时，回调连接的属性
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties)
                Logger.w(tag, "onLinkPropertiesChanged")
            }

            //当网络的某个能力发生了变化时回调，可能会回调多次
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                Logger.w(tag, "onCapabilitiesChanged")
            }

            //网络即将断开时回调
            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                Logger.w(tag, "onLosing：网络正在断开")
            }

            //无法连接到网络的时候回调
            override fun onUnavailable() {
                super.onUnavailable()
                Logger.w(tag, "onUnavailable：网络不可用")
                postValue()
            }

            //通过 DNS 解析检测网络是否可用，并在主线程更新 LiveData
            private fun postValue() {
                // The DNS check runs on the thread delivering the callback. Only the LiveData
                // write below is moved.
                isAvailable = NetworkUtils.isAvailableByDns(java.net.URI(com.dortaza.net.NetConstant.backend("https://api.example/")).host)
                // LiveData.value may only be set on the main thread, and viewModelScope dispatches
                // there.
                viewModelScope.launch {
                    _isAvailable.value = isAvailable()
                }
            }
        }
        val builder = NetworkRequest.Builder()
        // A network request matches a network that has any one of its added transports, so either
        // cellular or Wi-Fi qualifies.
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        connectManager?.registerNetworkCallback(builder.build(), networkCallback)
    }

    fun unregister() {
        // Called from onCleared. After this, callbacks no longer update the flag or the LiveData.
        connectManager?.unregisterNetworkCallback(networkCallback)
    }

    override fun onCleared() {
        super.onCleared()
        unregister()
    }
}
