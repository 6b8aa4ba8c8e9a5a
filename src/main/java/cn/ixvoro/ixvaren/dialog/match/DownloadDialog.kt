/*
 * Shows a bottom dialog with a progress bar that downloads from a URL into a given local file once
 * the dialog is shown. setData stores the target and the URL and registers the show listener that
 * starts the request. The request is tagged with this builder so the submit button can cancel it
 * through EasyHttp.cancel. A stored flag under the key isApkDownloadSuccess records the outcome:
 * false on start and failure, and true on success, where the file is handed to Utils.installApk.
 * Each outcome ends by dismissing the dialog.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.Utils

import com.blankj.utilcode.util.ToastUtils
import com.daimajia.numberprogressbar.NumberProgressBar
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod

import java.io.File

import priv.songxusheng.easystorer.EasyStorer

/**
 * 功能描述：更新dialog
 */

class DownloadDialog(context: Context) :
    BaseDialog.Builder<DownloadDialog>(context) {

    /**
     * Placeholder views created in init keep these non-null until setData replaces them with the
     * layout's views.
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
        setContentView(R.layout.dialog_download_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        setOnClickListener(R.id.btnSubmit)
    }

    /**
     * A null uri leaves uriString at its previous value, and a null file means no download starts
     * when the dialog is shown.
     */
    fun setData(data: File?, uri: String?): DownloadDialog {
        arcProgress = findViewById(R.id.numberProgressBar)
        arcProgress.progress = 0
        buttonText = findViewById(R.id.btnSubmit)
        titleText = findViewById(R.id.titleText)
        dataFile = data
        uri?.apply {
            uriString = uri
        }
        // The download starts each time the dialog is shown, not when setData is called.
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                if (dataFile != null) {
                    downLoadFile(dataFile!!, uriString)
                }
            }
        })
        return this
    }



    fun setListener(listener: OnSelectListener): DownloadDialog {
        this.listener = listener
        return this

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnSubmit -> {
                listener?.onSubmitClicked()
                // Cancels the request tagged with this builder in downLoadFile.
                EasyHttp.cancel(this);
            }
        }
    }



    /**
     * 下载文件
     */
    private fun downLoadFile(fileUrl: File,uri: String?) {
        // Uses the dialog as the lifecycle owner of the request and writes the response body to
        // fileUrl.
        EasyHttp.download(dialog as LifecycleOwner?)
            .method(HttpMethod.GET)
            .file(fileUrl)
            .tag(this)
            .url(uri)
            .listener(object :OnDownloadListener {

                override fun onDownloadStart(file: File?) {
                    EasyStorer.put("isApkDownloadSuccess", false)
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {
                    arcProgress.progress = progress

                }
                override fun onDownloadSuccess(file: File) {
                    EasyStorer.put("isApkDownloadSuccess", true)
                    Utils.installApk(getMyContext(), file)
                    ToastUtils.showLong("下载完成")
                    LogUtils.i(file.path)
                    dismiss()
                }

                override fun onDownloadFail(file: File?, e: java.lang.Exception) {
                    EasyStorer.put("isApkDownloadSuccess", false)
                    // A cancelled request shows a cancel toast, and any other error shows the
                    // exception message.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong(e.message)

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
