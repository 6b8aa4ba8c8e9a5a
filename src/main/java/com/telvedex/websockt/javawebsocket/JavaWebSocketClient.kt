/*
 * Adapts the Java-WebSocket client to IWebSocketListener: each library callback is logged and then
 * forwarded to the optional listener, so a null listener only yields logs. Text frames reach the
 * listener's vararg onMessage, while byte frames go to the inner MessageDispatcher instead. The
 * handshake uses the RFC 6455 draft.
 */
package com.telvedex.websockt.javawebsocket

import com.dortaza.logger.Logger
import com.telvedex.websockt.DataConvertUtil
import com.telvedex.websockt.IWebSocketListener
import java.net.URI
import java.nio.ByteBuffer
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

class JavaWebSocketClient(serverUri: URI?, private val listener: IWebSocketListener?) :
    WebSocketClient(serverUri, Draft_6455()) {

    /**
     * Every open reports onOpen and then onConnectSuccess, in that order.
     */
    override fun onOpen(handShakeData: ServerHandshake) {
        Logger.e(TAG, "onOpen()")
        listener?.onOpen()
        listener?.onConnectSuccess()
        // todo: 在连接被打开后调用
    }

    override fun onMessage(message: String) {
        Logger.e(TAG, "onMessage() $message")
        listener?.onMessage(message)
        // todo: 处理文本消息的返回值
    }

    override fun onClose(code: Int, reason: String, remote: Boolean) {
        Logger.e(TAG, "onClose() code $code reason $reason")
        listener?.onClose()
        // todo: 在连接被关闭后调用
    }

    /**
     * Any error, during connect or later, reaches the listener only as onConnectFailed; the
     * exception itself is only logged.
     */
    override fun onError(ex: Exception) {
        Logger.e(TAG, "onError()", ex)
        listener?.onConnectFailed()
        // todo: 在通信发生错误后调用
    }

    override fun onMessage(buffer: ByteBuffer) {
        Logger.e(
            TAG,
            "onMessage() buffer  ${DataConvertUtil.decodeByteBuffer(buffer)}"
        )
        messageDispatcher.dispatch(buffer)
    }

    /**
     * Initialized during construction, so it exists before any byte frame can arrive.
     */
    private val messageDispatcher =
        MessageDispatcher(listener) // todo: 处理字节消息的返回值
    companion object{
        private const val TAG = "JavaWebSocketClient"
    }
    inner class MessageDispatcher(
        private val listener: IWebSocketListener?
    ) {
        fun dispatch(buffer: ByteBuffer) {
            // todo: 分发解析数据的操作放在这里
        }
    }
}
