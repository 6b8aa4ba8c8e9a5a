/*
 * Shows the result screen for one finished run batch. It fetches the finish details, fills a list,
 * a title and a rounded route map image, and keeps the image URL for the save and share buttons.
 * forward puts the batch id in the intent, and initData reads it and calls getData, whose failure
 * path retries every second. Save hands the stored URL to a helper. Share first requests media
 * permissions that depend on the SDK level, then either reuses an existing file or downloads the
 * image to a folder named after the app under DCIM, and shares it through a content URI.
 */
package cn.ixvoro.ixvaren.ui.matchrun

import android.net.Uri
import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityFinishRaceBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.ResultDetailEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.matchrun.adapter.FinishRaceAdapter
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.PhotoCallback
import cn.ixvoro.ixvaren.utils.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.util.ShareUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.exception.CancelException
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnDownloadListener
import com.hjq.http.model.HttpMethod
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call

/**
 * @desc : 结束跑步
 */

class FinishRaceActivity : MyActivity<ActivityFinishRaceBinding>(), PhotoCallback {

    /**
     * Read from the intent in initData. It stays null if the extra was missing, and is then sent
     * as-is in the request.
     */
    private var mBatchId: String? = null

    private lateinit var finishRaceAdapter: FinishRaceAdapter

    /**
     * The !! makes construction of the activity fail if create returns null.
     */
    private var coilEngine: CoilEngine = CoilEngine.create()!!

    /**
     * Null until a successful getData. Before that, save does nothing and share ends in the "image
     * missing" toast.
     */
    private var routeImg: String? = null

    private var permissionDialog: PermissionNotificationDialog? = null


