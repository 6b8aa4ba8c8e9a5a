/*
 * Handles the response to the finish request for a run record. On success it marks the record
 * uploaded, clears target data, sets RESULT_OK and isFinish, then takes a map screenshot, saves a
 * grayscale run image to the gallery and, after a pause, starts the image upload. On failure it
 * logs the error, shows the retry button and resets isUpload so the user can resubmit. Both
 * outcomes are written to ProcessViewModel's process log.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.db.bean.OnlineRunRecordEntity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.ProcessViewModel
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.ImageUtils
import com.dortaza.net.AppResponse
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecordFinalHttpCallback(
    private val signupIdList: List<Int>,
    private val activity: MatchRunRecordActivity,
    private val runRecord: OnlineRunRecordEntity,
    listener: OnHttpListener<AppResponse<*>>,
) : HttpCallbackProxy<AppResponse<Any>>(listener) {
    override fun onHttpSuccess(result: AppResponse<Any>?) {
        ProcessViewModel.addProcess("同时完成的报名列表$signupIdList" + "，调用了finish接口-成功")
        activity.binding.apply {
            // The retry button is hidden because this submission went through.
            againSubmit.visibility = View.GONE
        }
        //修改本次记录的上传状态为true
        activity.runRecordDBViewModel.setRecordUploaded(runRecord)
        activity.recordTargetManager?.clearData()
        activity.setResult(Activity.RESULT_OK)
        activity.isFinish = true
        activity.mapViewModel.screenshot { bitmap, bitmapAMap ->
            activity.apply {
                // Copies the screenshot into a mutable ARGB_8888 bitmap before recycling the
                // source, so the kept copy stays usable.
                bitMapScreenShot = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                bitmap?.recycle()
                //保存图片到相册
                fileName = Utils.saveImageToGallery(
                    myContext,
                    drawRunData(
                        runRecord.startTime,
                        ImageUtils.toGray(bitmapAMap, true)
                    )
                )
            }
            //延迟两秒后再上传
            activity.lifecycleScope.launch {
                // Runs on the activity's lifecycle scope, so destroying the activity during the
                // wait cancels the upload.
                delay(2000)
                activity.uploadQiNiuKey()
            }
        }
    }

    override fun onHttpFail(e: Exception?) {
        super.onHttpFail(e)
        ProcessViewModel.addProcess("同时完成的报名列表$signupIdList" + "，调用了finish接口-失败：" + e?.message + "")
        BuglyUtil.uploadLog("MatchRunRecordActivity调用了finish接口-失败:$e")
        activity.apply {
            // Rebinds the retry button's click handling before making it visible, so a tap can
            // resubmit.
            setOnClickListener(binding.againSubmit)
            binding.apply {
                againSubmit.visibility = View.VISIBLE
            }
            // Reset so a later submission attempt is not blocked by the failed one.
            isUpload = false
            hideDialog()
        }
    }
}
