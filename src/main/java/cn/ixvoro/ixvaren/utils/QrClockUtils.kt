/*
 * Submits scanned sign-in QR data while a capture screen is open. The request is tied to the
 * activity, and the caller's listener also gets the callbacks through the proxy. The scanner
 * restarts after each request ends.
 */
package cn.ixvoro.ixvaren.utils

import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.king.zxing.CaptureHelper
import okhttp3.Call

/**
 * @description: 获取签到接口
 */
class QrClockUtils(var activity: AppCompatActivity,var captureHelper: CaptureHelper){

  /**
   *提交签到的二维码数据
   */
  fun getSubmitData(
    isSurfing: Int,
    cpId: Long,
    gameId: Int,
    sign_id: Int,
    onHttpListener: OnHttpListener<AppResponse<*>>
  ) {
      LogUtils.i("devlog","提交数据========================》")
      EasyHttp.post(activity)
        .api(TeamApi.getQrCode(isSurfing, cpId, sign_id, DateUtils.getStringDateHMS()))
        .request(object : HttpCallbackProxy<AppResponse<Any>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<Any>?) {
                super.onHttpSuccess(result)
                // Only the success code closes the screen. Any other result, including a null one,
                // shows the server's info text as a toast.
                if (result != null && result.msg?.code == AppResponse.CODE_SUCCESS) {
                  com.blankj.utilcode.util.LogUtils.i("获取扫码提交数据",result.data.toString())
                    activity.finish()
                } else {
                    val info= result?.msg?.info
                  shortToast(info)
                }
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
                // This runs after both success and failure, so scanning resumes for the next code.
                captureHelper.restartPreviewAndDecode()
            }
        })
    }

}