    companion object {
        fun forward(activity: AppCompatActivity, mBatchId: String) {
            val intent = Intent(activity, FinishRaceActivity::class.java)
            // The key must match the one read in initData.
            intent.putExtra("mBatchId", mBatchId)
            activity.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityFinishRaceBinding.inflate(inflater))
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

    override fun isStatus(): Boolean {
        return false
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun initView() {
        permissionDialog = PermissionNotificationDialog(this)

        setOnClickListener(binding.baoCunLayout, binding.fenXiangLayout, binding.wanChengBt)

        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        binding.recyclerView.isNestedScrollingEnabled = false
        finishRaceAdapter = FinishRaceAdapter()
        binding.recyclerView.adapter = finishRaceAdapter
    }

    override fun initData() {
        super.initData()
        intent?.run {
            mBatchId = getStringExtra("mBatchId")
        }
        // Called only after mBatchId is set, because the request is built from it.
        getData()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.baoCunLayout -> {
                routeImg?.let {
                    Utils.saveImgToLocal(myContext, it, this)
                }
            }

            R.id.fenXiangLayout -> {
                permissionDialog?.setData("存储权限使用说明:\n用于照片，文件下载等场景")
                permissionDialog?.show()
                // On API 33 and above, image reading needs READ_MEDIA_IMAGES. Older levels request
                // both read and write external storage.
                val list: MutableList<String> = if (Build.VERSION.SDK_INT >= 33) {
                    mutableListOf("android.permission.READ_MEDIA_IMAGES")
                } else {
                    mutableListOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                }

                XXPermissions.with(myContext).permission(list)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            permissionDialog?.dismiss()
                            // Only http or https URLs are downloaded. A null URL or any other
                            // scheme, such as "file:", falls through to the toast.
                            if (routeImg?.startsWith("http:") == true || routeImg?.startsWith("https:") == true) {
                                // For example, a batch id of "42" yields the file name
                                // "Running派42.jpg". A null id is inserted as the text "null".
                                xiaZaiMethod("Running派$mBatchId", routeImg!!, "jpg")
                            } else {
                                toast("跑步数据图不存在")
                            }

                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)
                            permissionDialog?.dismiss()
                            toast("授予存储权限后，可下载图片")
                        }

                    })

            }

            R.id.wanChengBt -> {
                finish()
            }
        }
    }

    fun getData() {
        EasyHttp.post(this)
            .api(MatchApi.getFinishTheRace(mBatchId))
            .request(object : HttpCallbackProxy<AppResponse<ResultDetailEntity>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ResultDetailEntity>?) {
                    super.onHttpSuccess(result)
                    result?.run {
                        data?.run {
                            // A null or empty list hides the whole section. Otherwise it is shown.
                            binding.listLayout.visibility = if (list?.isNotEmpty() == true) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }

                            finishRaceAdapter.setList(list)

                            binding.completeTitleText.text = all_done

                            // The image loads only when the URL is non-null, with 35 passed as the
                            // rounding argument.
                            route_img?.let {
                                coilEngine.loadImageRounded(
                                    myContext,
                                    it,
                                    binding.roadMapImage,
                                    35
                                )
                            }
                            // Assigned even when null, so a response without an image clears any
                            // URL stored earlier.
                            routeImg = route_img
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    binding.listLayout.visibility = View.GONE
                    // Retries after 1000 ms, and repeats for as long as requests fail. Because it
                    // runs in lifecycleScope, the retry loop is cancelled when the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        delay(1000)
                        getData()
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // Runs on both success and failure, so the loading dialog is always hidden.
                    hideDialog()
                }
            })
    }

    /**
     * 下载地图方法
     */
    private fun xiaZaiMethod(itemName: String, uri: String, type: String) {
        // The target is DCIM/<app name>/<itemName>.<type>. The name is fixed per batch, so a later
        // share finds the same file.
        val fileName = "$itemName.$type"
        val fileUrl = File(
            PathUtils.join(PathUtils.getExternalDcimPath(), AppUtils.getAppName()),
            fileName
        )

        // The URI is built before any download exists. Because it points at the same path, it is
        // valid once the file has been written.
        var uriFile: Uri = FileProvider.getUriForFile(
            activity,
            "com.bravedex.ixvaren.provider",
            fileUrl
        )

        // An existing file is shared directly, without downloading it again.
        if (FileUtils.isFileExists(fileUrl)) {
            ShareUtils.toShareV2(uriFile!!, itemName, "image/*", this)
        } else {
            EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(fileUrl)
                .url(uri)
                .listener(object : OnDownloadListener {
                    override fun onDownloadStart(file: File?) {
                        // Opened here and closed in onDownloadEnd, which covers both success and
                        // failure.
                        showDialog()
                    }

                    override fun onDownloadProgressChange(file: File?, progress: Int) {

                    }

                    override fun onDownloadSuccess(file: File) {
                        LogUtils.i(file.path)
                        // Asks the media scanner to index the file so it shows up in the gallery.
                        FileUtils.notifySystemToScan(file)
                        ShareUtils.toShareV2(uriFile!!, itemName, "image/*", this@FinishRaceActivity)
                    }

                    override fun onDownloadFail(file: File?, e: Exception) {
                        if (e is CancelException) {
                            LogUtils.e("FinishRaceActivity---下载取消")
                        } else {
                            LogUtils.e("FinishRaceActivity---下载错误${e.message}")
                        }

                        // Even after an error or cancel, the image is still shared if a file is
                        // present at the target path.
                        if (FileUtils.isFileExists(fileUrl)) {
                            ShareUtils.toShareV2(uriFile!!, itemName, "image/*", this@FinishRaceActivity)
                        }
                    }

                    override fun onDownloadEnd(file: File?) {
                        hideDialog()
                    }


                }).start()
        }
    }

    ///下载后分享图片
    private fun toShare(file: File, itemName: String, type: String) {
        hideDialog()
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val intent6 = Intent(Intent.ACTION_SEND)
        intent6.type = "image/*"//此处可发送多种文件
        intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent6.addCategory(Intent.CATEGORY_DEFAULT)
        // Grants the receiving app read and write access to the attached URI.
        intent6.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent6.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val chooser = Intent.createChooser(intent6, itemName)
            startActivity(chooser)
    }


    /**
     * The PhotoCallback result from saveImgToLocal is not acted on.
     */
    override fun onTaskComplete(result: Boolean?) {

    }


}
