/*
 * Callbacks through which a socket client reports connection state, text, byte and typed messages,
 * and heartbeat bytes.
 */
package com.telvedex.websockt

import java.nio.ByteBuffer

interface IWebSocketListener{
    fun onOpen()
    fun onClose()
    fun onConnectSuccess()
    fun onConnectFailed()
    fun onMessage(vararg text: String?) // 文本消息的回调
    fun onMessage(buffer: ByteBuffer?) // 字节消息的回调

    fun onMessage(type: Int, vararg text: String?)

    fun onHeartBeatCheck(bytes: ByteArray) // 心跳消息的回调
}
