/*
 * Saves a remote file into an app-named folder under the public DCIM directory for type "media" or
 * the Documents directory otherwise, and shares such files as videos through a content URI.
 * downLoadFile picks the destination. If a file of that name already exists, it asks the user to
 * confirm and then uses a timestamped name. It then passes a cache temp file, the destination and
 * the URL to DownloadVideoDialog. shareFileToTikTok shares an existing file at once, or first
 * downloads it with EasyHttp while the shared wait dialog in mDialog is shown. That dialog is
 * created lazily on the first download and reused afterwards.
 */
package cn.ixvoro.ixvaren.helper

import android.view.Gravity

import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider

import cn.ixvoro.ixvaren.dialog.match.DownloadVideoDialog
import cn.ixvoro.ixvaren.utils.LogUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.util.ShareUtils
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod

import java.io.File

/**
 * showDialog and hideDialog only pair up when the same helper instance starts the download,
 * because the dialog is held per instance.
 */
class DownLoadFileHelper {

    /**
     * Null until the first onDownloadStart; built once from the activity on top at that moment.
     */
    private var mDialog: BaseDialog? = null

    fun downLoadFile(fileName:String, uri:String,type:String){

        var fileParentPath= ""
        // Only the exact string "media" selects DCIM; any other value, including other casing,
        // selects Documents.
        if (type=="media"){
            fileParentPath = PathUtils.getExternalDcimPath()
        }else{
            fileParentPath = PathUtils.getExternalDocumentsPath()
        }
        // Destination is <public dir>/<app name>/<fileName>, for example the DCIM folder plus the
        // app name plus clip.mp4 when type is "media".
        val destFileUrl=File(PathUtils.join(fileParentPath, AppUtils.getAppName()), fileName)

        // The temp copy sits in the app's external cache under Gallery/<app name> and keeps the
        // original fileName even when the destination is renamed.
        val temporaryFile = File(PathUtils.join(PathUtils.getExternalAppCachePath()+"/Gallery", AppUtils.getAppName()), fileName)

        // An existing destination means the download only continues through onConfirm.
        if (FileUtils.isFileExists(destFileUrl)){
            val context = ActivityUtils.getTopActivity()
            MessageDialog.Builder(context)
                .setMessage("已下载过该视频，确定重复下载？")
                .setCancelable(false)
                .setCancel("取消")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: BaseDialog) {
                        // Save under a timestamped name so the existing file is kept
                        val suffix = System.currentTimeMillis().toString()+"_"+fileName
                        // Shadows the outer destFileUrl in the same folder; for example, a
                        // currentTimeMillis of 1234 with clip.mp4 gives 1234_clip.mp4.
                        val destFileUrl= File(PathUtils.join(fileParentPath, AppUtils.getAppName()), suffix)
                        confirmDownLoadFile(temporaryFile,destFileUrl,uri)
                    }
                })
                .show()
        }else{
            confirmDownLoadFile(temporaryFile,destFileUrl,uri)
        }

    }


    private fun confirmDownLoadFile(temporaryFile:File,destFileUrl:File,uri:String){

        // Nothing is shown unless the top activity is a ComponentActivity, since the dialog is
        // built from it.
        val activity = ActivityUtils.getTopActivity() as? ComponentActivity ?: return
        DownloadVideoDialog(activity)
            .setData(temporaryFile,destFileUrl,uri)
            .setGravity(Gravity.CENTER)
            .setListener(object : DownloadVideoDialog.OnSelectListener {
                override fun onSubmitClicked() {
                }
            })
            .show()
            .addOnDismissListener(object :BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog) {

                }

            })
    }

    /**
     * Looks only at the original fileName path that downLoadFile would use, so timestamped copies
     * are never found here.
     */
    fun shareFileToTikTok(fileName:String, uri:String,type:String){
        val fileParentPath = if (type=="media"){
            PathUtils.getExternalDcimPath()
        }else{
            PathUtils.getExternalDocumentsPath()
        }
        val fileUrl = File(PathUtils.join(fileParentPath, AppUtils.getAppName()), fileName)

        val context = ActivityUtils.getTopActivity()
        val activity = context as? ComponentActivity ?: return
        // The content URI is built before the existence check so both share paths use it;
        // getUriForFile throws if the authority has no matching FileProvider or the path is
        // outside its configured roots.
        val uriFile = FileProvider.getUriForFile(activity,"com.bravedex.ixvaren.provider",fileUrl)

        if (FileUtils.isFileExists(fileUrl)){
            ShareUtils.toShareV2(uriFile,"Running派","video/*",activity)
        }else{
            // Writes straight to fileUrl with no temp file, using the activity as the lifecycle
            // owner.
            EasyHttp.download(activity)
                .method(HttpMethod.GET)
                .file(fileUrl)
                .url(uri)
                .listener(object :OnDownloadListener{
                    override fun onDownloadStart(file: File?) {
                        showDialog()
                    }

                    override fun onDownloadSuccess(file: File)  {
                        // Triggers a media scan so other apps can see the file before it is
                        // shared.
                        FileUtils.notifySystemToScan(fileUrl)
                        ShareUtils.toShareV2(uriFile,"Running派","video/*",activity)
                        LogUtils.i(file.path)
                    }

                    override fun onDownloadFail(file: File?,e:Exception) {
                        // A cancelled request gets its own message; every other failure shows the
                        // exception message.
                        if(e is CancelException){
                            ToastUtils.showLong("下载取消")
                        }else{
                            ToastUtils.showLong("下载错误${e.message}")
                        }
                    }

                    // Closes the wait dialog opened in onDownloadStart once the download finishes,
                    // whether it succeeded or failed.
                    override fun onDownloadEnd(file: File?) {
                        hideDialog()
                    }

                    override fun onDownloadProgressChange(file: File?, progress: Int) {
                    }


                })
                .start()
        }
    }

    private fun showDialog(){
        // Create the dialog only once; the isShowing check stops overlapping downloads from
        // calling show twice.
        if (mDialog == null) {
            val context = ActivityUtils.getTopActivity()
            mDialog = WaitDialog.Builder(context)
                .setMessage("正在下载中，请稍后...")
                .setCancelable(false)
                .create()
        }
        if (!mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    private fun hideDialog() {
        // Does nothing if no dialog was ever created or it is already hidden.
        if (mDialog != null) {
            if (mDialog!!.isShowing) {
                mDialog!!.dismiss()
            }
        }
    }

}
