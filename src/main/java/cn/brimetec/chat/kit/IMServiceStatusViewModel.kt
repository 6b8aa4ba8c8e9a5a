/*
 * Mirrors the IM client's connection state into a LiveData of true or false. The first value is
 * read from the client when the view model is built, and later ones come from the listener it
 * registers. onCleared removes that listener.
 */
package cn.brimetec.chat.kit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.wildfirechat.client.ConnectionStatus
import cn.wildfirechat.remote.ChatManager
import cn.wildfirechat.remote.OnConnectionStatusChangeListener

/**
 * Whether the IM client is connected, kept current while the view model lives.
 */
class IMServiceStatusViewModel : ViewModel(), OnConnectionStatusChangeListener {
    private val imServiceStatusLiveData =
        MutableLiveData(ChatManager.Instance().connectionStatus == ConnectionStatus.ConnectionStatusConnected)

    init {
        ChatManager.Instance().addConnectionChangeListener(this)
    }

    fun imServiceStatusLiveData(): MutableLiveData<Boolean> = imServiceStatusLiveData

    override fun onConnectionStatusChange(status: Int) {
        // Every status but connected gives false.
        imServiceStatusLiveData.value = status == ConnectionStatus.ConnectionStatusConnected
    }

    override fun onCleared() {
        ChatManager.Instance().removeConnectionChangeListener(this)
    }
}
