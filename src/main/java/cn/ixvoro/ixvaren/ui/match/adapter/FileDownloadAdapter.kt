/*
 * Lists route files as rows with a download button and, for kml files only, a preview button that
 * opens RealTimePointActivity. A download shows a wait dialog and saves the file through EasyHttp
 * under the app-named folder in the public downloads directory. It then offers a bottom menu that
 * passes the file and item name to openFile or toShare, which both hand a file uri to a system
 * chooser. One wait dialog is kept in a field, created once, and hidden on success, failure and
 * end.
 */
package cn.ixvoro.ixvaren.ui.match.adapter

import android.content.Intent
import android.os.StrictMode
import android.view.Gravity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.matchrun.RealTimePointActivity
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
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

class FileDownloadAdapter(var activity: AppCompatActivity):BaseQuickAdapter<PointRouteBean,BaseViewHolder>(R.layout.item_file_download_list_spc) {

    /**
     * One wait dialog is shared by all rows and created lazily in showDialog.
     */
    private var mDialog: BaseDialog? = null
    override fun convert(holder: BaseViewHolder, item: PointRouteBean) {
        // %S upper-cases the type, so name route with type kml shows as route.KML, while the saved
        // file stays route.kml.
        holder.getView<TextView>(R.id.nameText).text = String.format("%s.%S",item.name,item.type)
        holder.getView<TextView>(R.id.timeText).text = String.format("更新时间：%s",item.updated_at)
        //只有kml才有预览功能
        holder.setVisible(R.id.yvLanBt,item.type.equals("kml"))
        holder.getView<Button>(R.id.xiaZaiBt).setOnClickListener {
            showDialog()
            xiaZaiMethod(item.name,item.url,item.type)
        }
        holder.getView<Button>(R.id.yvLanBt).setOnClickListener {
            RealTimePointActivity.forward(activity,item)
        }

    }

    /**
     * 文件下载方法
     */
    private fun xiaZaiMethod(itemName: String?, uri: String?, type: String?) {
        // A null name or type turns into the text null in the template, so a null name with type
        // kml gives null.kml.
        val fileName = "$itemName.$type"
        val dir = File(
            PathUtils.join(
                PathUtils.getExternalDownloadsPath(),
                AppUtils.getAppName()
            )
        )
        val file = File(dir, fileName)
        // Canonical paths resolve any .. parts, so a name such as ../x points outside dir and
        // fails this prefix check. In that case the code shows the error toast and returns before
        // any request is made.
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            hideDialog()
            ToastUtils.showLong("下载错误")
            return
        }
        EasyHttp.download(activity)
            .method(HttpMethod.GET)
            .file(file)
            .url(uri)
            .listener(object : OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    LogUtils.i(file.path)
                    hideDialog()
                    // The menu cannot be cancelled, so the user must pick an entry: position 0
                    // opens the downloaded file and position 1 shares it.
                    MenuDialog.Builder(context)
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(false)
                        .setList("打开", "分享")
                        .setListener(object : MenuDialog.OnListener<String> {
                            override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                                when (position) {
                                    0 -> openFile(file, itemName)
                                    1 -> toShare(file, itemName)
                                }
                            }
                        })
                        .show()
                }

                override fun onDownloadFail(file: File?, e: Exception) {
                    hideDialog()
                    // A cancelled request gets its own toast, and any other error shows the
                    // exception message after the label.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong("下载错误" + e.message)
                    }
                }

                override fun onDownloadStart(file: File?) {}
                // The end callback hides the dialog again. hideDialog checks isShowing first, so
                // calling it after success or failure does nothing extra.
                override fun onDownloadEnd(file: File?) {
                    hideDialog()
                }

                override fun onDownloadProgressChange(file: File?, progress: Int) {}
            })
            .start()
    }

    fun showDialog() {
        if (mDialog == null) {
            // The dialog is built from the current top activity rather than the adapter's
            // activity, and the same dialog is reused on later clicks.
            mDialog = WaitDialog.Builder(ActivityUtils.getTopActivity()).setCancelable(false).create()
        }
        if (!mDialog!!.isShowing) mDialog!!.show()
    }

    fun hideDialog() {
        if (mDialog != null && mDialog!!.isShowing) mDialog!!.dismiss()
    }

    /**
     * 打开文件
     */
    fun openFile(file: File, itemName: String?) {
        // This installs a StrictMode VM policy built with no checks, replacing whatever VM policy
        // the process had.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_VIEW)
        val type: String =
            if (ImageUtils.isImage(file)) "image/*" else "application/octet-stream"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The read and write grant flags added above apply to this data uri from
        // UriUtils.file2Uri, and itemName becomes the chooser title.
        intent.setDataAndType(UriUtils.file2Uri(file), type)
        val chooser = Intent.createChooser(intent, itemName)
        activity.startActivity(chooser)
    }

    /**
     * 发送文件
     */
    fun toShare(file: File, itemName: String?) {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_SEND)
        intent.type =
            if (ImageUtils.isImage(file)) "image/*" else "application/octet-stream"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Sharing passes the file as EXTRA_STREAM instead of as the intent data. It uses the same
        // type choice and grant flags as openFile.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file))
        val chooser = Intent.createChooser(intent, itemName)
        activity.startActivity(chooser)
    }
}
