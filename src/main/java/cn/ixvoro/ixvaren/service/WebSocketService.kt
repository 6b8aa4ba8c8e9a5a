/*
 * Runs a bound Android service that owns one websocket client, created in onCreate against an
 * endpoint picked by the TEST_API build flag and closed in onDestroy. Each incoming text frame
 * goes through isUploadData, which collects RLIDS entries, posts qiang_at values and may queue
 * voice announcements, sending receipts back on the socket. Frames that arrive with a type go to a
 * handler that only logs them. Clients that bind get a WebSocketServiceBinder, which builds JSON
 * messages (locations, handshake, batched GPS points) and sends them through a weak reference to
 * the same manager. Opening the connection calls Daojishi.huidiao with 1, and closing it calls it
 * with 0.
 */
package cn.ixvoro.ixvaren.service

import com.dortaza.net.NetConstant

import android.content.Intent
import android.os.IBinder
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.KeepAliveConnection
import cn.ixvoro.ixvaren.adapter.team.Daojishi
import cn.ixvoro.ixvaren.event.ClockUpdateListEvent
import cn.ixvoro.ixvaren.event.FollowsEvent
import cn.ixvoro.ixvaren.event.WantRunEvent
import cn.ixvoro.ixvaren.rpc.dto.FollowsLocBean
import cn.ixvoro.ixvaren.rpc.dto.QiangAtBean
import cn.ixvoro.ixvaren.rpc.dto.SocketTtsEntity
import cn.ixvoro.ixvaren.rpc.dto.TtsEntity
import cn.ixvoro.ixvaren.rpc.dto.UpLoadBean
import cn.ixvoro.ixvaren.rpc.dto.WhetherRunEntity
import cn.ixvoro.ixvaren.rpc.dto.inLoadEntity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.TTSUtilsSort
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.drarivio.services.BaseService
import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.google.gson.reflect.TypeToken
import com.telvedex.websockt.IWebSocketListener
import com.telvedex.websockt.IWebSocketManager
import com.telvedex.websockt.javawebsocket.JavaWebSocketManager
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import priv.songxusheng.easystorer.EasyStorer

class WebSocketService : BaseService(), IWebSocketListener {

    override fun getSubProcessName(): String? {
        return null
    }
    /**
     * Shared instance from getINSTANCE: the service and every binder it hands out send through
     * this one manager.
     */
    private val mWebSocketManager: IWebSocketManager = JavaWebSocketManager.getINSTANCE()
    /**
     * Chosen once at construction: test builds use the plain ws endpoint and other builds the wss
     * endpoint, both passed through NetConstant.backend.
     */
    private val mSocketUrl = NetConstant.backend(
        if (BuildConfig.TEST_API) "ws://position.example:8002"//测试环境
        else "wss://position.example:9502")//正式环境
    private var binder: WebSocketServiceBinder? = null
    /**
     * Set to true at the end of isUploadData only when dataList holds entries after the frame is
     * processed.
     */
    private var isClearRealm = false
    /**
     * Gathers RLIDS values across processed frames; the whole list is posted with each
     * inLoadEntity event and returned by isUploadData.
     */
    private var dataList: MutableList<String> = mutableListOf()
    /**
     * Gates the follows and run-event parsing in onMessage; while false, text frames are handled
     * only by isUploadData.
     */
    private var isShowFollows: Boolean = false
    /**
     * Overwritten only when a successful message carries qiang_at, so otherwise it keeps the
     * previous frame's value.
     */
    private var qiang_at: Long = 0

    companion object {
        private const val TAG: String = "WebSocketService"
    }

    override fun onCreate() {
        super.onCreate()
        // The client is created here, once per service instance, so onBind can hand out a binder
        // wrapping a manager that is already set up.
        initWebSocket()
        Logger.d(TAG, "onCreate")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Clearing the binder's weak reference turns its later send calls into no-ops, since each
        // one goes through webSocketManager?.
        binder?.release()
        binder = null
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        // Each bind replaces the stored binder, and only the latest one is released in onUnbind.
        binder = WebSocketServiceBinder(mWebSocketManager)
        return binder!!
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy")
        // Order: signal 0 to Daojishi, close the socket, drop the foreground notification, then
        // release the TTS instance obtained with this context.
        Daojishi.huidiao(0)
        mWebSocketManager.closeConnect()
        stopForeground(true)
        TTSUtilsSort.getInstance(this).release()
    }

