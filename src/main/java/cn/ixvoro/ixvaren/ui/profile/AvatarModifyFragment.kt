/*
 * Lets the user choose a new avatar from the camera or the gallery, shows it at once and passes
 * the chosen file path to the shared profile view model. Tapping the modify button builds a bottom
 * dialog. Its camera and gallery entries show the permission notice and request permissions, and
 * the granted callbacks call back into performToCamera or performToGallery. Both of those open
 * PictureSelector, and both routes end in pictureSelectorCallback. Separately, avatarLiveData is
 * observed so the avatar view follows whatever path the view model publishes. initView must run
 * before any click, because it assigns the lateinit mPictureSelector.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentAvatarModifyBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine

import coil.Coil
import coil.request.ImageRequest

import com.dortaza.logger.Logger
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.io.File

class AvatarModifyFragment :
    BaseProfileModifyFragment<FragmentAvatarModifyBinding>(R.layout.fragment_avatar_modify) {

    /**
     * Holds the most recently built chooser dialog. Each showImageChooseDialog call replaces it,
     * and the listeners dismiss it through this reference.
     */
    private var dialog: Dialog? = null
    private lateinit var mPictureSelector: PictureSelector
    /**
     * Public so that the permission callbacks and denied listeners in this package can dismiss the
     * notice from outside the fragment.
     */
    var permissionDialog: PermissionNotificationDialog? = null

    /**
     * Shared result handler for both the camera flow and the gallery flow; onCancel leaves the
     * current avatar unchanged.
     */
    private val pictureSelectorCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: MutableList<LocalMedia>) {
            // Only the first item is read, which matches the SINGLE selection mode used for the
            // gallery.
            val media: LocalMedia = result[0]
            Logger.i(TAG, "压缩::${media.compressPath}")
            Logger.i(TAG, "原图::${media.path}")
            Logger.i(TAG, "裁剪::${media.cutPath}")
            Logger.i(TAG, "是否开启原图::${media.isOriginal}")
            Logger.i(TAG, "原图路径::${media.originalPath}")
            Logger.i(TAG, "Android Q 特有Path::${media.androidQToPath}")
            // Takes the first non-null candidate in this order: androidQToPath, compressPath,
            // realPath, path. For example, if androidQToPath is null and compressPath is set, the
            // compressed file is used even when cutPath also exists.
            var path = media.androidQToPath
            if (path == null) {
                path = media.compressPath
                if (path == null) {
                    path = media.realPath
                    if (path == null) {
                        path = media.path
                    }
                }
            }
            Logger.i(TAG, "final path::  $path")
            val avatarView: ImageView = binding.avatarView
            // Shows the picked file on the avatar view directly, without waiting for the view
            // model to publish it through avatarLiveData.
            Coil.imageLoader(avatarView.context).enqueue(
                ImageRequest.Builder(avatarView.context)
                    .data(File(path))
                    .target(avatarView)
                    .build()
            )
            // Throws a NullPointerException if all four candidate paths were null.
            profileViewModel.updateRemoteAvatar(path!!)
        }

        override fun onCancel() {
        }

    }

    /**
     * Closes the chooser, shows the rationale notice, then requests only CAMERA. The result goes
     * to CameraPermissionCallback, which opens the camera once the permission is granted.
     */
    private val mCameraClickListener = View.OnClickListener { view ->
        dialog?.dismiss()
        permissionDialog?.setData("相机权限使用说明:\n用于拍照、录制视频等场景\n存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .request(CameraPermissionCallback(this@AvatarModifyFragment))
    }

    /**
     * The chooser stays open here; performToGallery dismisses it only after the permission is
     * granted.
     */
    private val mGalleryClickListener = View.OnClickListener { view ->
        permissionDialog?.setData("存储权限使用说明:\n用于照片，文件上传等场景")
        permissionDialog?.show()
        // On API 33 and above, only READ_MEDIA_IMAGES is requested. Below that, both read and
        // write external storage are requested.
        val permissions: MutableList<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf("android.permission.READ_MEDIA_IMAGES").toMutableList()
            } else {
                listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").toMutableList()
            }
        XXPermissions.with(this)
            .permission(permissions)
            .request(GalleryPermissionCallback(this@AvatarModifyFragment))
    }

    private val mCancelClickListener = View.OnClickListener { view ->
        dialog?.dismiss()
    }

    /**
     * Called by GalleryPermissionCallback once every requested permission is granted. It picks one
     * image with a forced 1:1 crop, rotation off, scaling on and compression on.
     */
    fun performToGallery() {
        dialog?.dismiss()
        mPictureSelector.openGallery(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())// 外部传入图片加载引擎
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .forResult(
                pictureSelectorCallback
            )
    }

    /**
     * Unlike the gallery flow, no aspect ratio is fixed here. The chooser was already dismissed by
     * the camera click listener.
     */
    fun performToCamera() {
        mPictureSelector.openCamera(PictureMimeType.ofImage())
            .imageEngine(CoilEngine.create())// 外部传入图片加载引擎
            .isCompress(true)
            .isEnableCrop(true)
            .showCropFrame(true)
            .forResult(pictureSelectorCallback)
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentAvatarModifyBinding {
        return FragmentAvatarModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        permissionDialog = PermissionNotificationDialog(requireContext())
        // Bound to this fragment. It must be assigned before performToGallery or performToCamera
        // runs, since it is lateinit.
        mPictureSelector = PictureSelector.create(this)
        binding.btnAvatarModify.setOnClickListener {
            showImageChooseDialog()
        }
    }

    private fun subscribeUI() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. A null path is
        // replaced by an empty string, and the placeholder and error both use the same default
        // image.
        profileViewModel.avatarLiveData.observe(viewLifecycleOwner) { avatarLocalPath ->
            val avatarView: ImageView = binding.avatarView
            Coil.imageLoader(avatarView.context).enqueue(
                ImageRequest.Builder(avatarView.context)
                    .data(avatarLocalPath ?: "")
                    .target(avatarView)
                    .placeholder(R.mipmap.touxiang_36)
                    .error(R.mipmap.touxiang_36)
                    .build()
            )
        }
    }

    /**
     * 显示图片来源选择dialog
     */
    private fun showImageChooseDialog() {
        // A new Dialog is created on every tap, and the field then points to the newest one.
        dialog = Dialog(requireContext(), R.style.DialogTheme)
        View.inflate(requireContext(), R.layout.picture_choose_dialog_layout, null).apply {
            findViewById<TextView>(R.id.camera).setOnClickListener(mCameraClickListener)
            findViewById<TextView>(R.id.pic).setOnClickListener(mGalleryClickListener)
            findViewById<TextView>(R.id.cancel).setOnClickListener(mCancelClickListener)
            dialog?.setContentView(this)
        }
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)                        //此处可以设置dialog显示的位置
        window?.setWindowAnimations(R.style.BottomAnimStyle)    //添加动画
        val params: WindowManager.LayoutParams? = window?.attributes
        // For example, a screen 1080 px wide gives 1080 × 0.95 = 1026 px.
        params?.width = (resources.displayMetrics.widthPixels * 0.95f).toInt()  //设置dialog的宽度为屏幕宽度的95%
        params?.y = 30   //设置Dialog距离底部的距离
        window?.attributes = params    //将属性设置给窗体
        dialog?.show()                        //显示对话框
        dialog?.setOnShowListener { }
    }

    companion object {
        private const val TAG: String = "AvatarModifyFragment"
    }
}
