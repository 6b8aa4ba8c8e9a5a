/*
 * Shows one medal's share image and lets the user save it, or download it and hand it to the
 * system share sheet. The MedalEntity arrives as a serializable extra, and its signup_id drives a
 * request whose result becomes url. The image is then drawn rounded into imageView. Both buttons
 * depend on url, which stays null until that response arrives: saving passes it to
 * Utils.saveImgToLocal, and sharing requests storage permission, checks the scheme, downloads the
 * image into the app's DCIM folder and launches a chooser for the file.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMedalSharingBinding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MedalEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.PhotoCallback
import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.LUtilsConfig
import java.io.File

class MedalSharingActivity : MyActivity<ActivityMedalSharingBinding>(), PhotoCallback {

    //图片链接
    private var url: String? = null

    /**
     * A default instance that initData replaces with the entity passed by forward.
     */
    private var medalEntity: MedalEntity = MedalEntity()

    companion object {
        // The entity goes into the intent as a Serializable under "medalEntity", the key initData
        // reads back.
        fun forward(activity: AppCompatActivity, medalEntity: MedalEntity) {
            val intent = Intent(activity, MedalSharingActivity::class.java)
            intent.putExtra("medalEntity", medalEntity)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityMedalSharingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setOnClickListener(binding.baoCunLayout, binding.fenXiangLayout)
    }

    override fun initData() {
        super.initData()
        if (intent != null) {
            // The cast is non-null, so this screen must be started with the "medalEntity" extra,
            // as forward does.
            medalEntity = intent.getSerializableExtra("medalEntity") as MedalEntity
        }
        // signup_id is nullable and is passed to getShareMedalImg as it is.
        shareMedalImg(medalEntity.signup_id)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            //保存
            R.id.baoCunLayout -> {
                // url may still be null here if the image request has not returned or failed. This
                // activity receives the save result through onTaskComplete.
                Utils.saveImgToLocal(myContext, url,this as PhotoCallback)
            }
            //晒图片
            R.id.fenXiangLayout -> {
                // The permission set matches MedalActivity: READ_MEDIA_IMAGES on Android 13 and
                // above, external-storage read and write below that.
                val permissionList: List<String> =if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mutableListOf(Permission.READ_MEDIA_IMAGES)
                    } else {
                        mutableListOf(
                            Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
                        )
                }
                XXPermissions.with(myContext).permission(permissionList)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (url == null) {
                                toast("奖牌图片不存在")
                                return
                            } else if (url!!.startsWith("http:") || url!!.startsWith("https:")) {
                            } else {
                                toast("奖牌图片不存在")
                                return
                            }
                           // The name and extension are fixed, so each share downloads to the same
                           // file name.
                           xiaZaiMethod(
                                "Running派 奖牌",
                                url!!,
                                "jpg"
                            )
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            toast("授予存储权限后，可下载图片")
                        }
                    })
            }
        }
    }

    /**
     * 获取奖牌图片
     */
    private fun shareMedalImg(signup_id: Int?) {
        EasyHttp.post(activity).api(MatchApi.getShareMedalImg(signup_id))
            .request(object : HttpCallbackProxy<AppResponse<String?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    // A null response or null data leaves url null, so nothing is drawn and both
                    // buttons later see no image.
                    url = result?.data

                    url?.let {
                        // LUtilsConfig.mContext is used as the loading context rather than this
                        // activity.
                        CoilEngine.create()?.loadImageRounded(LUtilsConfig.mContext, it,
                            binding.imageView)
                    }
                }
            })
    }

    /**
     * 下载图片
     *
     * @param itemName 图片名称
     * @param uri      图片链接
     * @param type     图片类型
     */
    private fun xiaZaiMethod(itemName: String, uri: String, type: String) {
        val fileItemName = "$itemName.$type"
        // This builds the target path from the external DCIM path, the app name and "Running派
        // 奖牌.jpg", for example DCIM/<app name>/Running派 奖牌.jpg.
        val mDownloadDir =
            File(PathUtils.join(PathUtils.getExternalDcimPath(), AppUtils.getAppName()),
                fileItemName)
        EasyHttp.download(activity).method(HttpMethod.GET).file(mDownloadDir).url(uri).listener(
            object : OnDownloadListener {
                override fun onDownloadStart(file: File) {}
                // The share sheet opens only after the file has been fully written.
                override fun onDownloadSuccess(file: File) {
                    ToastUtils.showLong("下载完成")
                    LogUtils.i(file.path)
                    toShare(file, itemName)
                }

                override fun onDownloadFail(file: File, e: Exception) {
                    // A CancelException means the download was cancelled, so it gets its own
                    // message. Any other error shows its message text.
                    if (e is CancelException) {
                        ToastUtils.showLong("下载取消")
                    } else {
                        ToastUtils.showLong("下载错误" + e.message)
                    }
                    hideDialog()
                }

                override fun onDownloadEnd(file: File) {
                    hideDialog()
                }

                override fun onDownloadProgressChange(file: File, progress: Int) {}
            }).start()
    }

    /**
     * 分享图片
     */
    private fun toShare(file: File, itemName: String) {
        hideDialog()
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        // NEW_TASK lets the share target start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        // The chooser title is the item name passed down from xiaZaiMethod.
        val intent6 = Intent.createChooser(intent, itemName)
        activity.startActivity(intent6)
    }


    /**
     * 保存图片回调
     * @param result 是否保存成功
     */
    override fun onTaskComplete(result: Boolean?) {
    }

}
