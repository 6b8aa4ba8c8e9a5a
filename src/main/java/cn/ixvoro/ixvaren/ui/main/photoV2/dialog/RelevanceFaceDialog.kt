/*
 * Drives a bottom-sheet flow for linking a face photo to a game id. The user picks an image by
 * camera or gallery; the file is read, base64-encoded into a data URI and sent to AlbumViewModel
 * for face detection. The detection LiveData either rejects the image or shows it as a preview. On
 * confirm, the local image is uploaded through the view model, whose uploaded-photo LiveData hands
 * the first returned URL to uploadPhoto; uploadPhoto posts it with gameId and reports success to
 * the listener. imgPath and waitDialog are shared across these callbacks, and setData and
 * setListener should be called before the user confirms.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.dialog

import android.app.Dialog
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import cn.brimetec.chat.kit.third.utils.FileUtils

import coil.load

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.logger.Logger
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call

import timber.log.Timber

/**
 * faceUrl, when non-empty, is an already-linked face: it is shown as the initial preview and is
 * reported on confirm when no new image has been picked.
 */
class RelevanceFaceDialog(activity: FragmentActivity,private val faceUrl: String?=null) : BaseDialog.Builder<RelevanceFaceDialog>(activity) {

    /**
     * Local path of the currently picked image. It is set in the picker callback before detection
     * and cleared when detection finds zero or several faces, so confirm then asks for a new pick
     * or falls back to faceUrl.
     */
    private var imgPath: String? = null
    /**
     * Passed to uploadIdPhoto and sent as a string with the face URL in uploadPhoto; it stays 0
     * unless setData is called.
     */
    private var gameId: Int = 0
    /**
     * The camera/gallery chooser, recreated on each showImageChooseDialog call.
     */
    private var mDialog: Dialog? = null

    /**
     * Notified only after a successful link, either directly on confirm or from uploadPhoto.
     */
    private var mRelevanceFaceListener: OnRelevanceFaceListener? = null

    fun setData(gameId: Int) {
        this.gameId = gameId
    }

    fun setListener(relevanceFaceListener: OnRelevanceFaceListener) {
        this.mRelevanceFaceListener = relevanceFaceListener
    }

