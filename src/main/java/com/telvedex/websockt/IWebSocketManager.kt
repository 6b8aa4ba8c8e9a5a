/*
 * Operations to create, connect, send over, query and close a socket client, plus reconnection
 * after unintended disconnects.
 */
package com.telvedex.websockt

interface IWebSocketManager {
    fun createSocketClient(url: String, listener: IWebSocketListener?=null)
    fun connect()
    fun closeConnect() // 主动断开 不需要重连
    fun sendMessage(msg: String)
    fun sendMessage(msg: ByteArray)
    fun isClosed(): Boolean
    fun reconnect() //自动断开重连  如果主动关闭 则不需要重连
}
