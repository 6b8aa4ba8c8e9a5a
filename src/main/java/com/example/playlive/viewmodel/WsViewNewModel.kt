/*
 * Keeps one WebSocket connection to the live-room host, joins the room on connect, keeps the link
 * alive with a heartbeat, and routes incoming JSON messages to typed LiveData streams. Each
 * network-availability change calls connect(), and the isFirstCreateSocketClient gate lets only
 * one client exist at a time. onConnectSuccess sends the join payload and starts the heartbeat
 * timer. onClose clears the gate, stops the timer and retries after three seconds. initWebSocket
 * must run before a connection succeeds, because the join payload is read with a non-null
 * assertion.
 */
package com.example.playlive.viewmodel

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.logger.Logger
import com.dortaza.net.receiver.NetworkReceiverVM
import com.example.playlive.bean.SocketUrl
import com.example.playlive.bean.ws.Chat
import com.example.playlive.bean.ws.Connect
import com.example.playlive.bean.ws.Gift
import com.example.playlive.bean.ws.Good
import com.example.playlive.bean.ws.HeadImg
import com.example.playlive.bean.ws.History
import com.example.playlive.bean.ws.Join
import com.example.playlive.bean.ws.Rank
import com.example.playlive.bean.ws.Type
import com.example.playlive.bean.ws.Welcome
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import com.telvedex.websockt.javawebsocket.JavaWebSocketManager
import priv.songxusheng.easystorer.EasyStorer
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

/**
 * Listens to its own socket, so every connection callback comes back into this instance.
 */