    /**
     * The dialog is non-cancelable and anchored to the bottom, and the three view ids route clicks
     * to onNoDoubleClick. With a known faceUrl, the camera icon is swapped for the same preview
     * state a successful detection produces.
     */
    init {
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setContentView(R.layout.dialog_ralevance_face)
        setOnClickListener(R.id.relSelectPhoto,R.id.tvCancel,R.id.tvRelevFace)

        if(faceUrl.isNotNullOrEmpty()){
            findViewById<ImageView>(R.id.ivCamera).visibility=View.GONE
            findViewById<ImageView>(R.id.ivTranslation).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvChangeTip).visibility=View.VISIBLE
            Glide.with(activity).load(faceUrl).placeholder(R.mipmap.touxiang_36).error(R.mipmap.touxiang_36).into(findViewById<ImageView>(R.id.ivFace))
        }


    }

    lateinit var viewModel: AlbumViewModel
    lateinit var permissionDialog: PermissionNotificationDialog
    private lateinit var mPictureSelector: PictureSelector
    private var waitDialog: BaseDialog? = null

    /**
     * Runs after the first init block and the property declarations above it, so the view model
     * exists before the observers are attached. Both observers use the activity as lifecycle
     * owner, so they stay registered for the activity's lifetime rather than the dialog's.
     */
    init {
        viewModel = AlbumViewModel(activity)
        permissionDialog = PermissionNotificationDialog(myContext)
        mPictureSelector = PictureSelector.create(activity)

        // A null or empty list means no face and more than one means several faces; either case
        // toasts and clears imgPath. Exactly one face shows the dialog again and loads imgPath
        // into the preview with Coil.
        viewModel.faceDetectLiveData.observe(activity){
            waitDialog?.dismiss()
            if(it.isNullOrEmpty()){
                ToastUtils.showShort("未检测到人脸")
                imgPath=null

            }else if(it.size>1){
                ToastUtils.showShort("检测到多张人脸，请重新上传")
                imgPath=null
            }else{
                show()
                findViewById<ImageView>(R.id.ivCamera).visibility= View.GONE
                findViewById<ImageView>(R.id.ivTranslation).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tvChangeTip).visibility=View.VISIBLE
                findViewById<ImageView>(R.id.ivFace).load(imgPath){
                    placeholder(R.mipmap.touxiang_36)
                    error(R.mipmap.touxiang_36)
                }
            }
        }

        // Only the first uploaded entry's url is used. A null url skips the server call, and a
        // non-null one goes to uploadPhoto to be bound to gameId.
        viewModel.uploadedPhotoLD.observe(activity){
            it.firstOrNull()?.url.also {
                Timber.tag("yyyyuiioopp").d(it)

                if(it!=null)
                 uploadPhoto(it)
            }

        }

    }

    /**
     * In the confirm branch with no picked image, a non-empty faceUrl is reported as linked and
     * the dialog closes; otherwise a pick is required. With an image, the wait dialog is shown
     * (created once, then reused) and the single path is uploaded; the flow continues in the
     * uploadedPhotoLD observer.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.relSelectPhoto -> {
                showImageChooseDialog()
            }
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.tvRelevFace -> {
                if (imgPath.isNullOrEmpty()) {
                    if(faceUrl.isNotNullOrEmpty()){
                        ToastUtils.showShort("关联成功")
                        mRelevanceFaceListener?.onRelevanceFace(faceUrl)
                        dismiss()
                        return
                    }
                    ToastUtils.showShort("请选择图片")
                    return
                }
                if (waitDialog == null)
                    waitDialog = WaitDialog.Builder(context).show()
                else
                    waitDialog?.show()
                viewModel.uploadIdPhoto(ArrayList<String>().apply { imgPath?.let { add(it) } },gameId)

            }
        }
    }


    /**
     * Closes the chooser, shows the rationale dialog, then requests CAMERA. A full grant opens the
     * camera, and a permanent denial offers a dialog whose confirm opens the app's permission
     * settings. Any other denial just closes the rationale and shows a toast.
     */
    private val mCameraClickListener: View.OnClickListener = View.OnClickListener {
        if (mDialog != null) mDialog!!.dismiss()
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        XXPermissions.with(activity)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (all) {
                        performToCamera()
                    } else shortToast(R.string.permission_camera_fail)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        MessageDialog.Builder((activity))
                            .setMessage(R.string.permission_camera_fail)
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                }
                            })
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        shortToast(R.string.permission_camera_fail)
                    }
                }
            })
    }


    /**
     * Receives the picked or captured media. The wait dialog shown here stays up until the face
     * detection observer dismisses it.
     */
    private val pictureSelectorCallback: OnResultCallbackListener<LocalMedia> = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {


            if (waitDialog == null)
                waitDialog = WaitDialog.Builder(activity).show()
            else
                waitDialog?.show()

            // Prefers the Android Q sandbox copy, then the compressed file, then the real path,
            // then the raw path; only the first result is used.
            val realPath = result[0].let {
                it.androidQToPath
                    ?: it.compressPath
                    ?: it.realPath
                    ?: it.path
            }

            imgPath =realPath

            // File reading and encoding run on the IO dispatcher, off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                Logger.e("相册路径:",imgPath.toString())

                // The suffix is the text after the last dot, e.g. /x/IMG_1.jpg gives jpg and the
                // prefix data:image/jpg;base64,. A path without a dot gives an empty type.
                val index = imgPath?.lastIndexOf('.')
                val suffix = when {
                    index == -1 -> ""
                    else -> imgPath?.substring(index?.plus(1) ?: 0)
                }
                var result=  "data:image/${suffix};base64,"

                 // The whole file is read into memory and base64-encoded, then appended to the
                 // prefix to form the data URI passed to detection.
                 val resultstr = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(imgPath))

                Logger.e("相册返回:",resultstr.toString())
                result += resultstr

                viewModel.getFaceDetectList(result)

            }
        }

        override fun onCancel() {}
    }

    /**
     * The storage permission depends on the API level: Android 13 (TIRAMISU) and above request
     * READ_MEDIA_IMAGES, and older versions request read and write external storage. Grant and
     * denial are handled as in the camera listener, except that the chooser is closed later in
     * performToGallery.
     */
    private val mGalleryClickListener = View.OnClickListener {
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        val permissions: MutableList<String>
        permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(
                Permission.READ_MEDIA_IMAGES
            )
        } else
            mutableListOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        XXPermissions.with(activity)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionDialog?.dismiss()
                    if (all) {
                        performToGallery()
                    } else shortToast("授权失败，请手动授予存储权限")
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        MessageDialog.Builder(activity)
                            .setMessage("授权失败，请手动授予存储权限")
                            .setCancelable(false)
                            .setCancel("")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    permissionDialog?.dismiss()
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                }
                            })
                            .show()
                    } else {
                        permissionDialog?.dismiss()
                        com.dortaza.androidbasic.toast.ToastUtils.showLong("获取存储权限失败")
                    }
                }
            })
    }


    /**
     * Builds a fresh bottom dialog with camera, gallery and cancel entries, each wired to the
     * listeners above.
     */
    private fun showImageChooseDialog() {
        mDialog = Dialog(myContext, R.style.DialogTheme)
        var lp: WindowManager.LayoutParams? = null
        val inflate = View.inflate(myContext, R.layout.picture_choose_dialog_layout, null)
        inflate.findViewById<TextView>(R.id.camera).setOnClickListener(mCameraClickListener)
        inflate.findViewById<TextView>(R.id.pic).setOnClickListener(mGalleryClickListener)
        inflate.findViewById<TextView>(R.id.cancel).setOnClickListener { v: View? -> mDialog?.dismiss() }
        mDialog?.setContentView(inflate)
        val dialogWindow = mDialog?.window
        // 将属性设置给窗体
        dialogWindow?.setGravity(Gravity.BOTTOM) //底部出现
        dialogWindow?.setWindowAnimations(R.style.BottomAnimStyle) //添加动画
        lp = dialogWindow?.attributes
        if (lp != null) {
            // The width is 95% of the screen, e.g. 1080 px gives 1026 px.
            lp.width = (resources.displayMetrics.widthPixels * 0.95f).toInt()
        }
        if (lp != null) {
            // With bottom gravity, y lifts the window 30 px above the bottom edge.
            lp.y = 30
        }
        dialogWindow?.setAttributes(lp)
        mDialog?.show()

        mDialog?.setOnShowListener {
        }

    }

    /**
     * Creates Camera for compressed output and OutputCamera for the raw capture under the app's
     * external cache. It then opens the camera with compression on and cropping off, and the
     * result goes to pictureSelectorCallback.
     */
    internal fun performToCamera() {
        val cameraPath = PathUtils.getExternalAppCachePath() + "/Camera"
        FileUtils.createDirs(cameraPath)

        val destinationPath = PathUtils.getExternalAppCachePath() + "/OutputCamera"
        FileUtils.createDirs(destinationPath)
        mPictureSelector
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .isCompress(true)
            .isEnableCrop(false)
            .showCropFrame(false)
            .compressSavePath(cameraPath)
            .setOutputCameraPath(destinationPath)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Follows the same flow for the gallery with single selection, so the callback's result list
     * holds one item. Compressed copies go to Gallery under the app's external cache.
     */
    internal fun performToGallery() {
        mDialog?.dismiss()
        val GalleryPath = PathUtils.getExternalAppCachePath() + "/Gallery"
        FileUtils.createDirs(GalleryPath)
        mPictureSelector
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .isEnableCrop(false)
            .showCropFrame(false)
            .compressSavePath(GalleryPath)
            .forResult(pictureSelectorCallback)
    }

    /**
     * Posts the uploaded URL with gameId. Only a response whose data is true counts as success: it
     * dismisses the dialog and passes url to the listener, while anything else shows a retry
     * toast. onHttpEnd closes the wait dialog whatever the outcome.
     */
    private fun uploadPhoto(url:String){
        EasyHttp.post(activity as LifecycleOwner)
            .api(PhotoApi.updateFacePhotoV2(url, gameId.toString()))
            .request(object : OnHttpListener<AppResponse<Boolean>> {
                override fun onHttpSuccess(result: AppResponse<Boolean>?) {
                    if (result!=null&&result.data == true) {
                        dismiss()
                        ToastUtils.showLong("上传成功")
                        mRelevanceFaceListener?.onRelevanceFace(url)

                    } else {
                        ToastUtils.showLong("上传失败，请稍候重试")
                    }

                }
                override fun onHttpFail(e: java.lang.Exception?) {
                }
                override fun onHttpEnd(call: Call?) {
                    waitDialog?.dismiss()
                }
            })
    }


    /**
     * Callback for a finished link; url is either the existing faceUrl or the URL returned by the
     * upload.
     */
    interface OnRelevanceFaceListener {
        fun onRelevanceFace(url:String?)
    }
}
