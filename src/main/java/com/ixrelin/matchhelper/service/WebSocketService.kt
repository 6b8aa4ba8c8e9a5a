/*
 * Keeps one WebSocket connection through the shared JavaWebSocketManager. It connects in onCreate,
 * reconnects when the link closes, and closes the connection in onDestroy. When the socket opens,
 * the service moves itself into the foreground. Text messages are scanned for RLIDS entries, which
 * pile up in dataList, and for a qiang_at value. Typed messages go to a handler that only logs
 * them. The binder lets the client send JSON text frames for location uploads, the handshake and
 * activation, store the notification title, and leave the foreground state.
 */
package com.ixrelin.matchhelper.service

import com.dortaza.net.NetConstant

import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.lifecycle.LifecycleService

import com.dortaza.logger.Logger
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import com.telvedex.websockt.javawebsocket.JavaWebSocketManager
import com.tencent.mmkv.MMKV
import com.ixrelin.matchhelper.BuildConfig

import java.nio.ByteBuffer

import org.json.JSONObject

class WebSocketService : LifecycleService(), IWebSocketListener {
    /**
     * Latest qiang_at read from a message whose msg.code is 200. It stays 0 until one arrives.
     */
    private var qiang_at:Long=0
    /**
     * Process-wide singleton, so the connection is shared rather than owned by this instance.
     */
    private val mWebSocketManager: IWebSocketManager = JavaWebSocketManager.getINSTANCE()

    /**
     * BuildConfig.TEST_API picks which endpoint is passed through NetConstant.backend.
     */
    private val mSocketUrl: String = NetConstant.backend(if (BuildConfig.TEST_API)
        "ws://socket.example:8002"
    else
        "wss://socket.example:9502")

    /**
     * While false, onMessage returns after parsing and does not log the raw text.
     */
    private var isShowFollows: Boolean = false

    private var isNotificationChannelCreated = false

    /**
     * True after a parse whenever dataList holds at least one RLIDS entry.
     */
    private var isClearRealm = false
    /**
     * Collects RLIDS entries from every message for the life of the service, keeping duplicates.
     */
    private var dataList = mutableListOf<String>()

    override fun onCreate() {
        super.onCreate()
        initWebSocket()
        Logger.d(TAG, "service onCreate")
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return WebSocketServiceBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")

        // Skips closing when the manager already reports the socket closed.
        if (mWebSocketManager.isClosed()) {
            return
        }

        mWebSocketManager.closeConnect()
    }

    private fun initWebSocket() {

        mWebSocketManager.createSocketClient(mSocketUrl, this)
    }

    override fun onConnectSuccess() {
        Logger.d(TAG, "onConnectSuccess")
    }

    override fun onConnectFailed() {
        Logger.d(TAG, "onConnectFailed")
    }

    /**
     * A close that the manager does not yet report as closed leads to closing the connection and
     * then reconnecting.
     */
    override fun onClose() {
        Logger.d(TAG, "onClose")


        if (mWebSocketManager.isClosed()) {
            return
        }

        mWebSocketManager.closeConnect()
        mWebSocketManager.reconnect()
    }

