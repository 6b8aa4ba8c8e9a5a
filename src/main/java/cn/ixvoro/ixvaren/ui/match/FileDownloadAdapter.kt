/*
 * Lists downloadable files and, when a row's button is tapped, downloads that file into an
 * app-named folder under the external Downloads directory, then offers to open or share it.
 * convert binds each row and starts xiaZaiMethod behind a blocking wait dialog. The download
 * listener hides that dialog on every outcome; on success it shows a bottom menu whose two choices
 * hand the file to openFile or toShare. A single mDialog is reused for every row, and only
 * showDialog and hideDialog touch it.
 */
package cn.ixvoro.ixvaren.ui.match

import android.annotation.SuppressLint
import android.content.Intent
import android.os.StrictMode
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.FileDownloadEntity
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import java.io.File

class FileDownloadAdapter(activity: AppCompatActivity) :
    BaseQuickAdapter<FileDownloadEntity, BaseViewHolder>(R.layout.item_file_download_list) {

    /**
     * Passed to EasyHttp.download as the request's owner, and used to start the open and share
     * choosers.
     */
    var activity: AppCompatActivity = activity

    override fun convert(holder: BaseViewHolder, item: FileDownloadEntity) {
        // %S upper-cases the type only in the shown name, e.g. name "report" and type "pdf" show
        // "report.PDF", while the saved file keeps the type as given.
        holder.getView<TextView>(R.id.nameText).text = String.format("%s.%S", item.name, item.type)
        holder.getView<TextView>(R.id.timeText).text = String.format("上传时间：%s", item.created_at)
        val xiaZaiBt = holder.getView<Button>(R.id.xiaZaiBt)
        xiaZaiBt.setOnClickListener {
            // The wait dialog goes up before the request starts, and the listener below takes it
            // down again.
            showDialog()
            xiaZaiMethod(item.name, item.url, item.type)
        }
    }

    /**
     * Stays null until the first showDialog call, then lives for the adapter's lifetime.
     */
    private var mDialog: BaseDialog? = null

    private fun xiaZaiMethod(itemName: String?, uri: String?, type: String?) {
        // Both parts are nullable, and string concatenation turns a null into the text "null"
        // rather than failing.
        val fileName = itemName + "." + type
        val dir = File(PathUtils.join(PathUtils.getExternalDownloadsPath(), AppUtils.getAppName()))
        val file = File(dir, fileName)
        // The resolved file must lie strictly inside dir. For example, an itemName of "../x" with
        // type "pdf" resolves to Downloads/x.pdf, outside dir, so the dialog is hidden and nothing
        // is downloaded.
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            hideDialog()
            ToastUtils.showLong("下载错误")
            return
        }
        EasyHttp.download(activity).method(HttpMethod.GET).file(file).url(uri)
            .listener(object : OnDownloadListener {
                override fun onDownloadStart(file: File?) {
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {
                }

                // hideDialog runs here and again in onDownloadEnd; the second call does nothing
                // because the dialog is no longer showing.
                override fun onDownloadSuccess(file: File) {
                    LogUtils.i(file.path)
                    hideDialog()
                    // The menu cannot be dismissed without a choice, and positions follow setList
                    // order: 0 opens the file, 1 shares it.
                    MenuDialog.Builder(context).setGravity(Gravity.BOTTOM)
                        .setCancelable(false).setList("打开", "分享")
                        .setListener(object : MenuDialog.OnListener<String> {
                            override fun onSelected(
                                dialog: BaseDialog?, position: Int, data: String
                            ) {
                                when (position) {
                                    0 -> {
                                        openFile(file, itemName)
                                    }

                                    1 -> toShare(file, itemName)
                                }
                            }

                        }).show()
                }

                override fun onDownloadFail(file: File?, e: Exception) {
                    hideDialog()
                    // A cancelled request gets its own message, and every other failure appends
                    // the exception message.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong("下载错误" + e.message)
                    }
                }

                override fun onDownloadEnd(file: File?) {
                    hideDialog()
                }

            }).start()
    }

    /**
     * The dialog is built once, against whichever activity is on top at the first call, and later
     * calls reuse it. It is shown only if not already visible.
     */
    fun showDialog() {
        if (mDialog == null) {
            mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity()).setCancelable(false).create()
        }
        if (!mDialog!!.isShowing) {
            mDialog?.show()
        }
    }

    /**
     * Does nothing if the dialog was never created or is already dismissed.
     */
    fun hideDialog() {
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog?.dismiss()
            }
        }
    }


    @SuppressLint("WrongConstant")
    private fun openFile(file: File, shareTitle: String?) {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent = Intent(Intent.ACTION_VIEW)
        val type =
            if (ImageUtils.isImage(file)) "image/*" else "application/octet-stream"
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            setDataAndType(UriUtils.file2Uri(file), type)
        }
        activity.startActivity(Intent.createChooser(intent, shareTitle))
    }

    @SuppressLint("WrongConstant")
    private fun toShare(file: File, shareTitle: String?) {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent = Intent(Intent.ACTION_SEND)
        val type =
            if (ImageUtils.isImage(file)) "image/*" else "application/octet-stream"
        intent.apply {
            setType(type)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addCategory(Intent.CATEGORY_DEFAULT)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        }

        activity.startActivity(Intent.createChooser(intent, shareTitle))
    }

}
