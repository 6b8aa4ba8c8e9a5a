/*
 * Keeps one Java-WebSocket client per manager and remembers its URL and listener so it can be
 * rebuilt. createSocketClient builds the client and connects it on a single-thread pool. reconnect
 * arms a timer that every 2 seconds recreates a missing client or, while the network is available,
 * reconnects a closed one on a cached pool. closeConnect stops the timer and drops the client, so
 * polling cannot revive it. Fields are shared between the caller, the timer thread and pool
 * threads.
 */
package com.telvedex.websockt.javawebsocket

import com.blankj.utilcode.util.ThreadUtils
import com.dortaza.logger.Logger
import com.dortaza.net.receiver.NetworkReceiverVM
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import java.net.URI
import java.util.Timer
import java.util.TimerTask
import org.java_websocket.client.WebSocketClient
import org.java_websocket.enums.ReadyState
import timber.log.Timber

class JavaWebSocketManager : IWebSocketManager {

    private var mClient: WebSocketClient? = null
    private val tag = "JavaWebSocketManager" // 不用修改
    /**
     * createSocketClient must run first, or the timer task throws when it reaches its no-client
     * branch.
     */
    private lateinit var mUrl: String // 重连使用
    /**
     * True while a reconnect timer is armed, so repeat reconnect calls return early; cleared by
     * closeConnect and after the timer recreates a client.
     */
    private var lockReconnect: Boolean = false
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private var mListener: IWebSocketListener? = null

    companion object {
        fun getINSTANCE(): JavaWebSocketManager {
            return JavaWebSocketManager()
        }
    }

    override fun createSocketClient(url: String, listener: IWebSocketListener?) {
        mUrl = url
        mListener = listener
        mClient = JavaWebSocketClient(URI.create(url), listener)
        connect()
    }

    override fun connect() {
        ThreadUtils.getSinglePool().execute {
            try {
                // Blocks the pool thread until the handshake succeeds or fails.
                mClient?.connectBlocking()
            } catch (e: Exception) {
                Logger.e(tag, "connect failed ", e)
            }
        }
    }

    override fun closeConnect() {
        try {
            timer?.cancel()
            timer = null
            timerTask?.cancel()
            timerTask = null
            lockReconnect = false
            mClient?.close()
        } catch (e: Exception) {
            Logger.e(tag, "closeConnect failed ", e)
        } finally {
            // Clearing the client in finally makes isClosed return true even if close throws.
            mClient = null
        }
    }

    override fun sendMessage(msg: String) {
        if(mClient!=null){
            val readyState = mClient?.readyState
            if (readyState != null) {
                // Text goes out only in the OPEN state; otherwise, or with no client, it is
                // dropped and the state logged.
                if(readyState==ReadyState.OPEN){
                    try {
                        mClient?.send(msg)
                    }catch (e:Exception){
                        //WebSocket is not yet connected
                        e.message?.let { Logger.d(tag, it) }
                    }
                    return
                }

            }
        }

        Logger.d("socket状态",mClient?.readyState.toString())
    }

    override fun sendMessage(msg: ByteArray) {
        try {
            // Unlike the text overload, bytes are sent without a state check; a failure is logged
            // by message only.
            mClient?.send(msg)
        } catch (e: Exception) {
            e.message?.let { Logger.d(tag, it) }
        }
    }

    override fun isClosed(): Boolean {
        return mClient?.isClosed ?: true
    }

    override fun reconnect() {
        if (lockReconnect) { // true 不重启 false 重启
            return
        }
        lockReconnect = true // true 为防止重启 程序在运行
        timer?.cancel()
        timer = Timer()
        timerTask?.cancel()

        val task = object : TimerTask() {
            override fun run() {
                val client = mClient
                if (client == null) {// todo 第一次进来启动websocket
                    createSocketClient(mUrl, mListener)
                    // Clearing the lock while this timer keeps running lets a later reconnect call
                    // replace it.
                    lockReconnect = false // fase 代表自动重启
                } else if (client.isClosed && NetworkReceiverVM.isAvailable()) {// todo 断开了 连接失败 则重新连接
                    performReconnect()
                    Timber.tag("reconnect").e("心跳包检测重连")
                }
            }
        }
        timerTask = task

        // The first check runs at once, then every 2000 ms until the timer is cancelled.
        timer?.schedule(task, 0, 2000) // 每2秒检测一次
    }

    private fun performReconnect(){
            ThreadUtils.getCachedPool().execute {
                try {
                    // Runs on the cached pool so the blocking reconnect does not hold the timer
                    // thread.
                    val isOpen = mClient?.reconnectBlocking() // reconnectBlocking 为重连机制 如果关闭 则重新连接
                    Timber.tag("performReconnect").i("isOpen：$isOpen")
                }catch (e:Exception){
                    e.printStackTrace()
                }
        }
    }
}
