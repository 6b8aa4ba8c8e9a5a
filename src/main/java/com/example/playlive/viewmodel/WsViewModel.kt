/*
 * Holds a live-room WebSocket session and turns its incoming JSON text frames into LiveData
 * streams, one per message kind. Calls must come in order: initWebSocket builds the Connect login
 * payload and creates the client with this class as listener. onConnectSuccess then starts a
 * 30-second heartbeat and sends that payload. onMessage reads each frame's "type" field and posts
 * the parsed object to the matching LiveData. onDestroys stops the heartbeat and closes the
 * socket.
 */
package com.example.playlive.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.logger.Logger
import com.example.playlive.bean.SocketUrl
import com.example.playlive.bean.ws.Chat
import com.example.playlive.bean.ws.Connect
import com.example.playlive.bean.ws.Gift
import com.example.playlive.bean.ws.Good
import com.example.playlive.bean.ws.Join
import com.example.playlive.bean.ws.Rank
import com.example.playlive.bean.ws.Type
import com.example.playlive.bean.ws.Welcome
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import com.telvedex.websockt.javawebsocket.JavaWebSocketManager
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import priv.songxusheng.easystorer.EasyStorer

class WsViewModel : BaseViewModel(), IWebSocketListener {
    companion object {
        private const val TAG = "LiveSocketService"
    }
    private val _wsCome = MutableLiveData<Welcome>()
    val wsCome: LiveData<Welcome> = _wsCome

    private val _wsJoin = MutableLiveData<Join>()
    val wsJoin: LiveData<Join> = _wsJoin

    private val _wsGiftListBean = MutableLiveData<Gift>()
    val wsGiftListBean: LiveData<Gift> = _wsGiftListBean

    private val _wsChat = MutableLiveData<Chat.Receive>()
    val wsChat: LiveData<Chat.Receive> = _wsChat

    private val _wsRank = MutableLiveData<Rank>()
    val wsRank: LiveData<Rank> = _wsRank

    private val _wsPersonData = MutableLiveData<Good.Receive>()
    val wsPersonData: LiveData<Good.Receive> = _wsPersonData

    /**
     * Obtained from getINSTANCE rather than constructed, and every socket callback below is
     * delivered to this ViewModel.
     */
    private val mWebSocketManager: IWebSocketManager = JavaWebSocketManager.getINSTANCE()

    /**
     * Set by initWebSocket before the client is created, so it is filled by the time
     * onConnectSuccess dereferences it with !!.
     */
    private var connectBean: Connect? = null
    private var timer: Timer? = null

    private val mSocketUrl = SocketUrl.HOST


    /**
     * @description 重新初始连接参数并创建ws连接
     */
    fun initWebSocket(gameId:String) {
        // No query parameters are appended, so the URL is SocketUrl.HOST as is; the credentials
        // travel in the Connect message sent after connecting.
        val builder = Uri.parse(mSocketUrl)
            .buildUpon()
        // Each stored value falls back to "" when the key is absent, and the cast throws if a
        // non-String was stored under the key.
        val apiToken = EasyStorer.get("apiToken", "") as String
        val gameName = EasyStorer.get("game_name", "") as String
        val nickName = EasyStorer.get("nick_name", "") as String

        //创建ws连接参数
        connectBean = Connect(
            api_token = apiToken,
            game_id = gameId,
            game_name = gameName,
            username = nickName
        )
        mWebSocketManager.createSocketClient(builder.toString(), this)
        Logger.d(TAG, "service onCreate")
    }



    //发送json消息
     fun sendMessage(bean: Any) {
        val toJson = GsonUtils.toJson(bean)
         Logger.d(TAG, "sendMessage : $toJson")

        // Throws if GsonUtils returns null for the bean.
        mWebSocketManager.sendMessage(toJson!!)
    }

    /**
     * @description 关闭ws连接并停止心跳
     */
     fun onDestroys() {
        // Cleanup happens only when a caller invokes this method, because onCleared is not
        // overridden here and the ViewModel framework will not run these steps.
        super.onCleared()
        Logger.d(TAG, "onDestroy")
        timer?.cancel()
        timer = null
        // Skips closeConnect when the manager already reports the connection closed.
        if (mWebSocketManager.isClosed()) return
        mWebSocketManager.closeConnect()
    }

    override fun onMessage(buffer: ByteBuffer?) {

    }

