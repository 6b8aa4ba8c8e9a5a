/*
 * Name check request that sends the app version name, read through AppUtils as each instance is
 * built, and the fixed platform android.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.blankj.utilcode.util.AppUtils
import com.hjq.http.config.IRequestApi

class NamechekApi: IRequestApi {
    override fun getApi(): String {
        return "/api/game/namechek"
    }
    val version: String = AppUtils.getAppVersionName()
    val platform:String="android"
}