class WsViewNewModel(private val lifecycleOwner: LifecycleOwner) : BaseViewModel(),
    IWebSocketListener {
    companion object {
        /**
         * LiveSocketService 标志
         */
        private const val TAG = "LiveSocketService"

    }
    /**
     * Heartbeat timer. It is replaced on each successful connect and cleared on close and on
     * destroy.
     */
    private var timer: Timer? = null
    /**
     * Join payload built by initWebSocket and sent as the first message after each successful
     * connect.
     */
    private var connectBean: Connect? = null
    /**
     * Only the first "notice" message is ever published. Nothing shown resets this flag, so
     * notices that arrive after a reconnect are dropped.
     */
    private var isFirstConnect = true

    private val _wsCome = MutableLiveData<Welcome>()
    val wsCome: LiveData<Welcome> = _wsCome //欢迎进入直播间

    private val _wsJoin = MutableLiveData<Join>()
    val wsJoin: LiveData<Join> = _wsJoin //加入

    private val _wsGiftListBean = MutableLiveData<Gift>()
    val wsGiftListBean: LiveData<Gift> = _wsGiftListBean // 接收到礼物

    private val _wsChat = MutableLiveData<Chat.Receive>()
    val wsChat: LiveData<Chat.Receive> = _wsChat // 接收到聊天

    private val _wsRank = MutableLiveData<Rank>()
    val wsRank: LiveData<Rank> = _wsRank // 排行

    private val _wsPersonData = MutableLiveData<Good.Receive>()
    val wsPersonData: LiveData<Good.Receive> = _wsPersonData // 点赞

    private val _wsHeadImg = MutableLiveData<HeadImg>()
    val wsHeadImg: LiveData<HeadImg> = _wsHeadImg //头像

    private val _historyChat = MutableLiveData<History.ReceiveContent>()
    val historyChat: LiveData<History.ReceiveContent> = _historyChat //历史聊天记录

    private val _historyNum = MutableLiveData<History.ReceiveNum>()
    val historyNum: LiveData<History.ReceiveNum> = _historyNum //观看人数


    private val mWebSocketManager: IWebSocketManager
    private val mSocketUrl: String
    /**
     * True while no socket client exists. connect() flips it to false, and onClose sets it back,
     * so repeated connect() calls create at most one client.
     */
    private var isFirstCreateSocketClient = true





    /**
     * The observer lives as long as lifecycleOwner. Every emission, whether online or offline,
     * calls connect(), which then decides whether to act.
     */
    init {
        mWebSocketManager = JavaWebSocketManager.getINSTANCE()
        mSocketUrl = SocketUrl.HOST
        isFirstCreateSocketClient = true

        Logger.d(TAG, "service init")
        val liveData = NetworkReceiverVM.instance.isAvailableLD()
        liveData.observe(lifecycleOwner) {
            connect()
        }


    }
    /**
     * Reads the stored token and nickname, falling back to empty strings, and only stores the
     * payload. Connecting is driven separately by the network observer.
     */
    fun initWebSocket(gameId: String, gameName: String) {
        val apiToken = EasyStorer.get("apiToken", "") as String
        val nickName = EasyStorer.get("nick_name", "") as String
        connectBean = Connect(game_id = gameId, username = nickName, game_name = gameName, api_token = apiToken)
        Logger.d(TAG, "service onCreate")

    }

    /**
     * Holds the lock on TAG so that two simultaneous triggers cannot both pass the gate.
     */
    private fun connect() {
        synchronized(TAG) {
            // Does nothing while offline or after the owner is destroyed. A later network change
            // or onClose retry can try again.
            if (!NetworkReceiverVM.isAvailable() || lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                Logger.d(TAG, "lifecycle state：${lifecycleOwner.lifecycle.currentState}")
                return
            }
            if (isFirstCreateSocketClient) {
                isFirstCreateSocketClient = false
            } else {
                return
            }

            // No parts are added to the builder, so the host string is used as parsed.
            val uri = Uri.parse(mSocketUrl).buildUpon()

            mWebSocketManager.createSocketClient(uri.toString(),  this)
            Logger.d(TAG, "createSocketClient：$uri.toString()")
        }
    }

    /**
     * Any bean is serialized to JSON with Gson before it is sent as a text frame.
     */
    fun sendMessage(bean: Any) {
        val msg=GsonUtils.toJson(bean)
        Logger.d(TAG, "sendMessage : $msg")
        mWebSocketManager.sendMessage(msg)
    }

    /**
     * Closes the socket only if it is still open, then cancels the heartbeat so no ping is sent
     * after teardown.
     */
    fun onDestroys() {
        Logger.d( TAG, "onDestroy")
        if (!mWebSocketManager.isClosed()) {
            mWebSocketManager.closeConnect()
            Logger.d( TAG, "closeConnect")
        }
        super.onCleared()
        timer?.cancel()
        timer = null
    }

    /**
     * Throws NullPointerException if initWebSocket was never called, because connectBean is still
     * null.
     */
    override fun onConnectSuccess() {
        Logger.d( TAG, "onConnectSuccess")
        sendMessage(connectBean!!)

        // Cancels any earlier timer so that only one heartbeat runs per connection.
        timer?.cancel()
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                mWebSocketManager.sendMessage("{\"type\":\"heartbeat\",\"content\":\"ping\"}")
                Logger.d(TAG, "心跳包检测")
            }
        }
        // First ping at 2 s, then at 12 s, 22 s, and so on until the timer is cancelled.
        timer!!.schedule(timerTask, 2000, 10000) //2s后开始，每隔10s发送一次心跳

    }

    override fun onConnectFailed() {

        Logger.d( TAG, "onConnectFailed")

    }


    /**
     * Resetting the gate is what allows connect() to build a new client during the retry.
     */
    override fun onClose() {
        Logger.d( TAG, "onClose")
        isFirstCreateSocketClient = true
        timer?.cancel()
        timer = null
        // Retries on the main thread after 3000 ms, and only if the socket is still closed.
        // connect() also rechecks the network and lifecycle.
        ThreadUtils.runOnUiThreadDelayed({
            if (mWebSocketManager.isClosed()) {
                Logger.d( TAG, "reconnect")
                connect()
            }
        }, 3000)

    }

    override fun onOpen() {
        Logger.d(TAG, "onOpen createNotification")
    }

    /**
     * Each non-null string is parsed twice: first as Type to read the discriminator, then as the
     * matching bean. Unknown types are ignored. Because postValue is used, frames that arrive in
     * quick succession may collapse, so observers see only the latest value.
     */
    override fun onMessage(vararg text: String?) {
        for (s in text) {
            Logger.d(TAG, "收到WS消息 字符串：$s")
            if(s!=null){
                when(GsonUtils.fromJson<Type>(s, Type::class.java).type){
                    "head_img"->{
                        val headImg = GsonUtils.fromJson<HeadImg>(s, HeadImg::class.java)
                        _wsHeadImg.postValue(headImg)
                    }
                    "join"->{
                        val joinBean = GsonUtils.fromJson<Join>(s, Join::class.java)
                        _wsJoin.postValue(joinBean)
                    }
                    "chat"->{
                        val chatBean=GsonUtils.fromJson<Chat.Receive>(s, Chat.Receive::class.java)
                        _wsChat.postValue(chatBean)
                    }
                    "rank"->{
                        val rankBean=GsonUtils.fromJson<Rank>(s, Rank::class.java)
                        _wsRank.postValue(rankBean)
                    }
                    "notice"->{ //欢迎来到直播间
                        if (isFirstConnect) {
                            isFirstConnect=false
                            val welcomeBean = GsonUtils.fromJson<Welcome>(s, Welcome::class.java)
                            _wsCome.postValue(welcomeBean)
                        } else {
                            // Skips to the next string in the batch without publishing anything.
                            continue
                        }

                    }
                    "history"->{ //聊天历史记录
                        val historyBean = GsonUtils.fromJson<History.ReceiveContent>(s, History.ReceiveContent::class.java)

                        _historyChat.postValue(historyBean)
                    }
                    "show_num"->{ //观看人数
                        val historyBean = GsonUtils.fromJson<History.ReceiveNum>(s, History.ReceiveNum::class.java)

                        _historyNum.postValue(historyBean)
                    }

                    "gift"->{
                        val giftBean = GsonUtils.fromJson<Gift>(s, Gift::class.java)
                        _wsGiftListBean.postValue(giftBean)
                    }
                    "good"->{
                        val likeBean=GsonUtils.fromJson<Good.Receive>(s, Good.Receive::class.java)
                        _wsPersonData.postValue(likeBean)
                    }

                }
            }
        }
    }

    /**
     * Typed messages are only logged, through a handler built for this call.
     */
    override fun onMessage(type: Int, vararg text: String?) {
        val messageHandler = createMessageHandler(type, *text)
        messageHandler.handleMessage()
    }

    /**
     * With no strings, both fields are empty. Otherwise the first string must be non-null (it is
     * asserted with !!), and a missing second string becomes "".
     */
    private fun createMessageHandler(type: Int, vararg text: String?): IMessageHandler {
        Logger.d(TAG,"createMessageHandler type is $type")
        if (text.isEmpty()){
            return DefaultMessageHandler("","")
        }
        return DefaultMessageHandler(text[0]!!,text.getOrNull(1) ?: "")
    }

    /**
     * Binary frames are ignored.
     */
    override fun onMessage(buffer: ByteBuffer?) {

    }

    /**
     * Passes the heartbeat bytes supplied by the manager straight back to the socket.
     */
    override fun onHeartBeatCheck(bytes: ByteArray) {
        mWebSocketManager.sendMessage(bytes)
    }


    /**
     * A message-processing step that receives its input when constructed.
     */
    interface IMessageHandler {
        companion object {
            const val ALARM_VALUE = 2
            const val STATUS_VALUE = 3
            const val TASK_STATUS_VALUE = 4

        }

        fun handleMessage()
    }

    /**
     * Only logs the source and the message; it has no other effect.
     */
    class DefaultMessageHandler(
        private val source: String,
        private val message: String
    ) : IMessageHandler {
        override fun handleMessage() {
            Logger.d(TAG,"onMessage source is $source " +"\n message is $message")
        }
    }


    /**
     * Returns a WsViewNewModel bound to the given owner for any requested class, using an
     * unchecked cast.
     */
    class WsViewModelModelFactory(private val lifecycleOwner: LifecycleOwner) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WsViewNewModel(lifecycleOwner) as T
        }
    }
}