    override fun onConnectSuccess() {
        Logger.d(TAG, "onConnectSuccess")
        // Cancelling first means a repeated connect success replaces the heartbeat instead of
        // stacking a second timer.
        timer?.cancel()
        timer = Timer().apply {
            // Delay 0 and period 30 * 1000 send the first ping at once and then one every 30,000
            // ms on the Timer's own thread.
            schedule(object : TimerTask() {
                override fun run() {
                    mWebSocketManager.sendMessage("{\"type\":\"heartbeat\",\"content\":\"ping\"}")
                    Logger.d(TAG, "心跳包检测")
                }
            }, 0, (30 * 1000).toLong())
        }
        // The login payload goes out only after the heartbeat is scheduled.
        sendMessage(connectBean!!)
    }

    override fun onConnectFailed() {
        Logger.d(TAG, "onConnectFailed")
    }

    override fun onClose() {
        Logger.d(TAG, "onClose")
        if (mWebSocketManager.isClosed()) return
        mWebSocketManager.closeConnect()
    }

    override fun onOpen() {
        Logger.d(TAG, "onOpen createNotification")
    }

    override fun onMessage(vararg text: String?) {
        // A frame that arrives while the manager reports closed triggers a reconnect before the
        // frame is handled.
        if (mWebSocketManager.isClosed()) mWebSocketManager.reconnect()
        Logger.d(TAG, "收到WS消息 字符串：$text")
        val textMsg = text

        // Each string is parsed twice, once into Type to read the discriminator and again into the
        // concrete class; null entries and unknown types are dropped.
        textMsg.forEach { it ->
            if (it == null) return@forEach

            when (GsonUtils.fromJson(it, Type::class.java).type) {

                "notice" -> {
                    val data = GsonUtils.fromJson(it, Welcome::class.java)
                    // postValue is used because this runs off the main thread; if several values
                    // are posted before the main thread runs, observers see only the latest.
                    _wsCome.postValue(data)
                }
                "chat" -> {
                    val data = GsonUtils.fromJson(it, Chat.Receive::class.java)
                    _wsChat.postValue(data)
                }
                "gift" -> {
                    val data = GsonUtils.fromJson(it, Gift::class.java)
                    _wsGiftListBean.postValue(data)
                }
                "good" -> {

                    val data = GsonUtils.fromJson(it, Good.Receive::class.java)
                    _wsPersonData.postValue(data)
                }
                "join" -> {
                    val data = GsonUtils.fromJson(it, Join::class.java)
                    _wsJoin.postValue(data)
                }
                "rank" -> {
                    val data = GsonUtils.fromJson(it, Rank::class.java)
                    _wsRank.postValue(data)
                }
                else -> {
                }
            }
        }






    }


    override fun onMessage(type: Int, vararg text: String?) {
        // Typed messages only reach a handler that logs them; nothing is posted to LiveData.
        val messageHandler = createMessageHandler(type, *text)
        messageHandler.handleMessage()

    }

    private fun createMessageHandler(type: Int, vararg text: String?): IMessageHandler {
        Logger.d(TAG, "createMessageHandler type is $type")
        // Examples: no strings gives ("", ""); ("a") gives source "a" and message ""; ("a", "b",
        // "c") ignores "c". A null first string throws.
        return if (text.isEmpty()) {
            DefaultMessageHandler("", "")
        } else {
            // Source then message; a single string gives an empty message.
            DefaultMessageHandler(text[0]!!, text.getOrNull(1) ?: "")
        }
    }

    override fun onHeartBeatCheck(bytes: ByteArray) {
        // The heartbeat bytes are forwarded unchanged over the same connection.
        mWebSocketManager.sendMessage(bytes)
    }

    interface IMessageHandler {
        fun handleMessage()

        companion object {
            const val ALARM_VALUE = 2
            const val STATUS_VALUE = 3
            const val TASK_STATUS_VALUE = 4
        }
    }

    class DefaultMessageHandler(private val source: String, private val message: String) :
        IMessageHandler {

        override fun handleMessage() {
            Logger.d(TAG, "onMessage source is $source \n message is $message")
        }
    }

    /**
     * Ignores modelClass and always returns a new WsViewModel, so the unchecked cast only holds
     * when WsViewModel is the class requested.
     */
    class WsViewModelModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            WsViewModel() as T
    }

}
