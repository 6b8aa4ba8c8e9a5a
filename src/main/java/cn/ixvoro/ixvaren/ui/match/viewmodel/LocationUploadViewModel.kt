/*
 * Stores each location fix in a local store through UpLoadClient and posts all pending points as
 * one JSON body, at most once per 29 seconds. onReceiveLocation applies the throttle, writes the
 * point, reads back everything pending and calls upload when the device has a network. upload
 * takes a snapshot of storedCount when it sends. On success it clears the local store only if no
 * point was stored in the meantime, so points added during a request wait for the next upload.
 * onCleared closes the store.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import com.dortaza.net.NetConstant

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.db.bean.getBeiSai
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.DateUtils
import com.ixrelin.matchhelper.utils.ElectricQuantityUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.UpLoadClient
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.base.BaseViewModel
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonBody
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import org.json.JSONObject
import priv.songxusheng.easystorer.EasyStorer

/**
 * 上报定点定位
 */
class LocationUploadViewModel(val lifecycleOwner: LifecycleOwner) : BaseViewModel() {

    private val _getLocation = MutableLiveData<getBeiSai>()
    val getLocation: LiveData<getBeiSai> = _getLocation
    /**
     * The host is chosen at build time from BuildConfig.TEST_API.
     */
    private val httpHost =
        NetConstant.backend(if (BuildConfig.TEST_API) "http://position.tracker.example:8001/" else "https://position.tracker.example:9501/")


    private val upLoadClient: UpLoadClient = UpLoadClient()

    //上次的定位更新时间
    private var lastReceiveLocationTime = 0L

    //本地已存入的定位点计数
    private var storedCount = 0L

    /**
     * 获取最新定位数据以便调用上传坐标接口
     */
    fun onReceiveLocation(loc: LocationOV) {

        //控制上传接口间隔
        val currentTime = System.currentTimeMillis()
        //设置最小时间间隔29秒
        val minTimeInterval = 29000
        // The first call always passes because lastReceiveLocationTime starts at 0. For example,
        // after a point at 100000 ms, one at 120000 ms (gap 20000) is dropped and one at 130000 ms
        // (gap 30000) is taken.
        if (lastReceiveLocationTime > 0 && currentTime - lastReceiveLocationTime < minTimeInterval) {
            return
        }
        // Updated only for points that pass, so the interval counts from the last accepted point
        // and not from the last dropped one.
        lastReceiveLocationTime = currentTime

        //获取定位点数据
        val signId = MMKV.defaultMMKV().getInt("signupId", 0)
        val battery = ElectricQuantityUtils.getBatteryLevel()
        val apiToken = EasyStorer.get("apiToken", "") as String


        // The point is written before pending data is read back, so it is normally part of that
        // read.
        upLoadClient.setUpLoadRealm(
            time = System.currentTimeMillis(),// 时间戳
            rlid = DateUtils.getStringDateHMS(),
            api_token = apiToken,
            longitude = loc.longitude,
            latitude = loc.latitude,
            mMatchItemId = signId,
            electric = battery,
            speed = loc.speed.toString(),
            height = loc.altitude.toString(),
        )
        // Counts every stored point, and upload compares it with its snapshot to find points
        // stored during a request.
        storedCount++

        // 取出数据库中待上传的数据
        var netData = upLoadClient.getUpLoadRealmAndUpLoadData()

        LogUtils.d("数据库$netData")

        //如果数据库的数据为空就用新数据 刚添加的
        if (netData == "{\"data\":[]}") {

            // Reached only when the store returned an empty data array even after the insert, in
            // which case a one-element array is built from the current point.
            val datas = JSONArray()  // 创建data数组

            val jsonObject = JSONObject()  // 创建data数组里的对象

            jsonObject.put("apiToken", EasyStorer.get("apiToken", ""))  // 往对象里添加字段[key,value]

            jsonObject.put("longitude", loc.longitude)

            jsonObject.put("latitude", loc.latitude)

            jsonObject.put("tag", "")

            jsonObject.put("signup_id", signId)

            jsonObject.put("electric", battery)

            jsonObject.put("speed", loc.speed.toString())

            jsonObject.put("height", loc.altitude.toString())

            jsonObject.put("RLID", DateUtils.getStringDateHMS())

            jsonObject.put("time", System.currentTimeMillis())

            datas.put(jsonObject)  // 往data数组里添加对象

            // Wraps the array under a data key, the same shape the store returns.
            netData = """{"data":$datas}""".trimMargin()
        }

        // 有网络时上传
        if (cn.ixvoro.ixvaren.utils.Utils.getNetWorkStart(Utils.getApp()) != 0) {

            upload(netData)
        }
    }

    fun upload(jsonArrayStr: String) {
        // An empty payload makes no request.
        if (jsonArrayStr != "{\"data\":[]}") {
            val sentCount = storedCount
            EasyHttp.post(lifecycleOwner).server(httpHost)
                .api(MatchApi.positioningCard())
                .body(JsonBody(jsonArrayStr))
                .request(object : OnHttpListener<AppResponse<getBeiSai>> {
                    override fun onHttpSuccess(result: AppResponse<getBeiSai>?) {
                        LogUtils.i("当前定位原始数据上传成功")
                        // A success with null data neither publishes nor clears the store.
                        result?.data?.let {
                            _getLocation.value = it
                            // Example: a request sent at storedCount 5, with a point stored during
                            // it, sees 6 here, so the store is kept and that point goes out next
                            // time.
                            if (sentCount == storedCount) {
                                upLoadClient.clearUpLoadRealm()
                            }

                        }
                    }

                    // On failure the store is left as it is, so the same points are sent again
                    // with the next upload.
                    override fun onHttpFail(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the local store held by upLoadClient.
        upLoadClient.closeUpLoadRealm()
    }
}