    /**
     * The title comes from MMKV, where the binder's notifyStart writes it.
     */
    override fun onOpen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationMaker.createNotification(
                this,
                MMKV.defaultMMKV().getString("noticeTitle", "")
            )
            startForeground(NotificationMaker.NOTIFICATION_ID, notification)
        }
        isNotificationChannelCreated = true

        Logger.d(TAG, "onOpen createNotification")
    }


    override fun onMessage(vararg text: String?) {
        // Parsing runs for every text message, whatever isShowFollows holds.
        isUploadData(*text)

        if (!isShowFollows) {
            return
        }
        //返回字符串
        for (s in text) {
            s?.let {
                //返回字符串
                Logger.e("返回字符串", "字符串：$it")
            }
        }

    }
    /**
     * 解析消息中的 RLIDS 与 qiang_at
     */
  private fun isUploadData(vararg text: String?): List<String> {
      // Null and empty strings are dropped before parsing.
      val arrayList= ArrayList<String>()
      text.forEach { item->if (!item.isNullOrEmpty()) arrayList.add(item) }

      arrayList.forEach {item->
          try {
              // Strips backslashes, then keeps the text from the first { to the last }. For
              // example, x{\"a\":1}y becomes {"a":1}. Text with no braces makes substring throw.
              // That exception, like one from invalid JSON, is caught below, and only that item is
              // skipped.
              val data=
                  item.replace("\\", "")
                      .let { it.substring(it.indexOf("{"), it.lastIndexOf("}") + 1) }
              var jsonObject = JSONObject(data)
              if (jsonObject.has("RLIDS")){
                  var jsonArray=jsonObject.getJSONArray("RLIDS")
                  if (jsonArray.length()>0){
                      for (i in 0 until jsonArray.length()){
                          // Each array element is stored as its toString form.
                          dataList.add(jsonArray.get(i).toString())
                      }
                  }

              }
              // Needs msg to be a JSON object whose code is 200, and data to be an object too.
              // Otherwise getJSONObject throws and the catch logs it.
              if (jsonObject.has("msg")&&jsonObject.getJSONObject("msg").optInt("code")==200) {
                  var msg=jsonObject.getJSONObject("data")
                  if (msg.has("qiang_at")) {
                      // optLong gives 0 when qiang_at cannot be read as a number.
                      this.qiang_at = msg.optLong("qiang_at")
                      if (this.qiang_at!=0L){
                          Logger.e(TAG,this.qiang_at.toString())
                      }
                  }
              }
          }catch (e:Exception){
              e.printStackTrace()
              Logger.d(TAG,e.toString())}
      }

      // Reflects the whole accumulated list, not only the current message.
      isClearRealm=false
      if (dataList.isNotEmpty()){
         isClearRealm=true
      }
        Logger.e(TAG,dataList.toString())

     // Returns the shared list itself; onMessage ignores the return value.
     return  dataList
    }

    override fun onMessage(type: Int, vararg text: String?) {
        createMessageHandler(type, *text).handleMessage()
    }

    /**
     * The first string is the source and must be non-null. The second is the message, and empty if
     * it is missing.
     */
    private fun createMessageHandler(type: Int, vararg text: String?): IMessageHandler {
        Logger.d(TAG, "createMessageHandler type is $type")
        return if (text.isNotEmpty()) {
            DefaultMessageHandler(text[0]!!, text.getOrNull(1) ?: "")
        } else DefaultMessageHandler("", "")
    }

    override fun onHeartBeatCheck(bytes: ByteArray) {
        // Sends the manager's heartbeat bytes back over the socket unchanged.
        mWebSocketManager.sendMessage(bytes)
    }

    override fun onMessage(buffer: ByteBuffer?) {
    }

    interface IMessageHandler {
        companion object {
            const val TASK_STATUS_VALUE = 4
            const val ALARM_VALUE = 2
            const val STATUS_VALUE = 3
        }

        fun handleMessage()
    }

    inner class WebSocketServiceBinder : Binder() {
        /**
         * Builds JSON by string templates with no escaping. String arguments must contain no
         * quotes, and electric, speed and height go in unquoted, so they must be numeric text for
         * the frame to be valid JSON.
         */
        fun uploadLocation(
            api_token: String?,
            longitude: Double,
            latitude: Double,
            tag: String,
            signup_id: Int,
            electric: String,
            speed: String,
            height: String,
            type: String
        ) {
            val msg = """{"api_token": "$api_token", "longitude": $longitude, "latitude": $latitude, "tag": "$tag", "signup_id": $signup_id,"electric": $electric,"speed": $speed,"height": $height,"type": "$type"}""".trimMargin()
            mWebSocketManager.sendMessage(msg)
            Logger.d(TAG, msg)
        }

        fun daojishiClock(
            api_token: String?
        ) {
            // Handshake frame marked with sign handshake and type sport.
            val msg = """{"sign":"handshake","api_token":"$api_token","type":"sport"}""".trimMargin()
            mWebSocketManager.sendMessage(msg)
            Logger.d(TAG, msg)
        }


        fun activationLocation(api_token: String?, tag: String, signup_id: Int) {
            // Activation frame carrying only the token, tag and signup_id.
            val msg = """{"api_token": "$api_token", "tag": "$tag", "signup_id": $signup_id}""".trimMargin()
            mWebSocketManager.sendMessage(msg)
            Logger.d(TAG, msg)
        }



        /**
         * A null or empty name keeps the earlier title. It is used the next time onOpen builds the
         * notification.
         */
        fun notifyStart(matchName: String?) {
            if (!matchName.isNullOrEmpty()) {
                MMKV.defaultMMKV().putString("noticeTitle", matchName)
            }
        }

        /**
         * isActive is ignored, and the socket stays connected.
         */
        fun onServiceActiveUnbound(isActive: Boolean = false) {
            this@WebSocketService.stopForeground(true)
            NotificationMaker.cancelNotice()
        }
    }

    /**
     * Only logs the source and message; nothing else reacts to typed messages.
     */
    class DefaultMessageHandler(private val source: String, private val message: String) :
        IMessageHandler {

        override fun handleMessage() {
            Logger.d(TAG, "onMessage source is $source \n message is $message")

        }
    }


    companion object {
        private const val TAG = "WebSocketService"

        const val SOCKET_MESSAGE_TYPE_ALARM = "ALARM"
        const val SOCKET_MESSAGE_TYPE_STATUS = "STATUS_REFRESH"
    }

    interface sendMessageListener {
        fun onMyEvent()
    }

}
