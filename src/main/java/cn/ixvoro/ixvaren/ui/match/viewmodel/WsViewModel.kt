/*
 * Keeps a websocket connection open for a lifecycle owner and turns incoming text frames into
 * spoken clock-in announcements and list-refresh events. At construction it subscribes to network
 * availability, and each change calls connect, which creates a client only while the network is up
 * and the owner is not destroyed. A successful connection sends an init frame with the stored api
 * token and starts a heartbeat timer. onClose stops that timer and checks again after 3 s whether
 * to reconnect, while onDestroys closes the socket and stops the heartbeat.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import com.dortaza.net.NetConstant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.constant.BroadcastWeight
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.rpc.dto.SocketTtsEntity
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.logger.Logger
import com.dortaza.net.receiver.NetworkReceiverVM
import com.google.gson.reflect.TypeToken
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import com.telvedex.websockt.javawebsocket.JavaWebSocketManager
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as its own socket listener, so every connection callback lands in the methods below.
 */
class WsViewModel(private val lifecycleOwner: LifecycleOwner) : BaseViewModel(), IWebSocketListener {
    companion object {
        private const val TAG = "WsViewModel"
    }

    /**
     * Replaced on each successful connect and cleared on close or onDestroys, so this class keeps
     * at most one heartbeat timer scheduled.
     */
    private var timerHeartbeat: Timer? = null

    private val mWebSocketManager: IWebSocketManager = JavaWebSocketManager.getINSTANCE()

    init {
        // The observer runs on each availability change while the owner is active, so regaining
        // the network leads to a connect attempt; connect checks availability again itself.
        NetworkReceiverVM.getInstance().isAvailableLD.observe(lifecycleOwner) {
            connect()
        }
    }

    private fun connect() {
        // Locks on the interned TAG constant, so calls from the observer and from the delayed
        // reconnect run one at a time.
        synchronized(TAG) {
            if (NetworkReceiverVM.isAvailable() && lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                // The address passes through NetConstant.backend before use, so the logged literal
                // may differ from the one actually dialled.
                mWebSocketManager.createSocketClient(NetConstant.backend("ws://203.0.113.10:8765"), this@WsViewModel)
                Logger.d(TAG, "createSocketClient：${"ws://203.0.113.10:8765"}")
            } else {
                Logger.d(TAG, "lifecycle state：${lifecycleOwner.lifecycle.currentState}")
            }
        }
    }

    override fun onOpen() {
        Logger.d(TAG, "onOpen createNotification")
    }

    override fun onConnectSuccess() {
        // The init frame carries the token saved under apiToken, or an empty string when none is
        // stored.
        val trimIndent = """
            {"api_token": "${EasyStorer.get("apiToken", "")}", "type": "init"}
        """.trimIndent()
        mWebSocketManager.sendMessage(trimIndent)
        Logger.d(TAG, "onConnectSuccess")
        // Cancelling first stops a reconnect from leaving an older timer sending a second stream
        // of heartbeats.
        timerHeartbeat?.cancel()
        // Heartbeat: first after 10 s, then every 30 s
        timerHeartbeat = Timer().also {
            // Timer runs the task on its own background thread, not the UI thread.
            it.schedule(object : TimerTask() {
                override fun run() {
                    Logger.d(TAG, "发送心跳包")
                    mWebSocketManager.sendMessage("{\"type\":\"heart\"}")
                }
            }, 10000, 30000)
        }
        ToastUtils.debugToast("打卡播报已连接")
    }

    override fun onConnectFailed() {
        Logger.d(TAG, "onConnectFailed")
    }

    override fun onClose() {
        Logger.d(TAG, "onClose")
        timerHeartbeat?.cancel()
        timerHeartbeat = null
        ToastUtils.debugToast("打卡播报已断开")
        // Reconnect after 3 s if the socket is still closed
        ThreadUtils.runOnUiThreadDelayed({
            if (mWebSocketManager.isClosed()) {
                Logger.d(TAG, "reconnect")
                connect()
            }
        }, 3000)
    }

    /**
     * The owner must call this on teardown, because it is not the ViewModel onCleared override and
     * nothing here calls it automatically.
     */
    fun onDestroys() {
        Logger.d(TAG, "onDestroy")
        if (!mWebSocketManager.isClosed()) {
            mWebSocketManager.closeConnect()
            Logger.d(TAG, "closeConnect")
        }
        super.onCleared()
        timerHeartbeat?.cancel()
        timerHeartbeat = null
    }

    override fun onMessage(vararg text: String?) {
        // Null and empty frames are dropped, and each remaining frame is handled separately, so
        // one that throws does not stop the rest.
        text.filterNotNull().filter { it.isNotNullOrEmpty() }.forEach {
            Logger.d(TAG, "onMessage: $it")
            try {
                // Any frame containing the substring voice counts as a clock-in notice; a frame
                // without it is only logged.
                val numCount = StringUtil.countStr(it, "voice")
                if (numCount != 0) {
                    // Speaking depends on the stored isBroadcastClockIn flag, which defaults to
                    // true, but the refresh event is posted either way.
                    if (EasyStorer.get("isBroadcastClockIn", true)) {
                        ttsBroadcast(it)
                    }
                    EventBus.getDefault().post(ClockUpdateListEvent(true))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(TAG, e.toString())
            }
        }
    }

    private fun ttsBroadcast(it: String) {
        try {
            // Parse errors are caught here, so a malformed voice frame still reaches the event
            // post in onMessage.
            GsonUtils.fromJson<SocketTtsEntity>(
                it,
                object : TypeToken<SocketTtsEntity>() {}.type
            )?.let { socketTtsEntity ->
                socketTtsEntity.data.infoData?.let { it1 ->
                    it1.forEach {
                        // Each infoData entry becomes one announcement at PunchInSuccess weight; a
                        // null infoData list queues nothing.
                        val ttsEntity = TtsEntity(
                            it.content,
                            BroadcastWeight.PunchInSuccess
                        )
                        TTSUtilsSort.getInstance(Utils.getApp()).addClockIn(ttsEntity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessage(i: Int, vararg text: String?) {
        // Frames tagged with an int are only logged through DefaultMessageHandler.
        createMessageHandler(i, *text).handleMessage()
    }

    private fun createMessageHandler(i: Int, vararg text: String?): IMessageHandler {
        Logger.d(TAG, "createMessageHandler type is ${i}")
        return when (i) {
            else -> {
                // The first two values become source and message, and missing or null ones become
                // empty strings; for example, the single value a gives source a and an empty
                // message.
                if (text.isEmpty()) {
                    DefaultMessageHandler("", "")
                } else {
                    DefaultMessageHandler(text[0] ?: "", text.getOrNull(1) ?: "")
                }
            }
        }
    }

    override fun onHeartBeatCheck(bytes: ByteArray) {
        // Heartbeat bytes from the socket layer are sent back unchanged over the same connection.
        mWebSocketManager.sendMessage(bytes)
    }

    override fun onMessage(buffer: ByteBuffer?) {

    }

    class DefaultMessageHandler(
        private val source: String,
        private val message: String
    ) : IMessageHandler {
        override fun handleMessage() {
            Logger.d(TAG, "onMessage source is ${source} \n message is ${message}")
        }
    }

    /**
     * Returns a WsViewModel whatever class is requested; it exists because the constructor needs
     * the lifecycle owner.
     */
    class WsViewModelFactory(
        private val lifecycleOwner: LifecycleOwner,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WsViewModel(lifecycleOwner) as T
        }
    }

    interface IMessageHandler {
        fun handleMessage()
    }
}
