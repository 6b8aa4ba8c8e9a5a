/*
 * Shows a bottom dialog with a progress bar that downloads a video into a temporary file. On
 * success it moves the file to its destination and asks the system to scan it so it appears in the
 * gallery. setData stores the temporary file, the destination and the URL, and registers a show
 * listener that starts the download. The request is tagged with this builder so the submit button
 * can cancel it, and that button also deletes the temporary file. The success, failure and end
 * callbacks each dismiss the dialog.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.utils.LogUtils

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 功能描述：更新dialog
 */

class DownloadVideoDialog(context: Context) :
    BaseDialog.Builder<DownloadVideoDialog>(context) {

    /**
     * Placeholders from init, replaced by the layout's views in setData.
     */
    private var arcProgress: NumberProgressBar
    private var titleText: TextView
    private var buttonText: TextView
    private var listener: OnSelectListener? = null
    private var dataFile: File? = null
    private var uriString = ""

    interface OnSelectListener {
        fun onSubmitClicked()

    }

    init {
        arcProgress = NumberProgressBar(context)
        titleText = TextView(context)
        buttonText = TextView(context)
        setContentView(R.layout.dialog_download_video_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.btnSubmit)
    }

    /**
     * Only temporaryFile decides whether the download starts; destFileUrl is captured by the show
     * listener and used only after success.
     */
    fun setData(temporaryFile: File?, destFileUrl: File?, uri: String?): DownloadVideoDialog {
        arcProgress = findViewById(R.id.numberProgressBar)
        arcProgress.progress = 0
        buttonText = findViewById(R.id.btnSubmit)
        titleText = findViewById(R.id.titleText)
        dataFile = temporaryFile
        // A null uri leaves uriString unchanged.
        uri?.apply {
            uriString = uri
        }
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                if (dataFile != null) {
                    downLoadFile(dataFile!!, destFileUrl, uriString)
                }
            }
        })
        return this
    }



    fun setListener(listener: OnSelectListener): DownloadVideoDialog {
        this.listener = listener
        return this

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnSubmit -> {
                listener?.onSubmitClicked()
                EasyHttp.cancel(this)
                // Deleting after the cancel removes the partly written temporary file.
                FileUtils.delete(dataFile)
            }
        }
    }



    /**
     * 下载文件
     */
    private fun downLoadFile(temporaryFile: File, destFileUrl: File?, uri: String?) {
        // dataFile is the same file passed in as temporaryFile, so anything left from an earlier
        // run is removed before writing.
        FileUtils.delete(dataFile)
        EasyHttp.download(dialog as LifecycleOwner?)
            .method(HttpMethod.GET)
            .file(temporaryFile)
            .tag(this)
            .url(uri)
            .listener(object :OnDownloadListener {

                override fun onDownloadStart(file: File?) {
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {
                    arcProgress.progress = progress

                }
                override fun onDownloadSuccess(file: File) {
                    // The move happens only on success, so a failed or cancelled download leaves
                    // the destination untouched.
                    FileUtils.move(temporaryFile, destFileUrl)
                    // The scan and toast run one second later on the main thread, in a new scope
                    // not tied to the dialog, so they still run after the dismiss below.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        // 刷新相册
                        FileUtils.notifySystemToScan(destFileUrl)
                        ToastUtils.showLong("已下载到相册")

                    }
                    LogUtils.i(file.path)
                    dismiss()
                }

                override fun onDownloadFail(file: File?, e: java.lang.Exception) {
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        // Other errors show a fixed prefix followed by the exception message.
                        ToastUtils.showLong("下载错误" + e.message)

                    }
                    dismiss()

                }

                // dismiss is called in the success, failure and end callbacks, so it may run more
                // than once per download.
                override fun onDownloadEnd(file: File?) {
                    dismiss()

                }
            }).start()
    }


}
