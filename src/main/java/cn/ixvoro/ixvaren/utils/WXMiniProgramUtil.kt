/*
 * Launches a WeChat mini program from an Android context by building a launch request and sending
 * it through a WXAPI instance created on each call; the returned Boolean is the result of sendReq.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context

import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * @Description  描述：跳转到小程序的工具类
 */
class WXMiniProgramUtil {

    /**
     * 跳转到小程序
     * @param wxOriginalId 小程序原始id
     * @param wxPath 小程序跳转页面的路径
     * @param miniprogramType 小程序的环境，默认是正式版
     */
    fun skipToMiniProgram(
        context: Context,
        wxOriginalId: String?,
        wxPath: String?,
        miniprogramType: Int = 0
    ): Boolean {
        val wXLaunchMiniProgramReq = WXLaunchMiniProgram.Req()
        wXLaunchMiniProgramReq.userName = wxOriginalId
        // A null or empty path is left unset on the request rather than sent as an empty string.
        if (wxPath.isNotNullOrEmpty()) {
            wXLaunchMiniProgramReq.path = wxPath
        }
        wXLaunchMiniProgramReq.miniprogramType = miniprogramType //0 正式版 2 体验版 1 开发版
        return WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", false).sendReq(wXLaunchMiniProgramReq)
    }
}