    private fun initWebSocket() {
        Logger.d(TAG, "mSocketUrl:$mSocketUrl")
        mWebSocketManager.createSocketClient(mSocketUrl, this)
    }

    override fun onConnectSuccess() {
        Logger.d(TAG, "onConnectSuccess")
    }

    override fun onConnectFailed() {
        Logger.d(TAG, "onConnectFailed")
    }

    override fun onClose() {
        Logger.d(TAG, "onClose")
        LogUtils.file("WebSocketService", "onClose")
        Daojishi.huidiao(0)
        mWebSocketManager.run {
            if (isClosed())  //判断是否已经关闭，不能重复关闭
                return
            closeConnect()//先释放之前的，避免socket连接未释放，再次连接会抛异常
            reconnect()
        }

    }

    override fun onOpen() {
        Daojishi.huidiao(1)
        LogUtils.file("WebSocketService", "onOpen")
        Logger.d(TAG, "onOpen huidiao")
    }


    /**
     * Every frame goes through isUploadData first; the follows parsing below runs only when
     * isShowFollows is true, frame by frame, skipping nulls.
     */
    override fun onMessage(vararg text: String?) {
        LogUtils.file("WebSocketService", text)
        isUploadData(*text)
        if (isShowFollows) {
            for (value in text) {
                if (value != null) {
                    // Each frame is tried first as an AppResponse wrapping a list of
                    // FollowsLocBean, and a non-null data list is posted as a FollowsEvent.
                    val typeToken1 = object : TypeToken<AppResponse<List<FollowsLocBean>>>(){}.type
                    try {
                        val strBean =
                            GsonUtils.fromJson<AppResponse<List<FollowsLocBean>>>(
                                value,
                                typeToken1
                            )
                        if (strBean != null) {
                            strBean.data?.let {
                                EventBus.getDefault().post(FollowsEvent(it));
                                Logger.e("关注返回字符串", "字符串："+ GsonUtils.toJson(FollowsEvent(it)));
                            }
                        }
                    } catch (e: Exception) {
                        // When the follows parse throws, the same text is parsed again as
                        // WhetherRunEntity and, if that gives a non-null value, posted as a
                        // WantRunEvent.
                        val bean_do =
                            GsonUtils.fromJson<WhetherRunEntity?>(value, object : TypeToken<WhetherRunEntity?>() {}.type)
                        if (bean_do != null) {
                            EventBus.getDefault().post(WantRunEvent(bean_do))
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听上传与任务小窗
     */
    private fun isUploadData(vararg text: String?): List<String> {

        // Null and empty strings are dropped; each remaining frame has its own try, so one
        // malformed frame does not stop the rest.
        val filtered: List<String?> = text.filter { !it.isNullOrEmpty() }
        for (value in filtered) {
            try {
                // A frame containing the substring voice triggers announcements while the
                // isBroadcastClockIn setting is on (default true); ttsBroadcast is given the full
                // text array of this call.
                if (StringUtil.countStr(value, "voice") != 0) {
                    //开启
                    if (EasyStorer.get<Boolean>("isBroadcastClockIn", true)) {
                        ttsBroadcast(*text)
                        EventBus.getDefault().post(ClockUpdateListEvent(true))
                    }
                }

                // Backslashes are removed, then the text is cut from the first { to the last }:
                // abc{\"a\":1}x becomes {"a":1}. With no brace, indexOf gives -1 and substring
                // throws, which the catch below logs.
                var string = (value ?: "").replace("\\", "")
                //如果出现不是期望的数据，如非Json数据，可及时捕获异常，防止App崩溃
                val stringStartIndex = string.indexOf("{", 0)
                val stringEndIndex = string.lastIndexOf("}")
                string = string.substring(stringStartIndex, stringEndIndex + 1)

                //最外层
                val jsonObject = JSONObject(string)
                // Each element of the RLIDS array is appended in its string form.
                if (jsonObject.has("RLIDS")) {
                    val jsonArray = jsonObject.getJSONArray("RLIDS")

                    if (jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            dataList.add(jsonArray[i].toString())
                        }
                    }

                }

                //最外层
                if (jsonObject.has("msg")) {
                    val jsonObjectCode = jsonObject.getJSONObject("msg")

                    // A msg.code of 200 also needs a data object; getJSONObject throws when data
                    // is missing, and the catch then ends this frame's handling.
                    if (jsonObjectCode.optInt("code") == 200) {

                        val jsonObjectQi = jsonObject.getJSONObject("data")
                        if (jsonObjectQi.has("qiang_at")) {

                            qiang_at = jsonObjectQi.optLong("qiang_at")
                            // optLong gives 0 for an absent or non-numeric value, and 0 is not
                            // posted.
                            if (qiang_at != 0L) {
                                EventBus.getDefault().post(QiangAtBean(qiang_at));
                                Logger.e(TAG, qiang_at.toString())
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.d(TAG, e.toString())
            }
        }

        // Reset on every call and set again only when RLIDS entries have been gathered; the event
        // carries the list itself.
        isClearRealm = false
        if (dataList.isNotEmpty()) {
            isClearRealm = true
            EventBus.getDefault().post(inLoadEntity(dataList));
        }
        Logger.e(TAG, dataList.toString())

        return dataList
    }


    /**
     * 语音播报
     */

    private fun ttsBroadcast(vararg text: String?) {
        //成功播报id集合
        val dataList: MutableList<String?> = mutableListOf()
        // The local dataList hides the field and collects message_id values of queued
        // announcements for the receipt.
        val filtered: List<String?> = text.filter { !it.isNullOrEmpty() }
        for (value in filtered) {
            try {
                // Each frame is parsed as SocketTtsEntity; a failure is printed and the next frame
                // is tried.
                val tts = GsonUtils.fromJson<SocketTtsEntity>(
                    value,
                    object : TypeToken<SocketTtsEntity?>() {}.type
                )

                tts?.let {
                    // Each infoData item becomes a TtsEntity from its content and level, queued on
                    // the shared TTS instance.
                    val infoData = it.data.infoData
                    infoData?.forEach { datasub ->
                        val ttsModel = TtsEntity(datasub.content, datasub.level)
                        TTSUtilsSort.getInstance(this).addClockIn(ttsModel)

                        dataList.add(datasub.message_id)
                        // A receipt is sent once per item and carries every id gathered so far in
                        // this call: after items a and b, the second message holds [a, b]. The
                        // token comes from EasyStorer, defaulting to empty.
                        val msg = """{"api_token": "${EasyStorer.get<String>("apiToken", "")}", "type": "returnReceiptVoiceID", "data": ${JSONArray(dataList)}}""".trimMargin()
                        mWebSocketManager.sendMessage(msg)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onMessage(buffer: ByteBuffer?) {
    }

    override fun onMessage(type: Int, vararg data: String?) {
        // Typed frames skip isUploadData and are only logged through DefaultMessageHandler.
        createMessageHandler(type, *data).handleMessage()
    }

    override fun onHeartBeatCheck(abyte: ByteArray) {
        // Heartbeat bytes handed over by the manager are sent back unchanged.
        mWebSocketManager.sendMessage(abyte)
    }

    /*
     * type 消息类型
     * data 消息数据
     */
    private fun createMessageHandler(type: Int, vararg data: String?): IMessageHandler {
        Logger.d(
            TAG, "createMessageHandler type is $type"
        )
        // Without data the handler gets an empty source and message. Otherwise the first element
        // is the source and the second, if present, the message, which defaults to empty.
        if (data.isEmpty()) {
            return DefaultMessageHandler("", "")
        }
        val source: String? = data[0]
        val message: String? = data.getOrNull(1) ?: ""
        return DefaultMessageHandler(source!!, message!!)
    }

    internal interface IMessageHandler {
        //这里可以根据协议自己添加具体类型
        fun handleMessage()

        companion object {
            const val ALARM_VALUE = 2
            const val STATUS_VALUE = 3
            const val TASK_STATUS_VALUE = 4
        }
    }

    class WebSocketServiceBinder(webSocketManager: IWebSocketManager) : KeepAliveConnection.Stub() {
        /**
         * After release clears this reference, the getter returns null and every send below is
         * skipped.
         */
        private val mWebSocketManagerRef: WeakReference<IWebSocketManager> =
            WeakReference<IWebSocketManager>(webSocketManager)

        private val webSocketManager: IWebSocketManager?
            get() = mWebSocketManagerRef.get()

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
            // Built by string interpolation: api_token, tag and type are quoted, while electric,
            // speed and height are inserted raw, so they must already be valid JSON values.
            val msg = """{"api_token": "$api_token", "longitude": $longitude, "latitude": $latitude, "tag": "$tag", "signup_id": ${signup_id},"electric": ${electric},"speed": ${speed},"height": ${height},"type": "${type}"}""".trimMargin()
            webSocketManager?.sendMessage(msg)
            Logger.d(TAG,msg)
        }

        fun daojishiClock(api_token: String?) {
            // trimMargin finds no margin prefix here and only drops the blank trailing line,
            // leaving the handshake object.
            val msg = """{"sign":"handshake","api_token":"$api_token","type":"sport"}
                        """.trimMargin()
            webSocketManager?.sendMessage(msg)
            Logger.d(TAG,msg)
        }

        fun activationLocation(api_token: String?, tag: String, signup_id: Int) {
            val msg = """{"api_token": "$api_token", "tag": "$tag", "signup_id": ${signup_id}}""".trimMargin()
            webSocketManager?.sendMessage(msg)
            Logger.d(TAG,msg)
        }

        /**
         * JSONObject.put throws JSONException for NaN or infinite doubles, so a bad coordinate
         * aborts the whole batch.
         */
        @Throws(JSONException::class)
        fun uploadLocations(mUpLoadListOnline: List<UpLoadBean>?) {
            val array = JSONArray()

            // A null list still sends a message, with an empty data array.
            mUpLoadListOnline?.forEach { bean ->
                val obj = JSONObject()
                obj.put("api_token", bean.api_token)
                obj.put("longitude", bean.longitude)
                obj.put("latitude", bean.latitude)
                obj.put("tag", bean.tag)
                obj.put("signup_id", bean.signup_id)
                obj.put("electric", bean.electric)
                obj.put("speed", bean.speed)
                obj.put("height", bean.height)
                obj.put("RLID", bean.RLID)
                obj.put("time", bean.time)
                array.put(obj)
            }

            // Batched points go out as type gps2, one object per bean, and each object carries its
            // RLID and time.
            val msg = """{"type":"gps2","data":${array}}""".trimMargin()
            Logger.e("!!!!!!!!!!!!!!!!!!!!!", msg)
            webSocketManager?.sendMessage(msg)
        }

        fun notifyStartRun(matchName: String?) {
            if (!matchName.isNullOrEmpty())
                // A null or empty name leaves the previously stored noticeTitle in place.
                MMKV.defaultMMKV().putString("noticeTitle", matchName)
        }

        fun onServiceActiveUnbound(isActive: Boolean = false) {
            // Cancels the notification whatever isActive holds.
            NotificationMaker.cancelNotice()
        }

        fun isShowFollows(isShow: Boolean) {

        }

        fun release() {
            mWebSocketManagerRef.clear()
        }

        override fun basicTypes(
            anInt: Int,
            aLong: Long,
            aBoolean: Boolean,
            aFloat: Float,
            aDouble: Double,
            aString: String?
        ) {
        }
    }

    internal class DefaultMessageHandler(private val source: String, private val message: String) :
        IMessageHandler {
        /**
         * Only logs source and message; there is no handling by type.
         */
        override fun handleMessage() {
            Logger.d(
                TAG,
                "onMessage source is $source \n message is $message"
            )
        }
    }
}
